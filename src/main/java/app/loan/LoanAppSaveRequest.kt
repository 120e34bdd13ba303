/*
 * Holds a loan application id and a payload string, and compares, hashes and prints instances by
 * both fields.
 */
package app.loan

class LoanAppSaveRequest {
    val loanAppId: String? = null
    lateinit var payload: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppSaveRequest) return false

        if (loanAppId != other.loanAppId) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id contributes 0, so the result is 31 times that plus the payload's hash.
        var result = loanAppId?.hashCode() ?: 0
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoanAppSaveRequest(loanAppId=$loanAppId, payload=$payload)"
    }


}
