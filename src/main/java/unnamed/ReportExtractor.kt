/*
 * Collects the app user's loan document folders from a LoanDocFoldersForAppUserQuery response as
 * Folder values, skipping any null data, user, list, entry, fragment or toContact() result, so
 * missing data gives an empty list instead of a failure.
 */
@file:JvmName("ReportExtractor")

package unnamed

import app.loan.Folder
import com.apollographql.apollo.api.Response

fun Response<LoanDocFoldersForAppUserQuery.Data>.extractReports(): List<Folder> {
    val list = ArrayList<Folder>()

    this@extractReports.data()?.appUser?.loanDocFolders?.forEach { folderMaybe ->
        folderMaybe?.fragments?.loanDocFolderFragment?.let { doc ->
            doc.toContact()?.let { list.add(it) }
        }
    }

    return list
}

private val LoanDocFoldersForAppUserQuery.Data.appUser get() = app_user
private val LoanDocFoldersForAppUserQuery.App_user.loanDocFolders get() = loan_doc_folders
