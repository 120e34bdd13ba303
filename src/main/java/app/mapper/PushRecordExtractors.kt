/*
 * Reads push message record results out of Apollo responses whose data type is only known at run
 * time. Each extractor switches on the concrete query or mutation data class and follows that
 * type's path to the wanted field. Any other type is treated as having nothing and gets an empty
 * result.
 */
package app.mapper

import unnamed.MarkAllPushMessageRecordsAsReadMutation
import unnamed.MarkPushMessageRecordsAsReadMutation
import unnamed.PushMessageRecordMetaDataQuery
import unnamed.PushMessageRecordsQuery
import app.device.MessageMetaData
import com.apollographql.apollo.api.Response

internal fun <T> Response<T>.getReadRecordIds(): List<String> {
    // Only the two mark-as-read mutations carry updated ids; queries and any other data give an
    // empty list.
    val readRecordIds = when (val response = data) {
        is MarkPushMessageRecordsAsReadMutation.Data -> {
            response.markPushMessageRecordsAsRead?.updatedPushMessageRecordIds
        }
        is MarkAllPushMessageRecordsAsReadMutation.Data -> {
            response.mark_all_push_message_records_as_read?.updated_push_message_record_ids
        }
        else -> null
    }
    return readRecordIds?.toList() ?: listOf()
}

/**
 * All four record queries and mutations share the pushMessageRecordMetaData fragment, reached
 * through a different parent field for each type.
 */
internal fun <T> Response<T>.getRecordMetaData(): MessageMetaData {
    val metaData = when (val response = data) {
        is PushMessageRecordsQuery.Data -> {
            response.user?.push_message_record_service?.fragments?.pushMessageRecordMetaData
        }
        is PushMessageRecordMetaDataQuery.Data -> {
            response.user?.push_message_record_service?.fragments?.pushMessageRecordMetaData
        }
        is MarkPushMessageRecordsAsReadMutation.Data -> {
            response.markPushMessageRecordsAsRead?.pushMessageRecordService?.fragments?.pushMessageRecordMetaData
        }
        is MarkAllPushMessageRecordsAsReadMutation.Data -> {
            response.mark_all_push_message_records_as_read?.push_message_record_service?.fragments?.pushMessageRecordMetaData
        }
        else -> null
    }
    // A null subtitle becomes an empty string; counts are copied as they are.
    metaData?.let {
        return MessageMetaData(
            unreadCount = it.unread_count,
            totalCount = it.total_count,
            subtitle = it.subtitle.orEmpty()
        )
    }
    // Missing data or an unhandled type yields zero counts and an empty subtitle.
    return MessageMetaData(0, 0, "")
}
