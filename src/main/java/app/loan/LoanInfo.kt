/*
 * Describes one loan. A LoanInfo can be built from a JSON object, from an AppUsersQuery loan or
 * from a LoanAppUserFragment loan, each through its own parser lambda. toMap turns the result back
 * into a key/value map. The JSON parser falls back to a default for each missing key. The two
 * model parsers also accept a null loan and fill every field with its default.
 */
package app.loan

import app.fragments.LoanAppUserFragment
import app.json2.optDate
import app.json2.optJsonObjectOrEmpty
import app.json2.optNestedObjectList
import app.json2.optStringOr
import org.json.JSONObject
import unnamed.AppUsersQuery
import java.util.Date

data class LoanInfo(
        val id: LoanReference,
        val property: LoanProperty,
        val amount: Double,
        val loanMilestones: List<LoanMilestone>?,
        val updatedAt: Date?,
        val createdAt: Date?,
        val active: Boolean,
        val number: String
) {

    /**
     * The property is written through its mapParams. Each milestone uses its own toMap, and a null
     * milestone list stays null.
     */
    fun toMap(): Map<String, Any?> = mapOf(
            "" to id.guid,
            "property" to property.mapParams,
            "amount" to amount,
            "updated_at" to updatedAt,
            "created_at" to createdAt,
            "loan_milestones" to loanMilestones?.map { it.toMap() },
            "active" to active,
            "loan_number" to number
    )

    companion object {

        // A missing amount becomes 0.0 and a missing "active" becomes true. In the two model
        // parsers a missing active value gives false instead.
        val JSON_PARSER: (JSONObject) -> LoanInfo = {

            LoanInfo(
                    parseRequiredField(it, LoanEntityType.LOAN, ""),
                    LoanProperty.fromJsonFactory(it.optJsonObjectOrEmpty("property")),
                    it.optDouble("amount", 0.0),
                    it.optNestedObjectList("loan_milestones", LoanMilestone.parser),
                    it.optDate("updated_at"),
                    it.optDate("created_at"),
                    it.optBoolean("active", true),
                    it.optStringOr("loan_number", "")
            )
        }

        // A null loan still gives a LoanInfo with an empty guid, an amount of 0.0, null milestones
        // and dates, and active set to false. Null milestone entries are removed before each
        // remaining one is converted with LoanMilestone.fromModel.
        val NETWORK_PARSER: (AppUsersQuery.Loan?) -> LoanInfo = {

            LoanInfo(
                    LoanReference(
                            LoanEntityType.LOAN,
                            it?.guid ?: ""
                    ),
                    LoanProperty.fromAddressFactory(it?.loan_property?.fragments?.loanPropertyFragment),
                    it?.loan_amount ?: 0.0,
                    it?.loan_milestones?.filterNotNull()?.map {
                        LoanMilestone.fromModel(
                                it.fragments.loanMilestoneFragment
                        )
                    },
                    it?.updated_at,
                    it?.created_at,
                    it?.active ?: false,
                    it?.loan_number ?: ""
            )

        }

        // Uses the same field-by-field defaults as NETWORK_PARSER, but reads the fragment's loan
        // type. The two parsers are separate code, so a change to one is not carried over to the
        // other.
        val SUMMARY_PARSER: (LoanAppUserFragment.Loan?) -> LoanInfo = {

            LoanInfo(
                    LoanReference(LoanEntityType.LOAN, it?.guid ?: ""),
                    LoanProperty.fromAddressFactory(it?.loan_property?.fragments?.loanPropertyFragment),
                    it?.loan_amount ?: 0.0,
                    it?.loan_milestones?.filterNotNull()?.map { LoanMilestone.fromModel(it.fragments.loanMilestoneFragment) },
                    it?.updated_at,
                    it?.created_at,
                    it?.active ?: false,
                    it?.loan_number ?: ""
            )
        }
    }
}
