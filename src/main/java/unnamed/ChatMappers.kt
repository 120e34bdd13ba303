/*
 * Converts channel and user results from a channel-creation mutation, a single-channel query and a
 * channel-list query into the app's Channel, ChannelSummary and User models. Each chatWithMessages
 * function builds its Channel through the matching chatFrom function and maps users through the
 * matching message function, so the three paths differ only in source type. Missing optional text
 * becomes an empty string and missing dates become Date(0), the epoch, so the models get non-null
 * values. Only the Channel builders use the ChatRepository.
 */
package unnamed

import app.channels.Channel
import app.channels.ChannelSummary
import app.channels.User
import app.chat.db.ChatRepository
import app.fragments.ChatUserDetails
import java.util.Date

/**
 * The repository is read once per call, keyed by guid; if it has no stored date, lastFailedMessage
 * falls back to Date(0).
 */
public fun CreateChannelMutation.Channel.chatFromFragment(chatDAO: ChatRepository): Channel =
    Channel(
        channelId = id.toInt(),
        guid = guid,
        displayName = displayName ?: "",
        unread = unread,
        previewText = previewText ?: "",
        updatedAt = updatedAt ?: Date(0),
        lastFailedMessage = chatDAO.getLastSyncDate(guid) ?: Date(0))

public fun GetChannelQuery.Channel.chatFromDetails(chatDAO: ChatRepository): Channel =
    Channel(
        channelId = id.toInt(),
        guid = guid,
        displayName = displayName ?: "",
        unread = unread,
        previewText = previewText ?: "",
        updatedAt = updatedAt ?: Date(0),
        lastFailedMessage = chatDAO.getLastSyncDate(guid) ?: Date(0))

public fun GetChannelsQuery.Node.chatFromSummary(chatDAO: ChatRepository): Channel =
    Channel(
        channelId = id.toInt(),
        guid = guid,
        displayName = displayName ?: "",
        unread = unread,
        previewText = previewText ?: "",
        updatedAt = updatedAt ?: Date(0),
        lastFailedMessage = chatDAO.getLastSyncDate(guid) ?: Date(0))

/**
 * A null users list gives a ChannelSummary with an empty list; otherwise users keep the order of
 * the source list.
 */
public fun CreateChannelMutation.Channel.chatWithMessagesFromFragment(chatDAO: ChatRepository) =
    ChannelSummary(chatFromFragment(chatDAO), users?.map { it.messageFromFragment() } ?: listOf())

public fun GetChannelQuery.Channel.chatWithMessagesFromDetails(chatDAO: ChatRepository) =
    ChannelSummary(chatFromDetails(chatDAO), users?.map { it.messageFromDetails() } ?: listOf())

public fun GetChannelsQuery.Node.chatWithMessagesFromSummary(chatDAO: ChatRepository) =
    ChannelSummary(chatFromSummary(chatDAO), users?.map { it.messageFromSummary() } ?: listOf())

/**
 * firstName comes from name; only image URL, email and contact type get empty-string defaults,
 * while the other fields pass through as given.
 */
public fun CreateChannelMutation.User.messageFromFragment(): User =
    User(guid = guid,
        firstName = name,
        lastName = lastName,
        imageUrl = profileImageUrl ?: "",
        isMe = isMe,
        email = email ?: "",
        contactType = contactTypeFormatted ?: "")

public fun GetChannelQuery.User.messageFromDetails(): User =
    User(guid = guid,
        firstName = name,
        lastName = lastName,
        imageUrl = profileImageUrl ?: "",
        isMe = isMe,
        email = email ?: "",
        contactType = contactTypeFormatted ?: "")

public fun GetChannelsQuery.User.messageFromSummary(): User =
    User(guid = guid,
        firstName = name,
        lastName = lastName,
        imageUrl = profileImageUrl ?: "",
        isMe = isMe,
        email = email ?: "",
        contactType = contactTypeFormatted ?: "")

/**
 * Unlike the other User builders, this one also sets fullName, taken as given.
 */
public fun ChatUserDetails.Node.chatFromPreview(): User =
    User(guid = guid,
        firstName = name,
        lastName = lastName,
        fullName = fullName,
        imageUrl = profileImageUrl ?: "",
        isMe = isMe,
        email = email ?: "",
        contactType = contactTypeFormatted ?: "")
