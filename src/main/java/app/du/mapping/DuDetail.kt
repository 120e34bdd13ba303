/*
 * Models the detail items a DU finding is broken into for display: labeled text entries, lists,
 * string-keyed tables and a parsed recommendation. The other mapping files build these values and
 * group them into named sections. Recommendation.parse is the only logic here, and it turns free
 * recommendation text into a fixed type with matching assessment and label keys.
 */
package app.du.mapping

import java.util.Locale

sealed class DuDetail {

    /**
     * The three entry kinds hold the same label and mutable value, so code that handles them can
     * tell them apart only by their type.
     */
    sealed class LabeledEntry: DuDetail() {
        class KeyValueEntry(
                val label: String,
                var value: String
        ): LabeledEntry()

        class LabelEntry(
                val label: String,
                var value: String
        ): LabeledEntry()

        class NoteEntry(
                val label: String,
                var value: String
        ): LabeledEntry()
    }

    class FactorList(
            val factors: List<String>
    ): DuDetail()

    class MapDetail(
            val table: Map<String, String>
    ): DuDetail()

    class NamedTable(
            val name: String,
            val table: Map<String, String>
    ): DuDetail()

    class NamedScores(
            val name: String,
            val scores: List<String>
    ): DuDetail()

    /**
     * Values in each map may be null, unlike the tables in MapDetail and NamedTable.
     */
    class MapList(
            val list: List<Map<String, String?>>
    ): DuDetail()

    class Recommendation(
            val type: RecommendationType,
            val assessments: List<String>,
            val labels: List<String>
    ): DuDetail() {


        companion object {
            /**
             * Matching is a substring test on the text lowercased with the default locale, so case
             * does not matter, and the first branch that matches wins.
             */
            fun parse(recommendation: String): Recommendation {
                val r = recommendation.lowercase(Locale.getDefault())
                return when {
                    // This is checked before "eligible" because any text containing "ineligible"
                    // also contains "eligible": "Approve/Ineligible" would otherwise map to
                    // APPROVE_ELIGIBLE.
                    r.contains("ineligible") ->
                        Recommendation(
                                type = RecommendationType.APPROVE_INELIGIBLE,
                                assessments = listOf("res:du.approve", "res:du.ineligible"),
                                labels = listOf("res:du.credit_assessment","res:du.eligibility_assessment")
                        )

                    r.contains("eligible") ->
                        Recommendation(
                                type = RecommendationType.APPROVE_ELIGIBLE,
                                assessments = listOf("res:du.approve", "res:du.eligible"),
                                labels = listOf("res:du.credit_assessment","res:du.eligibility_assessment")
                        )

                    // Text with none of the three words falls through to OUT_OF_SCOPE, so unknown
                    // recommendation wording still produces a Recommendation.
                    r.contains("caution") ->
                        Recommendation(
                                type = RecommendationType.REFER_WITH_CAUTION,
                                assessments = listOf("res:du.refer_with_caution"),
                                labels = listOf("res:du.caution_label")
                        )

                    else ->
                        Recommendation(
                                type = RecommendationType.OUT_OF_SCOPE,
                                assessments = listOf("res:du.out_of_scope"),
                                labels = listOf("res:du.out_of_scope_message")
                        )
                }
            }
        }

        enum class RecommendationType {
            APPROVE_ELIGIBLE,
            APPROVE_INELIGIBLE,
            REFER_WITH_CAUTION,
            OUT_OF_SCOPE
        }

    }

}
