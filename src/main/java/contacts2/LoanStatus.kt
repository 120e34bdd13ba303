package contacts2

import app.contacts3.Contact
import app.loan.LoanInfo
import app.loan.LoanMilestone as LoanMilestoneData

/**
 * Returns a string describing the status of the loan app or loan closing process.  If both a loan app and a closing
 * process exist, the status of the loan is based on the closing process.
 *
 * If there is no loan app or closing data available, a message saying so is returned.
 *
 * @param contact App user contact information
 */
fun getLoanStatus(contact: Contact.AppUserContact): String = computeLoanStatus(contact)

/**
 * A user with loans reports the loan milestone; otherwise only whether an application exists.
 */
private fun computeLoanStatus(contact: Contact.AppUserContact): String
{
    val loans: List<LoanInfo>? = contact.loans

    if (loans.isNullOrEmpty())
    {
        val apps = contact.loanApps
        return if (apps.isNullOrEmpty()) "No Loan Application" else "Loan Application In Progress"
    }
    else
    {
        // The comparator decides which loan is "most recent"; only the first after sorting is
        // used.
        val mostRecentLoan: LoanInfo = loans.sortedWith(Comparator { x: LoanInfo, y: LoanInfo ->
            compareValues(
                x.updatedAt,
                y.updatedAt
            )
        }).last()

        val milestones: List<LoanMilestoneData>? = mostRecentLoan.loanMilestones

        return if (! milestones.isNullOrEmpty())
        {
            val n = milestones.size

            for (ix in 0 until n)
            {
                // The current milestone at the last index means the loan is done; any other shows
                // the next name.
                if (milestones[ix].isCurrentMilestone)
                {
                    return if (ix == milestones.lastIndex)
                        "Completed"
                    else
                        "Up Next: ${milestones[ix + 1].name}"
                }
            }
            "No Loan Information"
        }
        else
            "No Loan Information"
    }
}
