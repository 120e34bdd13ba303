/*
 * Builds one notification channel and registers it with the system on Android O and later.
 * createChannelsIfNeeded gets the list from getChannels, which wraps createChannel's result, and
 * hands each channel to NotificationManager.
 */
package app.messages

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R

class NotificationChannels(private val application: GlobalApplication) {
    companion object

    fun getChannels(): List<NotificationChannel> {
        return listOf(
            createChannel()
        )
    }

    fun createChannel(): NotificationChannel {
        // Notifications must be posted with the same channel id to land in this channel.
        val channel = NotificationChannel(
            "sn_main_channel",
            application.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(100)
        return channel
    }

    fun createChannelsIfNeeded() {
        // NotificationChannel and createNotificationChannel exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            getChannels().forEach {
                // Re-registering an existing id changes only its name and description, not
                // importance, lights or vibration.
                notificationManager.createNotificationChannel(it)
            }
        }
    }
}
