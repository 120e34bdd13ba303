/*
 * Carries a credit request's error title, message and gqlError text, each defaulting to an empty
 * string.
 */
package app.credit

data class CreditNetworkError(
    var errorTitle: String = "",
    var errorMessage: String = "",
    var gqlError: String = ""
) {
    // The Java-style accessor names some credit screens call.

    @JvmName("gqlErrorText")
    fun getGqlError(): String = gqlError

    /**
     * The renamed JVM names avoid clashes with the property accessors.
     */
    @JvmName("assignErrorTitle")
    fun setErrorTitle(title: String) {
        errorTitle = title
    }

    @JvmName("assignErrorMessage")
    fun setErrorMessage(message: String) {
        errorMessage = message
    }
}
