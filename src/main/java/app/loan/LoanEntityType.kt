/*
 * Enumerates loan entity kinds, each with a numeric id, a resource label and a string key.
 */
package app.loan

enum class LoanEntityType(val id: Int, private val label: String, val key: String) {
    LOAN(2, "res:loans_with_app_users", "loan"),
    REMOTE_LOAN(3, "res:loans_without_app_users", "remote_loan"),
    LOAN_APP(4, "res:loan_applications", "loan_app");

    override fun toString(): String = key

    companion object {
        /**
         * Returns null when no entry's key matches.
         */
        fun fromKey(key: String): LoanEntityType? =
            values().firstOrNull { it.key == key }
    }
}
