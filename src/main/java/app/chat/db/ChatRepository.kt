/*
 * Declares storage operations for chat channels and messages: observing a channel's messages,
 * loading, saving and deleting messages and channels, syncing a channel and reading its last sync
 * date, and clearing stored data.
 */
package app.chat.db

import androidx.lifecycle.LiveData
import app.channels.Channel
import app.channels.ChannelMember
import app.channels.ChatMessage
import app.channels.LastUpdated
import app.channels.User
import java.util.Date

interface ChatRepository {
    /**
     * Returns LiveData, so callers observe the channel's messages, while the suspend functions
     * below return a single result.
     */
    fun observeMessages(channelGuid: String): LiveData<MutableList<ChatMessage>>
    suspend fun loadMessage(messageGuid: String): ChatMessage?
    suspend fun loadMessagesBefore(channelGuid: String, date: Long, limit: Int): MutableList<ChatMessage>
    suspend fun syncChannel(channelGuid: String)
    fun getLastSyncDate(channelGuid: String): Date?
    fun updateChannel(channel: LastUpdated)
    fun updateMessages(messages: List<User>)
    fun saveChannel(channel: ChannelMember)
    fun saveMessage(message: ChatMessage)
    fun saveMembers(members: List<Channel>)
    fun clearMessages()
    fun clearChannels()
    fun clear()
    fun deleteAll()
    suspend fun deleteMessage(messageGuid: String)
    suspend fun loadChannel(channelGuid: String): LastUpdated?
    suspend fun deleteChannel(channelGuid: String)

}
