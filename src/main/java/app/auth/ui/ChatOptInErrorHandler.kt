/*
 * On a failed chat opt-in call, ignores the error and sets the view model's loadingFlag to the
 * enabled value of the given mutation result.
 */
package app.auth.ui

import app.json2.setValueSafe
import unnamed.EnableChatMutation

class ChatOptInErrorHandler(private val viewModel: AppSettingsViewModel, private val enableContextualChat: EnableChatMutation.Enable_contextual_chat) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        handleError(throwable)
    }

    private fun handleError(@Suppress("UNUSED_PARAMETER") throwable: Throwable?) {
        viewModel.loadingFlag.setValueSafe(enableContextualChat.enabled)
    }
}
