/*
 * Possible outcomes of sending a letter: unknown, sent, or an error.
 */
package pdf

sealed class SendLetterResult {
    object Unknown : SendLetterResult()
    object Sent : SendLetterResult()
    data class SendLetterError(val error: String?) : SendLetterResult()
}
