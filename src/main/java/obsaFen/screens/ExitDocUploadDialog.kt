/*
 * Draws the body of a dialog that warns about leaving the document upload flow while drafts are
 * still queued. The draft count selects a plural string, so the warning text changes with the
 * number of drafts. The close icon and the first button both call onDismiss, and the second button
 * calls onExit. No state is kept here; the caller decides what each callback does and when the
 * dialog is shown or removed.
 */
package obsaFen.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.ui.widgets.snuiButton
import snui.ui.theme.SNUITheme
import snui.ui.theme.ThemeColors
import snui.ui.theme.typography
import com.ralmetia.loans.client.app.R

/**
 * Dialog shown when the user tries to exit the document upload flow.
 *
 * @param draftCount Number of documents in the queue.
 * @param onDismiss Callback invoked by the close icon and the first button.
 * @param onExit Callback invoked by the second button.
 */
@Composable
fun ExitDocUploadDialog(
    draftCount: Int,
    onDismiss: () -> Unit,
    onExit: () -> Unit,
) {
    SNUITheme {
        // Padding is applied before background, so the 16dp inset at the top and sides stays
        // outside the surface colour; no bottom padding is set.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .background(MaterialTheme.colors.surface)
        ) {
            // Pinned to the top-end corner, while the column's 40dp top padding starts the text
            // below this 16dp icon so the two do not overlap.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_exit),
                contentDescription = "Close Dialog Icon",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.TopEnd)
                    .clickable { onDismiss() }
            )

            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 40.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = LocalContext.current.getString(R.string.doc_exit_without_submitting),
                    color = MaterialTheme.colors.onSurface,
                    style = typography.bodyLarge
                )

                // draftCount is passed twice: once to pick the plural form (in English, 1 selects
                // the one form and 3 the other form) and once as the format argument placed into
                // the text.
                Text(
                    text = LocalContext.current.resources.getQuantityString(
                        R.plurals.doc_exit_dialog_text,
                        draftCount,
                        draftCount
                    ),
                    color = MaterialTheme.colors.onSurface,
                    style = typography.bodySmall,
                )

                // The 8dp top padding adds to the column's 16dp spacing, leaving 24dp between the
                // body text and the divider.
                Divider(
                    color = ThemeColors.divider,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                )

                // Uses the default button style and calls onDismiss, the same action as the close
                // icon.
                snuiButton(
                    callback = { onDismiss() },
                    text = LocalContext.current.getString(R.string.doc_exit_dialog_confirm),
                    fullWidth = true,
                )

                // primary = false gives the secondary style to the only control that calls onExit.
                snuiButton(
                    callback = { onExit() },
                    text = LocalContext.current.getString(R.string.doc_exit_dialog_cancel),
                    primary = false,
                    fullWidth = true,
                )
            }
        }
    }
}
