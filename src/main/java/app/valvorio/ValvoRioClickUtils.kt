/*
 * The class holds no state: onItemClick takes the activity on each call and branches on the
 * Component subtype. It passes a folder's arguments as a bundle to the nav controller and hands
 * document cards to openDocument. Unknown action strings and other subtypes are ignored without
 * error.
 */
package app.valvorio

import android.content.Intent
import androidx.core.os.bundleOf
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerActivity
import javax.inject.Inject
import ui.component.Component

/**
 * What a tap on a document portal row does: a folder card opens the folder, a draft opens its
 * edit sheet, any other document opens in the PDF viewer, and the send and upload buttons start
 * their pickers.
 */
class ValvoRioClickUtils @Inject constructor() {

    fun onItemClick(activity: ValvoRioActivity, item: Component) {
        when (item) {
            is Component.DocumentFolderCard -> activity.navController.navigate(
                R.id.ValvoRioFolderFragment,
                bundleOf("folder_guid" to item.guid, "folder_name" to item.title)
            )

            is Component.DocumentCardButton -> openDocument(activity, item)

            is Component.SmallButton -> when (item.action) {
                "send_document" -> activity.startSendFlow()
                "upload_document" -> activity.startUploadFlow()
            }

            else -> Unit
        }
    }

    private fun openDocument(activity: ValvoRioActivity, item: Component.DocumentCardButton) {
        // The draft check comes before the guid check, so a draft opens its edit sheet even
        // without a guid. A null title opens it with an empty one.
        if (item.documentType == "draft") {
            EditDocValvoRioBottomSheet.show(activity.supportFragmentManager, item.title.orEmpty(), item.docData)
            return
        }
        // A document without a guid has nothing to show.
        val guid = item.documentGuid ?: return
        // The item's own url wins; otherwise the path is built from type and guid, so type t and
        // guid g give /app_api/v1/view_doc/t/g.
        val intent = Intent(activity, PdfViewerActivity::class.java)
            .putExtra("URL_EXTRA", item.url ?: "/app_api/v1/view_doc/${item.documentType}/$guid")
            .putExtra("TITLE_EXTRA", item.title)
            .putExtra("ALLOW_SHARE", true)
        activity.startActivity(intent)
    }
}
