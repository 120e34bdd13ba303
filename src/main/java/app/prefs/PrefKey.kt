/*
 * Lists boolean preference keys, each pairing a stored key string with a default value and a flag
 * saying whether the value survives Preferences.clearNonPersistent. Entries default to false and
 * are removed by that clear unless marked otherwise.
 */
package app.prefs

enum class PrefKey(
    override val key: String,
    val defaultValue: Boolean = false,
    private val keepAcrossSessions: Boolean = false,
) : PrefKey3 {
    HAS_SEEN_SCANNER_TIPS("hasSeenScannerTipes"),
    HAS_SEEN_FEEDBACK_BANNER("hasSeenFeedbackBanner"),
    HAS_SEEN_LOAN_CONTEXT_TIP("hasSeenLoanContextTip"),
    SCANNER_FLASH_ON("scannerFlashOn"),
    FORCE_DOCUMENT_REFRESH("force_document_refresh"),
    HAS_SEEN_AF_PRO_TIP("hasSeenAFProTip"),
    /**
     * The only entry here whose default is true, so it reads as enabled until set.
     */
    CALLER_ID_ENABLED("caller_id_enabled", defaultValue = true),
    DISMISSED_ONBOARDING_CARD("dismissedOnboardingCard", defaultValue = false),

    // Whether dev tools are enabled.
    DEV_TOOLS_ENABLED("dev_tools_enabled", defaultValue = false, true),
    /**
     * The third positional argument, true, keeps this key when session values are cleared.
     */
    HEAP_EV_PAIRING_ON("heap_ev_pairing_on", defaultValue = false, true);

    override fun isKeepAcrossSessions(): Boolean {
        return keepAcrossSessions
    }


}
