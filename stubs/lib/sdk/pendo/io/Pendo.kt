/* Stand-in for the Pendo SDK (sdk.pendo.io, not served by Maven Central): only the call the app makes,
 * Pendo.startSession. It keeps the current visitor and account locally instead of sending them to Pendo. */
package sdk.pendo.io

object Pendo {

    /** The visitor and account of a started session, with their metadata. */
    data class Session(
        val visitorId: String?,
        val accountId: String?,
        val visitorData: Map<String, Any?>,
        val accountData: Map<String, Any?>,
    )

    @Volatile
    var currentSession: Session? = null
        private set

    @JvmStatic
    fun startSession(visitorId: String?, accountId: String?, visitorData: Map<String, Any?>?, accountData: Map<String, Any?>?) {
        currentSession = Session(visitorId, accountId, visitorData.orEmpty(), accountData.orEmpty())
    }
}
