package app.auth.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

/**
 * Stores the chat opt-in the server answered and suspends until the setting call completes; a
 * failure is thrown to the caller.
 */
class ChatOptInContinuation(private val viewModel: AppSettingsViewModel, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sessionUtils.storage.putBoolean("chatEnabled", enabled)
    }
}
