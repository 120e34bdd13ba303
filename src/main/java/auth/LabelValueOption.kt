/*
 * Parses a label/value pair from JSON, passing an empty string as the fallback for each key.
 * Callers reach the parser only through the companion's parser property.
 */
package auth

import app.json2.optStringOr
import org.json.JSONObject

data class LabelValueOption(
    val label: String = "",
    val value: String = "",
) {


    private object LabelValueOptionParser : Function1<JSONObject, LabelValueOption> {
        override fun invoke(jsonObject: JSONObject): LabelValueOption =
            LabelValueOption(
                label = jsonObject.optStringOr("label", ""),
                value = jsonObject.optStringOr("value", ""),
            )
    }

    companion object {
        val parser: Function1<JSONObject, LabelValueOption> = LabelValueOptionParser
    }

}
