/*
 * Holds completed and total task counts for a partner. It builds them from JSON or from three
 * fragment types, and each fragment parser maps a null input to 0 of 0.
 */
package app.loan

import app.fragments.BottomSheetLoanFragment
import app.fragments.FullLoanFragment
import app.fragments.PaginatedLoanSnapshotFragment
import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import app.json2.optInt
import org.json.JSONObject

data class PartnerTaskCount(
        val complete: Int = 0,
        val total: Int = 0) {
    /**
     * The keys written here are "completed" and "total".
     */
    fun toMap(): Map<String, Any> = mapOf(
            "completed" to complete,
            "total" to total)
    companion object {
        // Missing keys read as 0, so {"total": 4} parses to 0 of 4.
        @JvmStatic val JSON_PARSER: (JSONObject) -> PartnerTaskCount = { json ->
            PartnerTaskCount(

                    complete = json.optInt("complete", 0),
                    total = json.optInt("total", 0))
        }
        @JvmStatic val SUMMARY_PARSER: (BottomSheetLoanFragment.PartnerLoanTaskCount?) -> PartnerTaskCount = { summary ->
            PartnerTaskCount(complete = summary?.complete ?: 0, total = summary?.total ?: 0)
        }
        @JvmStatic val STATUS_PARSER: (FullLoanFragment.Partner_loan_task_count?) -> PartnerTaskCount = { count ->
            PartnerTaskCount(complete = count?.complete ?: 0, total = count?.total ?: 0)
        }
        @JvmStatic val TASK_PARSER: (PaginatedLoanSnapshotFragment.PartnerLoanTaskCount?) -> PartnerTaskCount = { task ->
            PartnerTaskCount(complete = task?.complete ?: 0, total = task?.total ?: 0)
        }
        // Both converters wrap the functions above: responses are read through JSON_PARSER, and
        // requests are written through toMap.
        @JvmStatic private val RESPONSE_CONVERTER = jsonResponseConverter(JSON_PARSER)
        @JvmStatic private val REQUEST_CONVERTER = jsonRequestConverter<PartnerTaskCount> { it.toMap() }
    }
}
