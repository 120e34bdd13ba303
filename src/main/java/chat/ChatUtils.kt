/*
 * Stores incoming chat messages, keeps the channel summary cache current, and posts Android
 * message notifications with open, dismiss and quick-reply actions. A message enters through
 * handlePushMessage or directly through handleMessage. It is saved through the repository, applied
 * to the cached summary by upsertChannelSummary, and, when the notification rules allow, passed
 * with recent messages to showChannelNotification. The mutable activeChannelGuid and pushEnabled
 * fields are shared by every caller and suppress notifications. Marking a channel read goes
 * through createOrUpdateChannel, which runs a server mutation, then cancels the notification,
 * refreshes the last-updated record and re-upserts the cached summary.
 */
package chat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import app.chat.db.ChatRepository
import app.channels.Channel
import app.channels.ChannelSummary
import app.channels.ChatMessage
import app.channels.LastUpdated
import app.channels.User
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.receivers.NotificationClickedReceiver
import com.ralmetia.chat.receivers.NotificationDismissedReceiver
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIAvatar
import app.json2.mutateWithProvider
import app.json2.second
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Random
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.stats.AnalyticsTracker
import app.messages.PushNotificationHandler
import app.api.ServiceManager
import app.auth.SessionStorage
import unnamed.CreateOrUpdateChannelReadMutation

/**
 * A single injected instance holds the activeChannelGuid and pushEnabled flags, so a value set by
 * one screen affects notifications from every caller.
 */
