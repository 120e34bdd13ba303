package app.device

import app.json.toConverter
import app.json2.optObjectList
import f6.p_2
import org.json.JSONObject
import unnamed.PushMessageRecordsQuery

data class MessagesResponse(val messages: List<Message> = emptyList()) {
    companion object {

        // The first message carries the paging state of the query result.
        val responseMapper: (p_2<PushMessageRecordsQuery.Data>) -> MessagesResponse = {
            val pushMessagesRecordList = it.b()?.user?.pushMessageRecordService?.fragments?.pushMessageRecordList
            val results = pushMessagesRecordList?.records?.nodes
            val pageInfo = pushMessagesRecordList?.records?.pageInfo?.fragments?.pageInfoDetails
            MessagesResponse(results?.filterNotNull()?.map { Message.nodeMapper(it) } ?: emptyList()).apply {
                // With no messages there is nothing to hold the cursor and hasNextPage, so an
                // empty result drops the paging state.
                messages.firstOrNull()?.let {
                    it.cursor = pageInfo?.endCursor
                    it.hasNextPage = pageInfo?.hasNextPage
                }
            }
        }

        /**
         * The JSON form reads its messages from the "conversations" array.
         */
        private val PARSER: (JSONObject) -> MessagesResponse = {
            MessagesResponse(it.optObjectList("conversations",
                Message.fromJson))
        }
        val converter = PARSER.toConverter()
    }
}
