/*
 * Holds the four sections of finding messages and presents them as titled flat lists for display.
 * The factory makes one counter that starts at 1 and converts the sections in a fixed order: risks
 * and eligibility, strengths and weaknesses, verification and approval conditions, then
 * observations. Numbering therefore runs on from one section to the next. toSections and
 * getSectionKeys include only the sections that are present, in that same order, and each section
 * title is a resource key string.
 */
package app.du.mapping

import api.model.Holder
import fragments.AusFindingsType as AusFindingDetailsQuery

/**
 * A null section is left out of both section outputs, while an empty list still counts as a
 * section.
 */
class DuMessages(
        private val risksAndEligibility: List<DuMessage>?,
        private val loanStrengthsWeakness: List<DuMessage>?,
        private val verificationAndApprovalCondition: List<DuMessage>?,
        private val observations: List<DuMessage>?
) {

    companion object Factory {

        // All sections share one counter so messages are numbered consecutively across them
        val factory: (AusFindingDetailsQuery.Messages?) -> DuMessages = { messages ->
            val count = Holder(1)
            val rs = messages?.risksAndEligibility?.map {
                val m = it.fragments.ausFindingMessageType
                DuMessage.factory(m, count)
            }
            val ls = messages?.loanStrengthsWeaknesses?.map {
                val m = it.fragments.ausFindingMessageType
                DuMessage.factory(m, count)
            }
            val vc = messages?.verificationAndApprovalConditions?.map {
                val m = it.fragments.ausFindingMessageType
                DuMessage.factory(m, count)
            }
            val ob = messages?.observations?.map {
                val m = it.fragments.ausFindingMessageType
                DuMessage.factory(m, count)
            }
            DuMessages(rs, ls, vc, ob)
        }
    }

    private fun List<DuMessage>.flatten(): List<DuDetail> {
        // Each message is followed directly by its own attachments. For example, message A with
        // details [a1, a2] and message B with none give [A, a1, a2, B].
        return this.fold(listOf<DuDetail>()) { a,x->
            a + listOf(x as DuDetail) + x.attachments.orEmpty()
        }
    }

    /**
     * This method and getSectionKeys list the sections in the same order and skip the same null
     * ones, so the nth key names the nth section.
     */
    fun toSections(): List<Pair<String, List<DuDetail>>> {
        return listOfNotNull(risksAndEligibility?.run {
            "res:du.risk_eligibility" to flatten()
        },loanStrengthsWeakness?.run {
            "res:du.loan_strengths_weaknesses" to flatten()
        },
        verificationAndApprovalCondition?.run {
            "res:du.verification_approval_conditions" to flatten()
        },
        observations?.run {
            "res:du.observations" to flatten()
        })
    }

    fun getSectionKeys(): List<String> {
        return listOfNotNull(
                risksAndEligibility?.run { "res:du.risk_eligibility" },
                loanStrengthsWeakness?.run { "res:du.loan_strengths_weaknesses" },
                verificationAndApprovalCondition?.run { "res:du.verification_approval_conditions" },
                observations?.run { "res:du.observations" }
        )
    }


    /**
     * Two instances are equal when all four section lists are equal, and a null section equals
     * only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DuMessages) return false
        if (risksAndEligibility != other.risksAndEligibility) return false
        if (loanStrengthsWeakness != other.loanStrengthsWeakness) return false
        if (verificationAndApprovalCondition != other.verificationAndApprovalCondition) return false
        if (observations != other.observations) return false
        return true
    }


    /**
     * The four list hashes are combined with the multiplier 31, a null section counting as 0,
     * which matches the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = risksAndEligibility?.hashCode() ?: 0
        result = 31 * result + (loanStrengthsWeakness?.hashCode() ?: 0)
        result = 31 * result + (verificationAndApprovalCondition?.hashCode() ?: 0)
        result = 31 * result + (observations?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "DUMessages(risksAndEligibility=" + risksAndEligibility +
                ", loanStrengthsWeakness=" + loanStrengthsWeakness +
                ", verificationAndApprovalCondition=" + verificationAndApprovalCondition +
                ", observations=" + observations + ")"
    }
}
