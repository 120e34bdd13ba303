/*
 * Turns a LetterEmailResponse into a map keyed subject and body.
 */
package app.loan

internal object LetterEmailResponseSerializer : (LetterEmailResponse) -> Map<String, Any> {
    override fun invoke(value: LetterEmailResponse): Map<String, Any> = mapOf(
        "subject" to value.subject,
        "body" to value.body,
    )
}
