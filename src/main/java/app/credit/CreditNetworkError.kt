package app.credit

/**
 * Fields default to empty strings, so an error can be built with no arguments.
 */
data class CreditNetworkError(
    var errorTitle: String = "",
    var errorMessage: String = "",
    var gqlError: String = ""
)
