/*
 * Wraps an outlined text field in a column with an optional error line beneath it. The field's
 * text lives in local state seeded from the caller's value or text. Each edit updates that state
 * first, then calls onChange, onValueChange and checkInput in that order, skipping those left
 * null. Where two parameters mean the same thing, the first named wins: value over text, label
 * over title over labelInnerText, hint over placeholderText, rightSideIcon over icon.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * A labelled text field. The screens name its parts differently: the label is [label] or [title] (or
 * [labelInnerText]), the hint [hint] or [placeholderText], the starting text [value] or [text], the error flag
 * [error] or [isError], the end icon [rightSideIcon] or [icon] (a tap calls [rightSideIconClick] and
 * [onClickIcon]), and each edit goes to [onChange], [onValueChange] and [checkInput], whichever are given.
 */
@Composable
fun SNUIInput(
    label: String? = null,
    labelInnerText: String? = null,
    modifier: Modifier = Modifier,
    title: String? = null,
    hint: String? = null,
    placeholderText: String? = null,
    value: String? = null,
    text: String? = null,
    readOnly: Boolean = false,
    error: Boolean = false,
    isError: Boolean = false,
    errorText: String? = null,
    rightSideIcon: Int? = null,
    icon: Int? = null,
    rightSideIconClick: () -> Unit = {},
    onClickIcon: () -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    onChange: ((String) -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    checkInput: ((String) -> Unit)? = null,
) {
    // The field keeps its own text; a new value or text from the caller replaces it.
    val given = value ?: text ?: ""
    // Keyed on given, so the state resets only when the caller passes a different string. If the
    // caller keeps passing "" while the user types "ab", the field shows "ab"; a later value "x"
    // replaces it.
    var current by remember(given) { mutableStateOf(given) }
    // Either flag turns on both the field's error look and the error line.
    val showError = error || isError
    Column(modifier = modifier) {
        OutlinedTextField(
            value = current,
            onValueChange = { v ->
                current = v
                onChange?.invoke(v)
                onValueChange?.invoke(v)
                checkInput?.invoke(v)
            },
            label = (label ?: title ?: labelInnerText)?.let { { Text(it) } },
            placeholder = (hint ?: placeholderText)?.let { { Text(it) } },
            readOnly = readOnly,
            isError = showError,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            keyboardActions = keyboardActions,
            trailingIcon = (rightSideIcon ?: icon)?.let { res ->
                {
                    // Both handlers run on each tap, rightSideIconClick first; each defaults to
                    // doing nothing.
                    IconButton(onClick = { rightSideIconClick(); onClickIcon() }) {
                        Icon(painterResource(res), contentDescription = null)
                    }
                }
            },
        )
        // errorText shows only while an error flag is set, so text given without a flag stays
        // hidden.
        if (showError && errorText != null) {
            Text(errorText, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}
