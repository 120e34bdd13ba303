/*
 * Models one credit report decoded from JSON. The companion parser reads snake_case keys into the
 * constructor and hands the nested owner object to Owner.parser, which uses LoanBorrower.parser
 * for each borrower. The six private per-bureau score strings are exposed only through the two
 * Score lists, which are built once at construction. responseBodyConverter wraps the same parser
 * via jsonResponseConverter, and CreditReportsResponse reuses the parser for each list element.
 */
package creditreport

import app.json.jsonResponseConverter
import app.json2.DateParser
import app.json2.optObject
import app.json2.optStringOr
import org.json.JSONObject

/**
 * Object representing an individual credit report
 */
data class CreditReport(val guid: String,
                   val message: String,
                   private val creditRefNumber: String,
                   val orderDate: String,
                   val owner: Owner?,
                   private val borrowerScoreTransunion: String,
                   private val borrowerScoreEquifax: String,
                   private val borrowerScoreExperian: String,
                   private val coborrowerScoreTransunion: String,
                   private val coborrowerScreEquifax: String,
                   private val coborrowerScoreExperian: String,
                   val hasViewableReport: Boolean) {

    // Only bureaus that actually reported a score are kept
    val borrowerScores = listOf(Score(Bureau.TRANSUNION, borrowerScoreTransunion),
            Score(Bureau.EQUIFAX, borrowerScoreEquifax),
            Score(Bureau.EXPERIAN, borrowerScoreExperian))
            .filter { DateParser.isPresent(it.score) }

    /**
     * Built the same way as borrowerScores, keeping the TransUnion, Equifax, Experian order. The
     * list is empty when none of the three coborrower strings passes DateParser.isPresent.
     */
    val coborrowerScores = listOf(Score(Bureau.TRANSUNION, coborrowerScoreTransunion),
            Score(Bureau.EQUIFAX, coborrowerScreEquifax),
            Score(Bureau.EXPERIAN, coborrowerScoreExperian))
            .filter { DateParser.isPresent(it.score) }

    /**
     * Because the class is inner, each Score holds a reference to its enclosing CreditReport and
     * can only be created through an instance.
     */
    inner class Score(val source: Bureau, val score: String)

    enum class Bureau {
        TRANSUNION,
        EQUIFAX,
        EXPERIAN;

        /**
         * Display code gets the constant name passed through DateParser.formatName, not the raw
         * uppercase enum name.
         */
        override fun toString(): String = DateParser.formatName(name)
    }

    /**
     * Every parameter has a default, so an Owner can be built with no arguments; either borrower
     * may be null.
     */
    data class Owner(private val ownerGuid: String = "", val loanBorrower: LoanBorrower? = null, val loanCoBorrower: LoanBorrower? = null) {

        companion object {

            val parser: (JSONObject) -> Owner = {
                Owner(
                        it.optStringOr("owner_guid", ""),
                        it.optObject("loan_borrower", LoanBorrower.parser),
                        it.optObject("loan_co_borrower", LoanBorrower.parser)
                )
            }

        }

    }

    data class LoanBorrower(val fullName: String = "") {
        companion object {

            val parser: (JSONObject) -> LoanBorrower = {
                LoanBorrower(
                        it.optStringOr("full_name", "")
                )
            }

        }

    }

    companion object {

        /**
         * The message is read from the key given as message.message, and optBoolean yields false
         * when viewable_report is absent or not a boolean. Every other string falls back to empty,
         * which leaves that bureau out of the score lists only if DateParser.isPresent rejects an
         * empty string.
         */
        val parser: (JSONObject) -> CreditReport = {
            CreditReport(
                    it.optStringOr("guid", ""),
                    it.optStringOr("message.message", ""),
                    it.optStringOr("credit_ref_number", ""),
                    it.optStringOr("order_date", ""),
                    it.optObject("owner", Owner.parser),
                    it.optStringOr("borrower_score_transunion", ""),
                    it.optStringOr("borrower_score_equifax", ""),
                    it.optStringOr("borrower_score_experian", ""),
                    it.optStringOr("coborrower_score_transunion", ""),
                    it.optStringOr("coborrower_score_equifax", ""),
                    it.optStringOr("coborrower_score_experian", ""),
                    it.optBoolean("viewable_report", false)
            )
        }

        val responseBodyConverter = jsonResponseConverter(parser)

    }

}
