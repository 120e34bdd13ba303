/*
 * Supplies ready-made composable slots for a delete-confirmation dialog: the cancel and delete
 * button labels plus the body text.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.ralmetia.loans.client.app.R
import snui.ui.theme.ThemeColors

object DocDialogComposables {
    /**
     * The RowScope receiver lets this lambda drop straight into a dialog button slot. uppercase()
     * is locale-invariant, so the casing does not follow the device language.
     */
    val cancelButton: @Composable() (RowScope.() -> Unit) = {
        Text(text = LocalContext.current.getString(R.string.cancel).uppercase(),
             color = ThemeColors.coral)
    }
    val deleteText: @Composable (() -> Unit) = {
        Text(text = LocalContext.current.getString(R.string.doc_delete))
    }
    val deleteButton: @Composable() (RowScope.() -> Unit) = {
        Text(text = LocalContext.current.getString(R.string.delete).uppercase(),
             color = ThemeColors.coral)
    }
}
