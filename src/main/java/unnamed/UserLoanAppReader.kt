/*
 * Maps the user_loan_app object into a UserLoanApp through UserLoanApp.map. Data.map passes it to
 * readObject.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object UserLoanAppReader : (ResponseReader) -> LoanDocFoldersForLoanAppQuery.UserLoanApp {
    override fun invoke(reader: ResponseReader): LoanDocFoldersForLoanAppQuery.UserLoanApp {
        return LoanDocFoldersForLoanAppQuery.UserLoanApp.map(reader)
    }
}
