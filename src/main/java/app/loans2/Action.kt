/*
 * Holds one activity action's type, argument, display text, icon and optional order id.
 */
package app.loans2

data class ActivityAction(
    val action: ActionType,
    val actionName: String,
    val argument: ActionArgument,
    val text: String,
    val icon: String,
    val orderId: String? = null
)
