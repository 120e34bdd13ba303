/*
 * Each filter keeps folders whose id matches the requested one by guid, plus those with none:
 * asking for loan A keeps A's and unassigned folders and drops loan B's.
 */
package app.docs

import app.loan.Folder
import app.loan.LoanReference

/*
 * A folder query can return the folders of several loans (or loan apps) of a user; these keep the
 * folders of one. A folder that names no loan belongs to whichever was asked for.
 */

fun List<Folder>.filterByLoanID(loanId: LoanReference?): List<Folder> =
    filter { it.loanId == null || it.loanId.guid == loanId?.guid }

/**
 * Checks only loanAppId: a folder naming another loan but no loan app passes.
 */
fun List<Folder>.filterByLoanAppID(loanAppId: LoanReference?): List<Folder> =
    filter { it.loanAppId == null || it.loanAppId.guid == loanAppId?.guid }