@Singleton
class ChatUtils @Inject constructor
    (private val app: GlobalApplication,
     val sessionStorage: SessionStorage,
     val chatDAO: ChatRepository,
     val channelSummaryCache: ChannelSummaryCache,
     private val logUtils: AnalyticsTracker,
     private val snServiceProvider: ServiceManager) {

    // A message whose channelGuid equals this gets no notification from handleMessage,
    // handlePushMessage or setMessageFailed, unless forceShowNotification is set; null matches no
    // channel.
    var activeChannelGuid: String? = null
    // When false, handleMessage and handlePushMessage post nothing, but forceShowNotification and
    // setMessageFailed still notify.
    var pushEnabled = true
    // Read once, on the first notification built, so later name changes in the session are not
    // seen; "Ann" and "Lee" give "Ann Lee".
    private val fullName: String by lazy {sessionStorage.getString("first_name") + " " + sessionStorage.getString("last_name")}

    // The id must be the one the notification was posted with, which is channel.channelId for
    // normal chat notifications in showChannelNotification.
    fun cancelNotification(channelId: Int) {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(channelId)
    }

    // With a cached summary, applies the message (counting it unread when asked) and writes it
    // back; with none, returns whatever fetchChannelSummary gives, without applying the message,
    // and that may be null.
    private suspend fun upsertChannelSummary(message: ChatMessage, unRead: Boolean): ChannelSummary? {
        var summary: ChannelSummary? = channelSummaryCache.findSummary(message.channelGuid)
        summary = summary
            ?.withMessage(message, unRead)
            ?.also { channelSummaryCache.upsertSummary(it) }
            ?: channelSummaryCache.fetchChannelSummary(message.channelGuid)
        return summary
    }

    suspend fun handleMessage(message: ChatMessage, forceShowNotification: Boolean = false) {
        // Messages are de-duplicated by messageGuid; a stored copy means this one was already seen
        // and must not notify again.
        val dupMessage = chatDAO.loadMessage(message.messageGuid)

        if(dupMessage == null)
            chatDAO.saveMessage(message)

        // The user's own messages never count as unread.
        val summary = upsertChannelSummary(message, !message.isFromMe)

        //ensure push on & not from me & not a dup & not for our current App screen
        val showNotification = (pushEnabled && !message.isFromMe && dupMessage == null && message.channelGuid != activeChannelGuid) || forceShowNotification

        // Without a summary there is no notification, even when forceShowNotification is true.
        summary?.let {
            if(showNotification) {
                // The channel's last-updated time, or 0 when it has no record, is passed with a
                // limit of 5 to pick the messages shown in the notification.
                val lastUpdated = chatDAO.loadChannel(message.channelGuid)
                var before = 0L
                if(lastUpdated?.date != null) {
                    before = lastUpdated.date.time
                }
                val pushMessages = chatDAO.loadMessagesBefore(message.channelGuid, before, 5)
                showChannelNotification(summary.channel, pushMessages.toList())
            }
        }
        // For a duplicate, the stored row is deleted and saved again so the incoming copy replaces
        // it; this happens after the notification decision, which needed the original lookup.
        if(dupMessage != null) {
            chatDAO.deleteMessage(message.messageGuid)
            chatDAO.saveMessage(message)
        }
    }

    // Returns at once and does the work on the IO dispatcher, only when the channel is cached; the
    // built message then goes through handleMessage, so its duplicate and notification rules still
    // apply.
    fun handlePushMessage(messageGuid: String, channelGuid: String, userGuid: String, messageText: String) {
        if(pushEnabled && channelGuid != activeChannelGuid) {
            GlobalScope.launch(Dispatchers.IO) {
                channelSummaryCache.getSummary(channelGuid)?.let {
                    val user = it.users.firstOrNull { user -> user.guid == userGuid }
                    val name = "${user?.firstName} ${user?.lastName}".trim()
                    val line = ChatMessage(0, messageGuid, channelGuid, false, name, Date(), messageText, false, false, false)
                    handleMessage(line)
                }
            }
        }
    }

    fun updateFabAvatars(userList: List<User>, fab: View, currentUserPopVisible: Boolean = false, middle: String = "")
    {
        // Drops entries whose isMe is not false, so the avatars show only other participants.
        var userList = userList.filter { it.isMe == false }

        // Exactly one other user shows the single avatar; two or more show the paired frame. For
        // three users with one marked isMe, two remain and the frame is shown.
        fab.requireViewById<SNUIAvatar>(R.id.chat_fab_avatar_single).visibility = when(userList.size) {
            1 -> View.VISIBLE
            else ->  View.GONE
        }
        fab.requireViewById<FrameLayout>(R.id.chat_fab_avatar_multiple).visibility = when(userList.size) {
            in 0..1 -> View.GONE
            else -> View.VISIBLE
        }

        // Hidden views have their images cleared so a stale avatar does not reappear when the view
        // is shown again.
        if(fab.requireViewById<SNUIAvatar>(R.id.chat_fab_avatar_single).visibility == View.GONE)
        {
            fab.requireViewById<SNUIAvatar>(R.id.chat_fab_avatar_single).setImageDrawable(null)
        }
        if(fab.requireViewById<FrameLayout>(R.id.chat_fab_avatar_multiple).visibility == View.GONE)
        {
            fab.requireViewById<SNUIAvatar>(R.id.chat_fab_avatar_multiple_1).setImageDrawable(null)
            fab.requireViewById<SNUIAvatar>(R.id.chat_fab_avatar_multiple_2).setImageDrawable(null)
        }

        // Zero users leaves both views hidden; with more than two, only the first two are drawn.
        when(userList.size) {
           0 -> Unit
           1 -> {
                fab.requireViewById<SNUIAvatar>(R.id.chat_fab_avatar_single).let {
                    it.updateAvatar(userList.first().firstName,
                                    userList.first().lastName,
                                    userList.first().imageUrl,
                        onOverlay = false,
                        isOut = currentUserPopVisible,
                        middle = middle)
                }
            }
            else -> {
                fab.requireViewById<SNUIAvatar>(R.id.chat_fab_avatar_multiple_1).let {
                    it.updateAvatar(userList.first().firstName,
                                    userList.first().lastName,
                                    userList.first().imageUrl,
                                    true,
                                    isOut = currentUserPopVisible,
                                    middle = middle)
                }
                fab.requireViewById<SNUIAvatar>(R.id.chat_fab_avatar_multiple_2).let {
                    it.updateAvatar(userList.second().firstName,
                                   userList.second().lastName,
                                   userList.second().imageUrl,
                                   true,
                                   currentUserPopVisible)
                }
            }
        }
    }

    // Takes the mutation's first result and fails if there is none. The notification cancel and
    // last-updated refresh run only when a channelId is given.
    fun createOrUpdateChannel(guid: String, channelId: Int? = null): Completable = CreateOrUpdateChannelReadMutation(guid)
        .mutateWithProvider(snServiceProvider)
        .firstOrError()
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { _ ->
            //cancel notification
            if(channelId != null) {
                cancelNotification(channelId)
                // The returned Job is not awaited, so the Completable can finish before the
                // repository update does.
                updateLastUpdated(guid)
            }

            //inform observers
            val channelSummary = channelSummaryCache.findSummary(guid)
            channelSummary?.let {
                // Upserting a copy hands observers a new instance, so they are told of the change
                // even though the fields are unchanged.
                val updated = it.copy()
                channelSummaryCache.upsertSummary(updated)
            }

            Completable.complete()
        }


    // The model's channelId doubles as the notification id to cancel.
    fun createOrUpdateChannelFromModel(channel: Channel): Completable = createOrUpdateChannel(channel.guid, channel.channelId)

    /**
     * Tells the server the channel is read and clears its notification (see createOrUpdateChannel);
     * the notification id is the cached channel's id, when the channel is cached.
     */
    fun markChannelRead(channelGuid: String) {
        createOrUpdateChannel(channelGuid, channelSummaryCache.findSummary(channelGuid)?.channel?.channelId)
            .subscribe({}, { logUtils.reportError(it) })
    }

    fun showChannelNotification(channel: Channel, messages: List<ChatMessage>)
    {
        // With no messages nothing is posted; otherwise the last message decides between the
        // failed layout and the chat layout.
        if(messages.isEmpty()) return

        val isFailed = messages.last().isFailed

        // All failure notifications share the "failed_id" channel and the message_failed title
        // rather than the chat's own.
        val channelGuid = if(isFailed) {
            "failed_id"
        } else {
            channel.guid
        }

        val notificationId = if(isFailed){
            // A random id posts each failure separately, so it neither replaces the chat's
            // notification nor is cleared by cancelNotification(channelId).
            Random().nextInt()
        } else {
            channel.channelId
        }

        val channelName = if(isFailed) {
            app.getString(R.string.message_failed)
        } else {
            channel.displayName
        }

        // Notification channels exist only from Android O; creating one whose id already exists
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelGuid, channelName, importance)
            val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        val intentOpenChat = Intent(app, NotificationClickedReceiver::class.java)
        intentOpenChat.setPackage("com.ralmetia.loans.client.s__27013")
        intentOpenChat.putExtra("channel_guid", channel.guid)
        val intentDismissCleanup = Intent(app, NotificationDismissedReceiver::class.java)
        intentDismissCleanup.setPackage("com.ralmetia.loans.client.s__27013")
        intentDismissCleanup.putExtra("channel_guid", channel.guid)

        // The request code is the notification id, so each channel keeps its own PendingIntent,
        // and FLAG_UPDATE_CURRENT swaps in the latest extras.
        val pi = PendingIntent.getBroadcast(app, notificationId, intentOpenChat, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Failure notifications get no delete intent, so dismissing one triggers no cleanup
        // broadcast.
        val cleanupPI = if(isFailed) null else PendingIntent.getBroadcast(app, notificationId, intentDismissCleanup, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val mePerson: Person = Person.Builder().setName(fullName).build()
        // Only chat notifications use MessagingStyle; a failure shows just its title and the last
        // message's text.
        var style: NotificationCompat.MessagingStyle? = null
        if(!isFailed) {
            style = NotificationCompat.MessagingStyle(mePerson)
        }

        // Each message is attributed to the user's own Person when isFromMe, or else to a Person
        // built from the message's name.
        for(m in messages)
        {
            val person: Person = Person.Builder().setName(m.name).build()
            style?.addMessage(m.displayText, m.date.time, if (m.isFromMe) mePerson else person)
        }

        val builder = NotificationCompat.Builder(app, channelGuid)
            .setSmallIcon(R.drawable.notification_img)
            .setContentTitle(channelName)
            .setContentText(messages.last().displayText)
            .setContentIntent(pi)
            .setStyle(style)
            .setColor(ContextCompat.getColor(app, R.color.theme_color))
            .setAutoCancel(true)
            .setDeleteIntent(cleanupPI)
            .setGroup("com.ralmetia.STANDARD_NOTIFICATIONS")
            .setPriority(NotificationCompat.PRIORITY_MAX)

        // Quick reply needs Android N or later and is not offered on failure notifications.
        // FLAG_MUTABLE lets the system add the typed text, which is returned under the "reply"
        // key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isFailed) {
            val intentReply = Intent(app, NotificationQuickReplyReceiver::class.java)
            intentReply.setPackage("com.ralmetia.loans.client.s__27013")
            intentReply.putExtra("channel_guid", channel.guid)
            intentReply.putExtra("channel_ID", channel.channelId)
            intentReply.putExtra("channel_name", channel.displayName)

            val stoIntent = PendingIntent.getBroadcast(app, notificationId, intentReply, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val remoteInput = RemoteInput.Builder("reply").setLabel(app.getString(R.string.reply)).build()

            val replyAction = NotificationCompat.Action.Builder(
                R.drawable.ic_baseline_reply_24,
                app.getString(R.string.reply), stoIntent
            ).addRemoteInput(remoteInput).build()


            builder.addAction(replyAction)
        }

        // Posts under notificationId, which is the same id that cancelNotification must use to
        // remove it.
        PushNotificationHandler.postNotification(app, builder, notificationId)
    }

    // Flags the message as failed and replaces its stored row, then notifies without counting it
    // unread; pushEnabled is not checked here.
    suspend fun setMessageFailed(message: ChatMessage) {
        //save
        message.isFailed = true
        chatDAO.deleteMessage(message.messageGuid)
        chatDAO.saveMessage(message)

        //notify
        val summary = upsertChannelSummary(message, false)
        if(summary != null && message.channelGuid != activeChannelGuid) showChannelNotification(summary.channel, listOf(message))
    }

    // Runs on GlobalScope's default dispatcher, in this order: sync, delete, then insert a record
    // stamped now. That time becomes the cutoff handleMessage later passes to loadMessagesBefore.
    fun updateLastUpdated(channelGuid: String): Job =
        //update chat last updated
        GlobalScope.launch {
            chatDAO.syncChannel(channelGuid)
            chatDAO.deleteChannel(channelGuid)
            chatDAO.updateChannel(LastUpdated(channelGuid, Date()))
        }


    companion object {
        const val MAX_COUNT = 8
    }
}
