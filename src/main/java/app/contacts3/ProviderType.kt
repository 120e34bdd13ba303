/*
 * Lists provider kinds with an optional label; NOT_CONFIGURED and ERROR have no label, and both
 * SUREFIRE variants share one.
 */
package app.contacts3

enum class ProviderType(val label: String? = null) {
    SUREFIRE("res:surefire"),
    SUREFIRE_REST("res:surefire"),
    TOTAL_EXPERT("res:total_expert"),
    MOCK_VENDOR("res:mock_vendor"),
    NOT_CONFIGURED,
    ERROR
}
