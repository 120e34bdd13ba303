package creditreport

import app.json.jsonResponseConverter
import app.json2.optNonBlankString
import app.json2.optStringOr
import org.json.JSONObject

/**
 * Object representing status of an individual credit report
 */
data class CreditReportStatus constructor(private val status: String = "waiting", val error: String? = null, var progress: Int = 0) {

    val progressText: String
        get() = "$progress%"

    /**
     * Any status other than "waiting", including a failure, counts as started.
     */
    val isStarted: Boolean = status != "waiting"
    /**
     * Only the exact value "success" counts as succeeded.
     */
    val isSucceeded: Boolean = status == "success"

    /** The order has an outcome (success or failure); "waiting", "pending" and "in_progress" are still running. */
    val completed: Boolean = status !in listOf("waiting", "pending", "in_progress")

    companion object {
        /**
         * Progress is not read from the response, so it stays 0 until set through the var. A blank
         * error is read as no error.
         */
        private val parser: (JSONObject) -> CreditReportStatus = {
            CreditReportStatus(
                    it.optStringOr("status", ""),
                    it.optNonBlankString("error")
            )
        }
        val responseBodyConverter = jsonResponseConverter(parser)
    }
}
