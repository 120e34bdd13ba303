package app.loans2

/**
 * The shape of data depends on className; nothing here checks it.
 */
data class ActionArgument(
    val className: String,
    val data: Any,
)
