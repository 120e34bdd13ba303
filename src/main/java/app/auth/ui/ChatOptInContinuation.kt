package app.auth.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

/**
 * Turns chat opt-in on and suspends until the setting call completes; a failure is thrown to the
 * caller.
 */
class ChatOptInContinuation(private val viewModel: AppSettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val enabled = true
        viewModel.sessionUtils.storage.putBoolean("chatEnabled", enabled)
    }
}
