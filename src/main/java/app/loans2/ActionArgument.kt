package app.loans2

/**
 * The shape of data depends on className; nothing here checks it.
 */
data class ActionArgument(
    val className: String,
    val data: Any,
)
{
    /** The argument's kind (its GraphQL class name), as the action handlers read it. */
    val type: String get() = className

    /** The argument itself (a guid, a Link, a message, a fragment of the argument's type). */
    val value: Any get() = data
}
