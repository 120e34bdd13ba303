/*
 * Builds a DUFinding from the AusFindings fragment and exposes it as header entries and named
 * detail sections. The companion factory turns each optional source field into a KeyValueEntry or
 * null and parses the recommendation. It hands mortgage, property and message data to their own
 * factories. After that, toEntries gives the flat header list, and toSectionNames and toSectionMap
 * give the section keys in display order and their contents.
 */
package app.du.mapping

import app.du.mapping.DuDetail.LabeledEntry.KeyValueEntry
import app.du.mapping.DuDetail.Recommendation
import fragments.AusFindingsType as AusFindings
import app.json2.DateFormats

/**
 * Sealed class with a single member class, [DUFinding].
 */
sealed class DuFindingModel {

    /**
     * The mapped values are held privately. Apart from recommendation, callers reach them only
     * through the three conversion methods below.
     */
    data class DUFinding(
            private val ausId: KeyValueEntry,
            val recommendation: Recommendation,
            private val borrowers: List<KeyValueEntry>,
            private val lenderLoanNumber: KeyValueEntry?,
            private val submissionNumber: KeyValueEntry?,
            private val submissionDate: KeyValueEntry?,
            private val resultsDate: KeyValueEntry?,
            private val submittedBy: KeyValueEntry?,
            private val mortgageInformation: DuMortgageInformation,
            private val propertyInformation: DuPropertyInformation,
            private val messages: DuMessages
    ) : DuFindingModel() {

        /**
         * Maps the two fixed section keys to their field lists even when a list is empty, then
         * adds the message sections. Because later entries win in plus, a message section whose
         * key matches one of the first two would replace it.
         */
        fun toSectionMap(): Map<String, List<DuDetail>> {
            val result = mapOf(
                    "res:du.mortgage_information" to mortgageInformation.fields,
                    "res:du.property_information" to propertyInformation.fields
            )
            .plus(messages.toSections())
            return result
        }

        /**
         * Unlike toSectionMap, this drops the mortgage and property keys when their fields are
         * empty, so the names list can be shorter than the map's key set.
         */
        fun toSectionNames(): List<String> {
            return listOfNotNull(
                mortgageInformation.fields.takeIf { !it.isEmpty() }?.let{"res:du.mortgage_information"},
                propertyInformation.fields.takeIf { !it.isEmpty() }?.let{"res:du.property_information"}
            ).plus(messages.getSectionKeys())
        }

        /**
         * listOfNotNull leaves out absent optional entries. The borrowers are spread in right
         * after the casefile id, so the order stays fixed however many fields are present.
         */
        fun toEntries(): List<DuDetail> {
            return listOfNotNull(
                ausId,
                *borrowers.toTypedArray(),
                lenderLoanNumber,
                submissionNumber,
                submissionDate,
                resultsDate,
                submittedBy)
        }

        companion object {
            val factory = { finding: AusFindings ->
                val ausId = KeyValueEntry(
                        label = "res:du.casefile_id",
                        value = finding.ausIdentifier
                )
                val recommendation = Recommendation.parse(finding.recommendation)
                val borrowers = finding.borrowers?.mapIndexedNotNull { i, b ->
                    b.borrowerName?.let {
                        // mapIndexedNotNull keeps the source index, so a borrower with no name
                        // leaves a gap: names [A, null, C] give Borrower 1 and Borrower 3. A null
                        // borrowers list gives no entries. These labels are plain text rather than
                        // res: keys.
                        KeyValueEntry(
                                label = "Borrower ${i + 1}",
                                value = it
                        )
                    }
                } ?: emptyList()
                val lenderLoanNumber = finding.lenderLoanNumber?.let { ln ->
                    KeyValueEntry(
                            label = "res:du.lender_loan_number",
                            value = ln
                    )
                }
                val submissionNumber = finding.submissionNumber?.let { sn ->
                    KeyValueEntry(
                            label = "res:du.submission_number",
                            value = sn
                    )
                }
                val resultsDate = finding.resultsDate?.let { rd ->
                    KeyValueEntry(
                            label = "res:du.results_date",
                            value = DateFormats.formatDate(rd)
                    )
                }
                val submissionDate = finding.submissionDate?.let { sd ->
                    KeyValueEntry(
                            label = "res:du.submission_date",
                            value = DateFormats.formatDate(sd)
                    )
                }
                val submittedBy = if (finding.submittedBy.isBlank()) {
                    // A blank submitter, such as one that is whitespace only, yields no entry, so
                    // toEntries omits it.
                    null
                } else {
                    KeyValueEntry(
                            label = "res:du.submitted_by",
                            value = finding.submittedBy
                    )
                }
                val mortgageInformation = DuMortgageInformation.factory(
                        finding.loanDetail, finding.analysis, finding.property)
                val propertyInformation = DuPropertyInformation.factory(finding.property)
                val messages = DuMessages.factory(finding.messages)
                DUFinding(
                        ausId,
                        recommendation,
                        borrowers,
                        lenderLoanNumber,
                        submissionNumber,
                        submissionDate,
                        resultsDate,
                        submittedBy,
                        mortgageInformation,
                        propertyInformation,
                        messages
                )
            }
        }

    }

}
