/*
 * Models one section of a loan details screen, built from a JSON object by the parser or from a
 * LoanDetailFragment by fromFragment, and turned back into a map by toMap. Both builders resolve
 * the section type through SectionType.fromKey, so a key matching no enum value leaves sectionType
 * null, and toMap then writes null instead of the original string.
 */
package app.loan

import app.fragments.LoanDetailFragment
import app.json2.optJsonObjectOrEmpty
import app.json2.optNestedObjectList
import app.json2.optNonBlankString
import app.json2.optString
import org.json.JSONObject

/**
 * Every field is nullable and defaults to null, so a section may carry any subset of label,
 * key-value rows and loan data.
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
        "section_value" to sectionValue?.map { it.asMap() },
        "section_loan" to sectionLoan?.asMap()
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
                sectionValue = json.optNestedObjectList("section_value", LoanDetailKeyValue.fromJson),

                /** loan detail section_loan (optional property) */
                sectionLoan = json.optJsonObjectOrEmpty("section_loan").run { LoanDetailSectionLoan.fromJson(this) }
            )
        }

        /** Builds a loan detail from a loan detail section response */
        val fromFragment = { response: LoanDetailFragment ->
            LoanDetail(
                sectionType = SectionType.fromKey(response.section_type ?: ""),
                sectionLabel = response.section_label,
                sectionValue = response.section_value.run {
                    // Null entries in the fragment's section_value list are dropped before each
                    // row is converted; a missing list stays null rather than becoming empty.
                    this?.filterNotNull()?.map { keyValue: LoanDetailFragment.SectionValue ->
                        LoanDetailKeyValue.fromForm(
                            keyValue.fragments.loanDetailSectionFragment
                        )
                    }
                },
                sectionLoan = response.section_loan.run {
                    // A missing section_loan in the fragment leaves sectionLoan null.
                    this?.let { sectionLoan: LoanDetailFragment.SectionLoan ->
                        LoanDetailSectionLoan.fromSectionData(
                            sectionLoan.fragments.loanDetailLoanSectionFragment
                        )
                    }
                }
            )
        }

    }

    /**
     * Each key is the wire string that toMap writes as section_type and that fromKey matches
     * against.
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
            fun fromKey(key: String): SectionType? {
                // The match is exact and case-sensitive: "loan_tasks" returns LOAN_TASKS, while
                // "Loan_Tasks" or an unknown key returns null.
                return values().firstOrNull { it.key == key }
            }
        }
    }

}
