package app.config

abstract class AppConfigBase {
    abstract val appId: String
    abstract val appName: String
    abstract val fallbackId: String
    abstract val notConnectedMessage: String
    abstract val passcodeLength: Int
    abstract val primaryId: String
    abstract val versionCode: Int
    abstract val versionName: String

    abstract val guid: String

    /** An activation code built into this app, used instead of the server's lookup ("" for none). */
    open val activationCodeOverride: String = ""

    /** The activation code to fall back on when the lookup finds none and the code is overridden. */
    open val defaultActivationCode: String = ""

    val isActivationCodeOverridden: Boolean
        get() = activationCodeOverride.isNotBlank()

    /**
     * A blank primary id (empty or whitespace only) falls back to fallbackId, and the fallback
     * itself is never checked for blankness.
     */
    val effectiveId: String
        get() = if (primaryId.isBlank()) fallbackId else primaryId

    val hasId: Boolean
        get() = !primaryId.isBlank() || !effectiveId.isBlank()

    /**
     * Only emptiness is tested, so a guid made of whitespace still counts as present.
     */
    val hasGuid: Boolean
        get() = guid.isNotEmpty()

    val fileProviderAuthority: String
        get() = "com.examplelender.loans.client.sn_file_provider.s__27013"
}
