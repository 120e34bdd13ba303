/*
 * When a chat notification is dismissed, this reads the "channel_guid" extra, defaulting to an
 * empty string, and passes it to ChatUtils.updateLastUpdated without opening any screen.
 */
package com.ralmetia.chat.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import chat.ChatUtils
import com.ralmetia.GlobalApplication
import javax.inject.Inject

class NotificationDismissedReceiver : BroadcastReceiver() {
    @Inject lateinit var chatUtils: ChatUtils

    private fun inject() {
        GlobalApplication.component.inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject()
        val channelGuid = intent.getStringExtra("channel_guid") ?: ""
        chatUtils.updateLastUpdated(channelGuid)
    }
}
