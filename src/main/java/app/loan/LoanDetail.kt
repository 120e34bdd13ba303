package app.loan

import app.fragments.LoanDetailSectionResponse
import app.json2.optJsonObjectOrEmpty
import app.json2.optNestedObjectList
import app.json2.optNonBlankString
import app.json2.optString
import org.json.JSONObject

/**
 * Every field is nullable so a section with unknown type or missing parts still builds; callers
 * must check sectionType before choosing how to show a section.
 */
data class LoanDetail(
    val sectionType: SectionType? = null,
    val sectionLabel: String? = null,
    val sectionValue: List<LoanDetailKeyValue>? = null,
    val sectionLoan: LoanDetailSectionLoan? = null
) {

    /** Builds the map payload of this section */
    fun toMap(): Map<String, Any?> = mapOf(
        "section_type" to sectionType?.key,
        "section_label" to sectionLabel,
        "section_value" to sectionValue?.map { it.toMap() },
        "section_loan" to sectionLoan?.toMap()
    )

    companion object LoanDetailCompanion {

        /** Parses a loan detail from JSON */
        val parser = { json: JSONObject ->
            LoanDetail(
                /** loan detail section_type (optional property) */
                sectionType = SectionType.fromKey(json.optString("section_type")),

                /** loan detail section_label (optional property) */
                sectionLabel = json.optNonBlankString("section_label"),

                /** loan detail section_value (optional property) */
                sectionValue = json.optNestedObjectList("section_value", LoanDetailKeyValue.FROM_JSON),

                /** loan detail section_loan (optional property) */
                sectionLoan = optJsonObjectOrEmpty(json, "section_loan").run { LoanDetailSectionLoan.FROM_JSON(this) }
            )
        }

        /** Builds a loan detail from a loan detail section response */
        val responseParser = { response: LoanDetailSectionResponse ->
            LoanDetail(
                sectionType = SectionType.fromKey(response.sectionType ?: ""),
                sectionLabel = response.sectionLabel,
                sectionValue = response.sectionValue.run {
                    // Null list entries from the response are dropped before mapping, so a list of
                    // three with one null yields two key values, and a null list stays null rather
                    // than empty.
                    this?.filterNotNull()?.map { keyValue: LoanDetailSectionResponse.SectionValue ->
                        LoanDetailKeyValue.FROM_FORM(
                            keyValue.fragments.loanDetailKeyValue
                        )
                    }
                },
                sectionLoan = response.sectionLoan.run {
                    // A missing section loan stays null here, while the JSON parser builds one
                    // from an empty object, so the two sources differ on absent loans.
                    this?.let { sectionLoan: LoanDetailSectionResponse.SectionLoan ->
                        LoanDetailSectionLoan.FROM_SECTION_DATA(
                            sectionLoan.fragments.loanDetailSectionLoan
                        )
                    }
                }
            )
        }

    }

    /**
     * Each key must match the server's section_type string exactly; fromKey compares case
     * sensitively.
     */
    enum class SectionType(val key: String) {
        LOAN_TASKS("loan_tasks"),
        LOAN_PROGRESS("loan_progress"),
        REQUEST_INFO("request_info"),
        FORM_REQUEST("form_request"),
        KEY_VALUE("key_value"),
        HTML("html"),
        DIVIDER("divider"),
        GRANT_OR_REVOKE_ACCESS("grant_or_revoke_access"),
        HEADER("header");

        companion object {
            /**
             * Returns null for an unknown, empty or missing key, so a new server section type is
             * ignored until added here.
             */
            fun fromKey(key: String): SectionType? {
                return values().firstOrNull { it.key == key }
            }
        }
    }

}
