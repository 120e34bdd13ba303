/*
 * Turns push-message records into a list of messages, either from a GraphQL response or from JSON.
 * responseMapper walks the nullable response path, drops null nodes and maps each one through
 * Message.fromNode. A missing link anywhere on that path yields an empty list. The JSON converter
 * reads the "conversations" array through Message.fromJson.
 */
package app.device

import app.json.jsonResponseConverter
import com.apollographql.apollo.api.Response
import app.json2.optObjectList
import org.json.JSONObject
import unnamed.PushMessageRecordsQuery

data class MessagesResponse(val messages: List<Message> = emptyList()) {
    companion object {

        // The first message carries the paging state of the query result.
        val responseMapper: (Response<PushMessageRecordsQuery.Data>) -> MessagesResponse = {
            val pushMessagesRecordList = it.data?.user?.push_message_record_service?.fragments?.pushMessageRecordList
            val results = pushMessagesRecordList?.records?.nodes
            val pageInfo = pushMessagesRecordList?.records?.pageInfo?.fragments?.pageInfoDetails
            MessagesResponse(results?.filterNotNull()?.map { Message.fromNode(it) } ?: emptyList()).apply {
                // With no messages, the cursor and hasNextPage are dropped, because there is no
                // first element to hold them.
                messages.firstOrNull()?.let {
                    it.cursor = pageInfo?.endCursor
                    it.hasNextPage = pageInfo?.hasNextPage
                }
            }
        }

        private val PARSER: (JSONObject) -> MessagesResponse = {
            MessagesResponse(it.optObjectList("conversations",
                Message.fromJson))
        }
        val converter = jsonResponseConverter(PARSER)
    }
}
