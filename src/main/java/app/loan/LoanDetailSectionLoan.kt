/*
 * Holds one loan entry of a loan detail section, with its guid, LoanEntityType and alert count. It
 * is built from JSON or from a LoanDetailLoanSectionFragment and flattened again by asMap.
 */
package app.loan

import app.fragments.LoanDetailLoanSectionFragment
import app.json2.optInt
import app.json2.optNonBlankString
import app.json2.optString
import org.json.JSONObject

data class LoanDetailSectionLoan(
    val guid: String? = null,
    val type: LoanEntityType? = null,
    val alert_count: Int = 0
) {
    /**
     * type is written as its key, which parsing reads back through LoanEntityType.fromKey.
     */
    fun asMap() = mapOf(
        "guid" to guid,
        "type" to type?.key,
        "alert_count" to alert_count
    )

    companion object {
        val fromJson: (JSONObject) -> LoanDetailSectionLoan = {
            LoanDetailSectionLoan(
                guid = it.optNonBlankString("guid"),
                type = it.optString("type").let(LoanEntityType.Companion::fromKey),
                alert_count = it.optInt("alert_count", 0)
            )
        }

        val fromSectionData: (LoanDetailLoanSectionFragment) -> LoanDetailSectionLoan = {
            LoanDetailSectionLoan(
                guid = it.guid,
                type = (it.type ?: "").let(LoanEntityType.Companion::fromKey),
                alert_count = it.alert_count ?: 0
            )
        }
    }
}
