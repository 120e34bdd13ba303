/*
 * Shows a bottom sheet offering three ways to add a document: take a picture, select a file or
 * choose a photo. Each option is a full-width icon-and-label row, and thin silver dividers
 * separate the rows. Tapping a row only invokes the matching callback, so the caller decides what
 * each action does. Labels come from string resources through the current Android context, and
 * icons come from vector drawables.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.scaffold.SNUIBottomSheet
import app.ui.widgets.snuiTextIconButton
import com.ralmetia.loans.client.app.R
import snui.ui.theme.ThemeColors

/**
 * Holds no state of its own. Recomposition simply rebuilds the three rows from the callbacks
 * passed in.
 */
@Composable
fun AddDocBottomSheet(
    takePhotoAction: () -> Unit,
    selectFileAction: () -> Unit,
    choosePhotoAction: () -> Unit
) {
    SNUIBottomSheet(
        content = {
            Column(
                modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The rows appear top to bottom in the order camera, file, gallery. The 16dp
                // vertical padding gives each row its tap height.
                snuiTextIconButton(
                    painter = ImageVector.vectorResource(id = R.drawable.sn_icon_camera),
                    title = LocalContext.current.getString(R.string.take_picture),
                    modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
                    onClick = { takePhotoAction() }
                )
                // Dividers sit only between rows, so two are drawn for three options and none
                // follows the last row.
                Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = ThemeColors.silver)
                snuiTextIconButton(
                    painter = ImageVector.vectorResource(id = R.drawable.sn_icon_document_add),
                    title = LocalContext.current.getString(R.string.select_file),
                    modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
                    onClick = { selectFileAction() }
                )
                Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = ThemeColors.silver)
                snuiTextIconButton(
                    painter = ImageVector.vectorResource(id = R.drawable.sn_icon_picture),
                    title = LocalContext.current.getString(R.string.choose_photo),
                    modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
                    onClick = { choosePhotoAction() }
                )
            }
        }
    )
}
