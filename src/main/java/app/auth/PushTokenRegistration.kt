/*
 * Runs as a no-argument function that acts only when session storage reports a token. If no push
 * token is stored, it starts a push token lookup without waiting for it. It then blocks the
 * calling thread for up to 60 seconds on a full refresh that skips the session step, and sends
 * failures from either call to the analytics tracker.
 */
package app.auth

import app.loans.Updater
import app.messages.PushTokenRepository
import app.stats.AnalyticsTracker
import javax.inject.Provider
import java.util.concurrent.TimeUnit

class PushTokenRegistration(
    private val storage: Provider<SessionStorage>,
    private val pushTokenRepository: Provider<PushTokenRepository>,
    private val updater: Provider<Updater>,
    private val logUtils: Provider<AnalyticsTracker>
) : () -> Unit {

    override fun invoke() = registerPushToken()

    fun registerPushToken() {
        if (storage.get().hasToken()) {
            if (storage.get().getString("push_token") == null) {
                pushTokenRepository.get().resolvePushToken()
                    .subscribe({ }, { logPushError(logUtils, it) })
            }
            // Because logPushFailure returns true, onErrorComplete turns a failed refresh into
            // completion, so nothing is thrown here. The boolean that blockingAwait returns on
            // timeout is ignored.
            updater.get().skipSessionRefresh().includeProfileRefresh().refreshAll()
                .onErrorComplete { this.logPushFailure(logUtils, it) }
                .blockingAwait(60, TimeUnit.SECONDS)
        }
    }

    private fun logPushError(logUtils: Provider<AnalyticsTracker>, e: Throwable?) {
        logUtils.get().reportError(e)
    }

    private fun logPushFailure(logUtils: Provider<AnalyticsTracker>, throwable: Throwable): Boolean {
        throwable.printStackTrace()
        logUtils.get().reportError(throwable)
        return true
    }
}
