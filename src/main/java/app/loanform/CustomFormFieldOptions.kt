/*
 * Pairs an option's display label with its value. FROM_JSON reads both through optNonBlankString,
 * so either may be null.
 */
package app.loanform

import app.json2.optNonBlankString

import org.json.JSONObject

data class CustomFormFieldOptions(val label: String?,
                                  val value: String?) {

    companion object {
        val FROM_JSON: (JSONObject) -> CustomFormFieldOptions = { CustomFormFieldOptions(
            it.optNonBlankString("label"),
            it.optNonBlankString("value")
        ) }

    }

}
