package app.loanform

import org.json.JSONArray
import org.json.JSONObject

object FormSubmissionListFromJsonArray : (JSONArray) -> List<FormSubmission> {

    override fun invoke(jsonArray: JSONArray): List<FormSubmission> {
        val fromJson = FormSubmission.FROM_JSON
        val list = ArrayList<FormSubmission>()

        (0 until jsonArray.length()).forEach { index ->
            (jsonArray.get(index) as? JSONObject)?.run { list.add(fromJson(this)) }
        }

        return list
    }
}
