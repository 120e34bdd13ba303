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
 * [labelInnerText]), the starting text [value] or [text], the error flag [error] or [isError], and each edit
 * goes to [onChange], [onValueChange] and [checkInput], whichever are given.
 *
 * @param rightSideIcon drawable shown at the field's end; tapping it calls [rightSideIconClick].
 */
@Composable
fun SNUIInput(
    modifier: Modifier = Modifier,
    label: String? = null,
    title: String? = null,
    labelInnerText: String? = null,
    hint: String = "",
    value: String? = null,
    text: String? = null,
    error: Boolean = false,
    isError: Boolean = false,
    errorText: String? = null,
    rightSideIcon: Int? = null,
    rightSideIconClick: () -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onChange: ((String) -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    checkInput: ((String) -> Unit)? = null,
) {
    // The field keeps its own text; a new value or text from the caller replaces it.
    val given = value ?: text ?: ""
    var current by remember(given) { mutableStateOf(given) }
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
            placeholder = { Text(hint) },
            isError = showError,
            singleLine = true,
            keyboardActions = keyboardActions,
            trailingIcon = rightSideIcon?.let { icon ->
                { IconButton(onClick = rightSideIconClick) { Icon(painterResource(icon), contentDescription = null) } }
            },
        )
        if (showError && errorText != null) {
            Text(errorText, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}
