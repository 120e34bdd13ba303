/*
 * Wraps experts parsed from a JSON response, read from "loanOfficers" when that key exists and
 * from "servicers" otherwise, and exposes a Retrofit converter built on that parser.
 */
package auth

import app.json2.optObjectList

import app.json.jsonResponseConverter
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class ExpertList(val experts: List<Expert> = emptyList()){
    companion object {
        val PARSER: (JSONObject)->ExpertList = {
            ExpertList(if (it.has("loanOfficers")) it.optObjectList("loanOfficers",Expert.PARSER)
            else it.optObjectList("servicers",Expert.PARSER))
        }

        val converter: Converter<ResponseBody, ExpertList?> = jsonResponseConverter(PARSER)
    }
}
