package app.loan

import app.fragments.LoanAppUserFragment
import app.json2.optBooleanOr
import app.json2.optDate
import app.json2.optDoubleOr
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

    fun toMap(): Map<String, Any?> = mapOf(
            "" to id.guid,
            "property" to property.toMap(),
            "amount" to amount,
            "updated_at" to updatedAt,
            "created_at" to createdAt,
            "loan_milestones" to loanMilestones?.map { it.toMap() },
            "active" to active,
            "loan_number" to number
    )

    companion object {

        val JSON_PARSER: (JSONObject) -> LoanInfo = {

            LoanInfo(
                    it.parseRequiredField(LoanEntityType.LOAN, ""),
                    LoanProperty.fromJsonFactory(it.optJsonObjectOrEmpty("property")),
                    it.optDoubleOr("amount", 0.0),
                    it.optNestedObjectList("loan_milestones", LoanMilestone.PARSER),
                    it.optDate("updated_at"),
                    it.optDate("created_at"),
                    it.optBooleanOr("active", true),
                    it.optStringOr("loan_number", "")
            )
        }

        val NETWORK_PARSER: (AppUsersQuery.Loan?) -> LoanInfo = {

            LoanInfo(
                    LoanReference(
                            LoanEntityType.LOAN,
                            it?.guid ?: ""
                    ),
                    LoanProperty.fromAddressFactory(it?.loanProperty?.fragments?.loanPropertyFragment),
                    it?.loanAmount ?: 0.0,
                    it?.loanMilestones?.filterNotNull()?.map {
                        LoanMilestone.fromModel(
                                it.fragments.loanMilestoneFragment
                        )
                    },
                    it?.updatedAt,
                    it?.createdAt,
                    it?.active ?: false,
                    it?.loanNumber ?: ""
            )

        }

        val SUMMARY_PARSER: (LoanAppUserFragment.Loan?) -> LoanInfo = {

            LoanInfo(
                    LoanReference(LoanEntityType.LOAN, it?.guid ?: ""),
                    LoanProperty.fromAddressFactory(it?.loanProperty?.fragments?.loanPropertyFragment),
                    it?.loanAmount ?: 0.0,
                    it?.loanMilestones?.filterNotNull()?.map { LoanMilestone.fromModel(it.fragments.loanMilestoneFragment) },
                    it?.updatedAt,
                    it?.createdAt,
                    it?.active ?: false,
                    it?.loanNumber ?: ""
            )
        }
    }
}
