@file:JvmName("ReportExtractor")

package unnamed

import app.loan.Folder

/**
 * Null data, appUser, folder list, entries or unconvertible folders are skipped; the result is
 * empty, never null.
 */
fun f6.p_2<LoanDocFoldersForAppUserQuery.Data>.extractReports(): List<Folder> {
    val list = ArrayList<Folder>()

    this@extractReports.b()?.appUser?.loanDocFolders?.forEach { folderMaybe ->
        folderMaybe?.fragments?.loanDocFolderFragment?.let { doc ->
            doc.toContact()?.let { list.add(it) }
        }
    }

    return list
}
