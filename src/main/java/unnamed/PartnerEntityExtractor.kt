/*
 * Collects Folder entities from a loan document folders response into a new list, skipping
 * anything null along the way.
 */
package unnamed

import com.apollographql.apollo.api.Response
import app.loan.Folder

fun Response<LoanDocFoldersForLoanAppQuery.Data>.extractEntities(): List<Folder> {
    val folders = mutableListOf<Folder>()
    return folders.apply {
        // If data or the folder list is missing, the list is returned empty.
        this@extractEntities.data?.userLoanApp?.loanDocFolders?.forEach { folder ->
            folder?.fragments?.loanDocFolderFragment?.let {
                it.toContact()?.also { entity ->
                    add(entity)
                }
            }
        }
    }
}
