package auth

import app.json2.readString
import org.json.JSONObject
import ri.Function1

data class LabelValueOption(
    val label: String = "",
    val value: String = "",
) {


    /**
     * Each field is read by key with readString; the defaults of empty strings apply only when the
     * constructor is called directly.
     */
    private object LabelValueOptionParser : Function1<JSONObject, LabelValueOption> {
        override fun invoke(jsonObject: JSONObject): LabelValueOption =
            LabelValueOption(
                label = jsonObject.readString("label"),
                value = jsonObject.readString("value"),
            )
    }

    companion object {
        val parser: Function1<JSONObject, LabelValueOption> = LabelValueOptionParser
    }

}
