/*
 * Represents one borrower and optional co-borrower pair with its index and id, built either from a
 * JSON object or from a BorrowerPairFragment and turned back into a map. Both builders hand each
 * side to LoanBorrower's mappers, so the per-borrower parsing lives there. asMap writes under the
 * same keys that FROM_JSON reads.
 */
package app.loan

import app.fragments.BorrowerPairFragment
import app.json2.optNonBlankString
import app.json2.optObject
import org.json.JSONObject

data class BorrowerPair(
    val index: Int = 0,
    val pairId: String? = null,
    val borrower: LoanBorrower? = null,
    val coBorrower: LoanBorrower? = null
) {
    /**
     * A missing borrower side stays in the map as a null value rather than being dropped, because
     * ?. only skips the toMap call.
     */
    fun asMap() = mapOf(
        "index" to index,
        "pair_id" to pairId,
        "borrower" to borrower?.toMap(),
        "coborrower" to coBorrower?.toMap()
    )

    companion object {
        private val FROM_JSON: (JSONObject) -> BorrowerPair = {
            BorrowerPair(
                index = it.optInt("index", 0),
                pairId = it.optNonBlankString("pair_id"),
                borrower = it.optObject("borrower", LoanBorrower.fromJsonMapper),
                coBorrower = it.optObject("coborrower", LoanBorrower.fromJsonMapper)
            )
        }

        private val FROM_PAIR: (BorrowerPairFragment) -> BorrowerPair = { pair ->
            BorrowerPair(
                index = pair.pair_index,
                pairId = pair.pair_id,
                borrower = pair.borrower?.let {
                    // Both sides read the nested LoanBorrowerFragment; a null borrower or
                    // co-borrower stays null.
                    LoanBorrower.fromDtoMapper(it.fragments.loanBorrowerFragment)
                },
                coBorrower = pair.co_borrower?.let {
                    LoanBorrower.fromDtoMapper(it.fragments.loanBorrowerFragment)
                }
            )
        }

        val fromJson: (JSONObject) -> BorrowerPair get() = FROM_JSON
        val fromPair: (BorrowerPairFragment) -> BorrowerPair get() = FROM_PAIR
    }
}
