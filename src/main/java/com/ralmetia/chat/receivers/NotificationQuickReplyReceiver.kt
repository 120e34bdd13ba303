/*
 * Sends the text typed into a notification's inline reply as a chat message from the signed-in
 * user. The reply is read from RemoteInput under the "reply" key and wrapped in a ChatMessage for
 * the channel in "channel_guid". It is then handed to SNChatServiceProvider.send, which marks the
 * channel read once sending succeeds.
 */
package com.ralmetia.chat.receivers

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.auth.SessionStorage
import app.channels.ChatMessage
import chat.ChannelSummaryCache
import chat.ChatUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.SNChatServiceProvider
import java.util.Date
import javax.inject.Inject

class NotificationQuickReplyReceiver : BroadcastReceiver() {
    @Inject lateinit var snChatServiceProvider: SNChatServiceProvider
    @Inject lateinit var chatRepository: ChannelSummaryCache
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var chatUtils: ChatUtils
    /**
     * Built on first use, after inject has run, from the stored first and last names joined by one
     * space.
     */
    private val fullName by lazy { sessionStorage.getString("first_name") + " " + sessionStorage.getString("last_name") }

    private fun inject() {
        GlobalApplication.component.inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject()
        val replyResults = RemoteInput.getResultsFromIntent(intent)
        val reply = replyResults?.getCharSequence("reply")
        // A missing or blank reply sends nothing and leaves the channel's read state unchanged.
        if (reply.isNullOrBlank()) return

        val channelGuid = intent.getStringExtra("channel_guid") ?: ""
        val message = ChatMessage(channelGuid = channelGuid, isFromMe = true, name = fullName, date = Date(), text = reply.toString())
        val callback: () -> Unit = {chatUtils.markChannelRead(channelGuid)}

        // Because retry is true, send skips its ten-second undelivered check for this message.
        snChatServiceProvider.send(message, true, callback)
    }
}
