/*
 * Holds one credit report's metadata and the per-bureau scores of the borrower and co-borrower,
 * built by fromResponse from a GetCreditStatusQuery result. The JvmName-renamed getters expose the
 * properties under distinct JVM names. hashCode is written out over all seven constructor
 * properties.
 */
package app.credit

import app.hermes.types.BorrowerRole2
import app.hermes.types.CreditPullType
import unnamed.GetCreditStatusQuery

data class CreditReport(
        var guid: String,
        var creditType: CreditPullType,
        var updatedDate: String,
        var qualifyingScore: Int?,
        var imageUrl: String?,
        var borrowerCreditScores: Map<String, Int>?,
        var coBorrowerCreditScores: Map<String, Int>?
) {
    // The Java-style accessor names the previous-report screens call.

    @JvmName("creditTypeValue")
    fun getCreditType(): CreditPullType = creditType

    @JvmName("qualifyingScoreValue")
    fun getQualifyingScore(): Int? = qualifyingScore

    @JvmName("borrowerCreditScoresValue")
    fun getBorrowerCreditScores(): Map<String, Int>? = borrowerCreditScores

    @JvmName("coBorrowerCreditScoresValue")
    fun getCoBorrowerCreditScores(): Map<String, Int>? = coBorrowerCreditScores

    @JvmName("updatedDateValue")
    fun getUpdatedDate(): String = updatedDate

    companion object {
        /**
         * Takes the first detail entry for each role and ignores any later entries with the same
         * role. A missing role or a null score list leaves that map null.
         */
        fun fromResponse(response: GetCreditStatusQuery.CreditReport): CreditReport {
            val borrowerInfo = response.creditDetails.firstOrNull { it.borrowerType == BorrowerRole2.BORROWER }
            val coBorrowerInfo = response.creditDetails.firstOrNull { it.borrowerType == BorrowerRole2.CO_BORROWER }

            // associate maps each bureau to its score and keeps the last score when a bureau
            // repeats: [(A,700),(A,690)] gives {A=690}.
            val borrowerScores = borrowerInfo?.creditScores?.associate { score -> score.bureau to score.score }

            val coBorrowerScores = coBorrowerInfo?.creditScores?.associate { score -> score.bureau to score.score }

            return CreditReport(response.guid, response.creditType, response.updatedDate, response.qualifyingScore, response.imageUrl, borrowerScores, coBorrowerScores)
        }
    }

    /**
     * Null optional fields contribute 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = result * 31 + creditType.hashCode()
        result = result * 31 + updatedDate.hashCode()
        result = result * 31 + (qualifyingScore?.hashCode()
                ?: 0)
        result = result * 31 + (imageUrl?.hashCode()
                ?: 0)
        result = result * 31 + (borrowerCreditScores?.hashCode()
                ?: 0)
        result = result * 31 + (coBorrowerCreditScores?.hashCode()
                ?: 0)

        return result
    }
}
