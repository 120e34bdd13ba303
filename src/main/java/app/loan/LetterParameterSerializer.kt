/*
 * Writes a LetterParameterResponse back under the keys the parser reads; the map allows null
 * values, so a null loanDocGuid stays as a null entry.
 */
package app.loan

internal object LetterParameterSerializer : (LetterParameterResponse) -> Map<String, Any?> {
    override fun invoke(value: LetterParameterResponse): Map<String, Any?> = mapOf(
        "doc" to value.doc,
        "subject" to value.subject,
        "body" to value.body,
        "cc" to value.ccList,
        "loan_doc_guid" to value.loanDocGuid,
    )
}
