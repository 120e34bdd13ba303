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
