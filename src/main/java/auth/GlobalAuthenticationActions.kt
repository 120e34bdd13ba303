/*
 * Builds the three optional global auth actions from a JSON object. The primary, secondary and
 * start-over entries are all typed as SecondaryAction and read with the same SecondaryAction
 * parser.
 */
package auth

import app.json2.optObject
import org.json.JSONObject

data class GlobalAuthenticationActions(
    val primaryAction: SecondaryAction? = null,
    val secondaryAction: SecondaryAction? = null,
    val startOverAction: SecondaryAction? = null,
) {

    private object GlobalAuthenticationActionsParser : Function1<JSONObject, GlobalAuthenticationActions> {
        override fun invoke(jsonObject: JSONObject): GlobalAuthenticationActions =
            GlobalAuthenticationActions(
                primaryAction = jsonObject.optObject("primary_action", SecondaryAction.parser),
                secondaryAction = jsonObject.optObject("secondary_action", SecondaryAction.parser),
                startOverAction = jsonObject.optObject("start_over_action", SecondaryAction.parser),
            )
    }


    companion object {
        /**
         * Exposed as a plain function type, so it can be passed to helpers such as optObject, the
         * same way this class passes SecondaryAction.parser.
         */
        val parser: Function1<JSONObject, GlobalAuthenticationActions> = GlobalAuthenticationActionsParser
    }


}
