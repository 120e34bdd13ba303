/*
 * Converts loans to and from JSON strings, choosing the parser by the abstract_loan_type code
 * stored in the object.
 */
package app.loans3

import app.json2.findByCodeOrDefault
import app.json2.optInt
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanEntityType
import org.json.JSONObject

class LoanSerializer {
    companion object {
        @JvmStatic
        fun <T : AbstractLoan> toJson(loan: T): String {
            return loan.toJsonString()
        }

        @JvmStatic
        fun fromJson(data: String): AbstractLoan {
            val json = JSONObject(data)
            // A missing type key reads as -1 and is resolved with LOAN as the fallback type.
            val loanType = json.optInt("abstract_loan_type", -1).findByCodeOrDefault(
                    LoanEntityType.LOAN
            )
            return getDeserializer(loanType)(json)
        }

        /**
         * Exhaustive over LoanEntityType, so adding an entity type requires a parser here.
         */
        fun getDeserializer(type: LoanEntityType): (JSONObject) -> AbstractLoan {
            return when(type) {
                LoanEntityType.LOAN -> Loan.LocalLoan.parser
                LoanEntityType.REMOTE_LOAN -> Loan.RemoteLoan.parser
                LoanEntityType.LOAN_APP -> LoanApp.jsonParser
            }
        }
    }
}
