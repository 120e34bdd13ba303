/*
 * mapper returns a function that walks the response's nullable path down to the record nodes,
 * drops null nodes and converts the rest with MessageFromNode. Any missing link along that path
 * gives an empty list, never null. records() returns that list.
 */
package app.device

import com.apollographql.apollo.api.Response
import unnamed.PushMessageRecordsQuery

/**
 * One fetched page of push message records (PushMessageRecordsQuery), as the app's Message records.
 */
class MessageRecords(private val records: List<Message>) {

    fun records(): List<Message> = records

    companion object {
        /** Without data or nodes the page has no records; null nodes are skipped. */
        fun mapper(): (Response<PushMessageRecordsQuery.Data>) -> MessageRecords = { response ->
            MessageRecords(
                response.data?.user?.push_message_record_service?.fragments?.pushMessageRecordList
                    ?.records?.nodes?.filterNotNull()?.map(MessageFromNode) ?: emptyList()
            )
        }
    }
}
