/*
 * A one-string callback that passes a new title, together with its fixed document, to the view
 * model's editDraft.
 */
package obsaFen.screens

import app.document.Document
import app.loan.mapping2.BorrowerDashboardViewModel

internal class TitleChangeAction(private val vm: BorrowerDashboardViewModel, private val document: Document) : (String) -> Unit {
    override fun invoke(newTitle: String) {
        vm.editDraft(document = document, newTitle)
    }
}
