/*
 * Plain data holders with no behaviour: StatementData wraps a Page, and a Page wraps Items. Every
 * level and every field is nullable, so callers meet null at each step.
 */
package unnamed

/**
 * A page of people from a statement search, as app.mapper.toStatementResults reads it: each item
 * with its first and last name, unformatted phone and email.
 */
class StatementResponse {
    data class StatementData(val page: Page?)

    data class Page(val items: List<Item?>?)

    data class Item(
        val firstName: String?,
        val lastName: String?,
        val unformattedPhone: String?,
        val email: String?
    )
}
