/*
 * Shows a bottom sheet of actions for one draft document. It starts with a name field whose text
 * is held in local state seeded from the draft, and each keystroke is passed to the caller through
 * updateName. Below it are edit, delete and send buttons, which only forward to their callbacks.
 * The edit button and its divider are left out entirely when the draft is rejected.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.document.Document
import app.scaffold.SNUIBottomSheet
import app.ui.widgets.snuiTextIconButton
import app.ui.widgets.SNUIInput
import snui.ui.theme.ThemeColors
import com.ralmetia.loans.client.app.R

@Composable
fun EditDraftBottomSheet(
    draft: Document,
    updateName: (String) -> Unit,
    edit: () -> Unit,
    send: () -> Unit,
    delete: () -> Unit,
) {

    // Seeded from draft.name only on first composition, because remember has no key; if a
    // different draft is passed later, the field keeps showing the earlier text until the sheet
    // leaves composition.
    var draftName by remember { mutableStateOf(draft.name) }

    SNUIBottomSheet {

        // The input's clear icon empties only the local text and does not call updateName, so the
        // caller keeps the last typed name until the next keystroke.
        Column {
            // Draft Name Text Field
            SNUIInput(
                label = "Document Name",
                labelInnerText = "Document Name",
                modifier = Modifier
                    .padding(bottom = 16.dp),
                value = draftName,
                rightSideIcon = R.drawable.sn_icon_exit,
                rightSideIconClick = { draftName = "" },
                onChange = {
                    draftName = it
                    updateName(it)
                }
            )

            Divider(
                color = ThemeColors.silver,
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
            )

            // "Edit" Option - only if the draft is not rejected
            if (!draft.isRejected) {
                // Each button label is looked up through LocalContext on every recomposition; the
                // onClick lambdas just forward to the callbacks given by the caller.
                snuiTextIconButton(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_filters),
                    text = LocalContext.current.getString(R.string.edit),
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(),
                    onClick = { edit() }
                )
                // This divider sits inside the rejected check together with the edit button, so a
                // rejected draft shows one line above Delete instead of two.
                Divider(
                    color = ThemeColors.silver,
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                )
            }

            // "Delete" Option
            snuiTextIconButton(
                icon = ImageVector.vectorResource(id = R.drawable.sn_icon_trash),
                text = LocalContext.current.getString(R.string.delete),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                onClick = { delete() }
            )
            // No divider follows Send Now, so the last row ends the sheet without a line under it.
            Divider(
                color = ThemeColors.silver,
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
            )

            // "Send Now" Option
            snuiTextIconButton(
                icon = ImageVector.vectorResource(id = R.drawable.sn_icon_paper_airplane),
                text = LocalContext.current.getString(R.string.send_now),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                onClick = { send() }
            )
        }
    }
}
