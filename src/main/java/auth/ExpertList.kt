package auth

import app.json.jsonResponseConverter
import app.json2.optObjectList
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class ExpertList(val experts: List<Expert> = emptyList()){
    companion object {
        /**
         * "loanOfficers" wins whenever present; otherwise the experts come from "servicers".
         */
        val PARSER: (JSONObject)->ExpertList = {
            ExpertList(if (it.has("loanOfficers")) optObjectList(it, "loanOfficers",Expert.PARSER)
            else optObjectList(it, "servicers",Expert.PARSER))
        }

        val FACTORY: Converter<ResponseBody,ExpertList> = jsonResponseConverter(PARSER)
    }
}
