/*
 * Shows a buttonless modal dialog with one line of text. Its empty dismiss handler keeps it open
 * until the caller removes it from composition.
 */
package app.ui.widgets

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import snui.ui.theme.typography

@Composable
fun SNUILoader(
    text: String = "Loading..."
){
   AlertDialog(
       onDismissRequest = {},
       buttons = {},
       title = {
           Text(
               text = text,
               style = typography.body1
           )
       },
       text = {}
   )
}
