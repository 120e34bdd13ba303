/*
 * Holds unread and total counts together with a subtitle string.
 */
package app.device

data class MessageMetaData (val unreadCount: Int, val totalCount: Int, val subtitle: String)
