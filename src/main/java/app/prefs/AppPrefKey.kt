/*
 * Lists the app's string preference keys, each with its stored name and whether it outlives a
 * session.
 */
package app.prefs

/**
 * String preferences of the app. A null or empty value removes the key unless isAllowEmpty;
 * keys kept across sessions survive clearNonPersistent (sign-out).
 */
enum class AppPrefKey(
    override val key: String,
    val defaultValue: String? = null,
    val isAllowEmpty: Boolean = false,
    private val keepAcrossSessions: Boolean = false,
) : PrefKey3 {
    /**
     * The device, environment, dev-tools and activation keys survive across sessions. No entry
     * passes defaultValue or isAllowEmpty, so every key has a null default and does not allow
     * empty values.
     */
    DEVICE_ID("device_id", keepAcrossSessions = true),
    ENV("env", keepAcrossSessions = true),
    FEATURE_ENV("feature_env", keepAcrossSessions = true),
    DEV_TOOLS_ENABLED("dev_tools_enabled", keepAcrossSessions = true),
    ACTIVATION_CODE("activation_code", keepAcrossSessions = true),
    REGISTRATION_ACTIVATION_CODE("registration_activation_code", keepAcrossSessions = true),
    /**
     * From here on, every key uses the default keepAcrossSessions of false.
     */
    AUTH_GUID("auth_guid"),
    TWO_FACTOR_AUTH_TOKEN("two_factor_auth_token"),
    PROFILE_VERSION("profile_version"),
    CONTACTS_CACHE("contacts_cache"),
    STATE("state"),
    COUNTY("county"),
    DEFAULT_LO_STATE("default_lo_state"),
    CURRENT_DOC_UPLOAD_EVENT("current_doc_upload_event"),
    CUSTOM_LOAN_FILTERS("custom_loan_filters"),
    CUSTOM_LOAN_FILTER_VALUES("custom_loan_filter_values"),
    CUSTOM_LOAN_APP_FILTER_VALUES("custom_loan_app_filter_values"),
    LAST_LOAN_GUID("last_loan_guid"),
    MY_LOAN_SCREEN_TITLE("my_loan_screen_title"),
    PRICING_VENDOR("pricing_vendor"),
    SEEN_IN_APP_FEEDBACK_LINK("seen_in_app_feedback_link"),
    WOOTRICS_CLIENT_ID("wootrics_client_id"),
    WOOTTRICS_ACCOUNT_TOKEN("wootrics_account_token"),
    WOOTRICS_MESSAGE("wootrics_message");

    /**
     * Answers PrefKey3 from the private constructor flag.
     */
    override fun isKeepAcrossSessions(): Boolean {
        return keepAcrossSessions
    }
}
