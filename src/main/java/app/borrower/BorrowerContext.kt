/*
 * Serializable header state for a borrower; every field has a default, so JSON with missing keys
 * decodes to a blank USER context.
 */
package app.borrower

import kotlinx.serialization.Serializable

@Serializable
data class BorrowerContext(
    val title: String = "",
    val subtitle: String = "",
    val guid: String = "",
    val contextType: ContextType = ContextType.USER,
    val showSwitchLoan: Boolean = false,
) {
    enum class ContextType {
        USER,
        LOAN,
        LOAN_APP,
    }
}
