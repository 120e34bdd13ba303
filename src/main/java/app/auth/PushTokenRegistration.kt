package app.auth

import app.loans.Updater
import app.messages.PushTokenRepository
import app.stats.AnalyticsTracker
import xh.a_2
import java.util.concurrent.TimeUnit

/**
 * Each dependency is fetched through get() only when registration runs.
 */
class PushTokenRegistration(
    private val storage: a_2<SessionStorage>,
    private val pushTokenRepository: a_2<PushTokenRepository>,
    private val updater: a_2<Updater>,
    private val logUtils: a_2<AnalyticsTracker>
) : () -> Unit {

    override fun invoke() = registerPushToken()

    fun registerPushToken() {
        if (storage.get().hasToken()) {
            // A push token is fetched only if none is stored. The refresh runs either way.
            if (storage.get().getString2("push_token") == null) {
                pushTokenRepository.get().fetchPushToken()
                    .subscribe({ }, { logPushError(logUtils, it) })
            }
            // This blocks the calling thread for up to 60 seconds. Errors are logged and
            // swallowed, so the wait ends without throwing.
            updater.get().skipSessionRefresh().includeProfileRefresh().refresh()
                .onErrorComplete { this.logPushFailure(logUtils, it) }
                .blockingAwait(60, TimeUnit.SECONDS)
        }
    }

    private fun logPushError(logUtils: a_2<AnalyticsTracker>, e: Throwable?) {
        logUtils.get().reportError(e)
    }

    private fun logPushFailure(logUtils: a_2<AnalyticsTracker>, throwable: Throwable): Boolean {
        throwable.printStackTrace()
        logUtils.get().reportError(throwable)
        return true
    }
}
