/*
 * Builds a bottom sheet for one assignment. It shows the label, then the sub-label, type label and
 * due date where DateParser.hasValue accepts each, then a divider and one icon-and-text button for
 * each action option. Each button calls the caller's onClick first and then passes the assignment
 * and the chosen option to the request handler, if there is one. The icon for each button comes
 * from a lookup that maps the option's type string to a drawable.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import app.loan.ActionOption
import app.loan.Assignment
import app.scaffold.SNUIBottomSheet as AppBottomSheet
import snui.ui.theme.CurrentTheme
import snui.ui.theme.ThemeColors
import app.json2.DateParser
import app.ui.widgets.snuiTextIconButton

/**
 * requestHandler defaults to null, and then choosing an action only runs onClick.
 */
@androidx.compose.runtime.Composable
fun showBottomSheet(
    assignment: Assignment,
    requestHandler: DisclosureAssignmentBottomSheet.RequestHandler? = null,
    onClick: ()-> Unit
) {
    AppBottomSheet(
        content = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = assignment.label,
                style = CurrentTheme.getTypography().title,
                color = CurrentTheme.getColors().primaryText,
                modifier = Modifier

            )

            // Sub-label

            if (DateParser.hasValue(assignment.subLabel)) {
                // The sub-label sits 8 dp below the title, while the type label and due date each
                // add only 2 dp; if the sub-label is skipped, the type label sits just 2 dp under
                // the title.
                Text(
                    text = assignment.subLabel,
                    style = CurrentTheme.getTypography().body,
                    color = CurrentTheme.getColors().primaryText,
                    modifier = Modifier
                        .padding(top = 8.dp)
                )
            }

            // Type label
            if (DateParser.hasValue(assignment.typeLabel)) {
                // Shown only when hasValue accepts typeLabel; otherwise the due date moves up into
                // its place with the same 2 dp gap.
                Text(
                    text = assignment.typeLabel,
                    style = CurrentTheme.getTypography().body,
                    color = CurrentTheme.getColors().primaryText,
                    modifier = Modifier
                        .padding(top = 2.dp)
                )
            }
            // Due date
            if (DateParser.hasValue(assignment.dueDate)) {
                Text(
                    text = assignment.dueDate,
                    style = CurrentTheme.getTypography().body,
                    color = CurrentTheme.getColors().primaryText,
                    modifier = Modifier
                        .padding(top = 2.dp)
                )
            }

            // A 1 dp full-width line placed 16 dp below whichever text line was shown last,
            // separating the details from the action rows.
            Divider(
                modifier = Modifier
                    .padding(top=16.dp)
                    .height(1.dp)
                    .fillMaxWidth(),
                color = ThemeColors.silver
            )

            // Action list
            assignment.actionOptions.forEach { action ->
                    actionOption(
                        option = action,
                        onClick = {
                            onClick()
                            requestHandler?.onActionSelected(assignment, action)
                        }
                    )
            }

        }
    }
    )
}

// --------------------------- ACTION ROW ---------------------------

@androidx.compose.runtime.Composable
internal fun actionOption(option: ActionOption, onClick:()-> Unit) {

    // The icon depends only on the option's type string; the label is shown as it is.
    val icon = iconForAction(option.type)
    val label = option.label

    // Each row has 16 dp of padding above and below and fills the sheet's width, so consecutive
    // actions are spaced 32 dp apart.
    snuiTextIconButton(
        icon = icon,
        text = label,
        onClick = { onClick() },
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
    )

}

// --------------------- ICON MAPPING FUNCTION ---------------------
@androidx.compose.runtime.Composable
private fun iconForAction(type: String): ImageVector {
    // Any type not listed falls back to the same document image icon as "view". Both
    // "upload_dicslosure_doc" and "upload" map to the upload icon, and both scan types map to the
    // camera icon.
    val res = when (type) {
        "view" -> R.drawable.sn_icon_document_image
        "esign" -> R.drawable.sn_icon_document_e_sign
        "scan_disclosure_doc" -> R.drawable.sn_icon_camera
        "upload_dicslosure_doc" -> R.drawable.sn_icon_upload
        "contact" -> R.drawable.sn_icon_person
        "print" -> R.drawable.sn_icon_printer
        "accept" -> R.drawable.sn_icon_clipboard
        "upload" -> R.drawable.sn_icon_upload
        "scan" -> R.drawable.sn_icon_camera
        else -> R.drawable.sn_icon_document_image
    }

    // vectorResource parses the resource as a vector drawable, so every drawable in the mapping
    // must be one; it is composable because it reads resources through the composition.
    return ImageVector.vectorResource(id = res)
}
