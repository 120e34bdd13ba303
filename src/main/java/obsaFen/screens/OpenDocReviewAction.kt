/*
 * A no-argument callback that opens DocReviewActivity for one document: it packs the document into
 * an intent and starts it from the context's activity, doing nothing when no activity is found.
 */
package obsaFen.screens

import android.content.Context
import android.content.Intent
import app.document.Document
import app.json2.getAppCompatActivity
import com.ralmetia.scanner.controllers.DocReviewActivity

internal class OpenDocReviewAction(private val context: Context, private val document: Document) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, DocReviewActivity::class.java)
        document.putIntoIntent(intent)
        val activity = context.getAppCompatActivity()
        activity?.startActivity(intent)
    }
}
