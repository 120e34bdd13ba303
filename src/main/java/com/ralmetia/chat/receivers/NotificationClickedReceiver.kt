/*
 * Handles a tap on a chat notification. It opens the standalone chat screen for the channel in the
 * intent's "channel_guid" extra, then passes that id to ChatUtils.updateLastUpdated.
 */
package com.ralmetia.chat.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import chat.ChatUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivityStandalone
import javax.inject.Inject

class NotificationClickedReceiver : BroadcastReceiver() {
    @Inject lateinit var chatUtils: ChatUtils

    private fun inject() {
        GlobalApplication.component.inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject()
        val channelGuid = intent.getStringExtra("channel_guid") ?: ""

        val chatIntent = Intent(context, ChatActivityStandalone::class.java)
        // Android requires NEW_TASK when an activity is started from a non-Activity context such
        // as a receiver's.
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        chatIntent.putExtra("channel_guid", channelGuid)
        context.startActivity(chatIntent)

        chatUtils.updateLastUpdated(channelGuid)
    }
}
