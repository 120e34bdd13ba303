/*
 * A suspend function object that deletes the stored copy by messageGuid, then appends the message
 * to the view model. When displayNotificationIfClosed is set, it also emits the message text on
 * channelGuidSubject.
 */
package com.ralmetia.chat.controllers

import app.channels.ChatMessage
import kotlinx.coroutines.CoroutineScope

internal class SendMessage constructor(
  private val fragment: ChatInputFragment,
  private val message: ChatMessage,
  private val displayNotificationIfClosed: Boolean
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.chatDao.deleteMessage(message.messageGuid)
    fragment.viewModel.appendMessage(message)
    if (displayNotificationIfClosed) {
      fragment.viewModel.channelGuidSubject.onNext(message.text)
    }
  }
}
