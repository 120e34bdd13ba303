/*
 * Gathers a loan's form requests, disclosure packages and document folders so screens can count
 * finished and total items for each party. Loan folders and form requests count toward the side
 * that isAppUser picks: the user's counts when it is true, the other party's when it is false.
 * Disclosure assignments always split by each package's own user and other counts. Page counts use
 * only completed items, while item counts use full list sizes.
 */
package app.loan

import app.contacts3.Contact
import app.loanform.CustomFormRequest

/**
 * appUser defaults to the loan's appUser at construction and is null when no loan is given.
 */
data class CombinedLoanRequests(
    val loan: AbstractLoan? = null,
    val formRequests: List<CustomFormRequest> = emptyList(),
    val disclosurePackages: List<DisclosurePackage> = emptyList(),
    val loanDocs: List<Folder> = emptyList(),
    val appUser: Contact.AppUserContact? = loan?.appUser
) {

    companion object

    /**
     * Total minus completed, each summed over every disclosure package; for example, 5 other
     * assignments with 3 done gives 2.
     */
    fun remainingOtherAssignments(): Int {
        return totalOtherAssignments() - this.totalCompletedOtherAssignments()
    }

    fun remainingUserAssignments(): Int {
        return totalUserAssignments() - this.totalCompletedUserAssignments()
    }

    /**
     * With isAppUser true, 2 completed folders, 1 completed form and 3 completed user assignments
     * give 6; with false, only the 3 assignments count.
     */
    fun countPagesForUser(isAppUser: Boolean): Int {
        return if (isAppUser) {
            this.countCompletedLoanDocs() + this.countCompletedFormRequests() + this.totalCompletedUserAssignments()
        } else {
            this.totalCompletedUserAssignments()
        }
    }

    fun countPagesForOther(isAppUser: Boolean): Int {
        return if (isAppUser) {
            this.totalCompletedOtherAssignments()
        } else {
            this.countCompletedLoanDocs() + this.countCompletedFormRequests() + this.totalCompletedOtherAssignments()
        }
    }

    fun totalCompletedOtherAssignments(): Int {
        return disclosurePackages.sumOf { it.countCompletedOtherAssignments() }
    }

    fun totalCompletedUserAssignments(): Int {
        return disclosurePackages.sumOf { it.countCompletedUserAssignments() }
    }

    fun countCompletedFormRequests(): Int {
        return formRequests.count { it.completed }
    }

    fun countCompletedLoanDocs(): Int {
        return loanDocs.count { it.isCompleted }
    }

    fun totalOtherAssignments(): Int {
        return disclosurePackages.sumOf { it.getOtherAssignmentCount() }
    }

    fun totalUserAssignments(): Int {
        return disclosurePackages.sumOf { it.getUserAssignmentCount() }
    }

    /**
     * Same split as countPagesForUser, but over list sizes and total assignments instead of
     * completed ones.
     */
    fun countItemsForUser(isAppUser: Boolean): Int {
        if (isAppUser) {
            return loanDocs.size + formRequests.size + totalUserAssignments()
        } else {
            return totalUserAssignments()
        }
    }

    fun countItemsForOther(isAppUser: Boolean): Int {
        return if (isAppUser) {
            totalOtherAssignments()
        } else {
            loanDocs.size + formRequests.size + totalOtherAssignments()
        }
    }
}
