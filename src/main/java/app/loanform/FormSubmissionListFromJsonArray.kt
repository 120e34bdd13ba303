/*
 * Turns a JSON array into a list of FormSubmission by running FormSubmission.parser on each
 * element.
 */
package app.loanform

import org.json.JSONArray
import org.json.JSONObject

object FormSubmissionListFromJsonArray : (JSONArray) -> List<FormSubmission> {

    val FROM_JSON_ARRAY: (JSONArray) -> List<FormSubmission> get() = this

    override fun invoke(jsonArray: JSONArray): List<FormSubmission> {
        val fromJson = FormSubmission.parser
        val list = ArrayList<FormSubmission>()

        (0 until jsonArray.length()).forEach { index ->
            (jsonArray.get(index) as? JSONObject)?.run { list.add(fromJson(this)) }
        }

        return list
    }
}
