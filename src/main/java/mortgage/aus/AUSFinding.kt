/*
 * Holds one automated underwriting result as a mutable record of amounts, ratios, status and
 * recommendation lines, plus an icon for its risk decision. The companion invoke takes the HTLTV
 * value under a different parameter name and passes every argument by position to the primary
 * constructor, so its order must match the property order. Each FindingIcon subclass pairs a fixed
 * drawable and label string with two theme colours, and the companion factories choose the
 * subclass.
 */
package mortgage.aus

import com.ralmetia.loans.client.s__27013.R
import androidx.compose.ui.graphics.Color
import java.util.Date
import snui.ui.theme.ThemeColors

/**
 * The numeric fields default to 0.0 but are nullable, so an absent value can be held as null
 * rather than zero. Only riskAssessment has no default and must always be given.
 */
data class AUSFinding(
    var guid: String = "",
    var riskAssessment: FindingIcon,
    var loanType: Int = 0,
    var purchasePrice: Double? = 0.0,
    var loanAmount: Double? = 0.0,
    var loanToValueRatio: Double? = 0.0,
    var combinedLoanToValueRatio: Double? = 0.0, // CLTV
    var highTotalLoanToValue: Double? = 0.0, // HTLTV
    var paymentInterestTaxInsurance: Double? = 0.0, // PITI
    var liabilities: Double? = 0.0,
    var frontendDebtToIncomeRatio: Double? = 0.0,
    var backendDebtToIncomeRatio: Double? = 0.0,
    var assetsRequired: Double? = 0.0,
    var assetsVerified: Double? = 0.0,
    var propertyWaiver: Boolean? = false,
    var status: FindingStatus? = null,
    var submissionAt: Date? = null,
    var recommendations: List<String> = listOf(),
) {
    companion object {
        /** A finding built with the mapper's name for the HTLTV ratio (highTotalLoanToValueRatio). */
        operator fun invoke(
            guid: String = "",
            riskAssessment: FindingIcon,
            loanType: Int = 0,
            purchasePrice: Double? = 0.0,
            loanAmount: Double? = 0.0,
            loanToValueRatio: Double? = 0.0,
            combinedLoanToValueRatio: Double? = 0.0,
            highTotalLoanToValueRatio: Double? = 0.0,
            paymentInterestTaxInsurance: Double? = 0.0,
            liabilities: Double? = 0.0,
            frontendDebtToIncomeRatio: Double? = 0.0,
            backendDebtToIncomeRatio: Double? = 0.0,
            assetsRequired: Double? = 0.0,
            assetsVerified: Double? = 0.0,
            propertyWaiver: Boolean? = false,
            status: FindingStatus? = null,
            submissionAt: Date? = null,
            recommendations: List<String> = listOf(),
        ) = AUSFinding(
            guid, riskAssessment, loanType, purchasePrice, loanAmount, loanToValueRatio, combinedLoanToValueRatio,
            highTotalLoanToValueRatio, paymentInterestTaxInsurance, liabilities, frontendDebtToIncomeRatio,
            backendDebtToIncomeRatio, assetsRequired, assetsVerified, propertyWaiver, status, submissionAt, recommendations
        )
    }

    /**
     * The constructor id becomes rank; the labelRes and iconRes of each subclass are fixed and do
     * not come from it.
     */
    sealed class FindingIcon(id: Int) {
        val rank: Int = id

        /** The icons by the risk decision they show, each with its label (rank) string. */
        companion object {
            /**
             * The factory argument is passed as the id, so Approve(3) gives a ThumbsUpIcon whose
             * rank is 3, while its labelRes stays the thumbs-up string.
             */
            fun Approve(labelRes: Int): FindingIcon = ThumbsUpIcon(labelRes)

            fun Refer(labelRes: Int): FindingIcon = QuestionMarkIcon(labelRes)

            /**
             * Other and Refer give different drawables but the same rose and sand colour pair.
             */
            fun Other(labelRes: Int): FindingIcon = ThumbsDownIcon(labelRes)
        }
        private val code = id

        abstract val labelRes: Int
        abstract val iconRes: Int
        abstract val expiryTime: Color
        abstract val displayTime: Color

        /**
         * Only this icon uses the ocean and ivory pair.
         */
        class ThumbsUpIcon(id: Int) : FindingIcon(id) {
            override val iconRes: Int = R.drawable.sn_icon_thumbs_up
            override val labelRes: Int = R.string.snui_thumbs_up_icon
            /**
             * These are ThemeColors values: each icon's pair carries colours rather than durations.
             */
            override val expiryTime = ThemeColors.ocean
            override val displayTime = ThemeColors.ivory
        }

        class ThumbsDownIcon(id: Int) : FindingIcon(id) {
            override val iconRes: Int = R.drawable.sn_icon_thumbs_down
            override val labelRes: Int = R.string.snui_thumbs_down_icon
            override val expiryTime = ThemeColors.rose
            override val displayTime = ThemeColors.sand
        }

        class QuestionMarkIcon(id: Int) : FindingIcon(id) {
            override val iconRes: Int = R.drawable.sn_icon_question_mark
            override val labelRes: Int = R.string.snui_question_mark_icon
            override val expiryTime = ThemeColors.rose
            override val displayTime = ThemeColors.sand
        }
    }

}
