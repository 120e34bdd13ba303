/*
 * Wraps a list of remote loan milestone events and an optional Meta, parsing both from JSON and
 * mapping them back under the same keys.
 */
package app.loan

import api.model.Meta
import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import app.json2.optObject
import app.json2.optObjectList
import org.json.JSONObject

data class RemoteLoanMilestoneEventsResponse(
    val events: List<RemoteLoanMilestoneEvent> = ArrayList(),
    val meta: Meta? = null,
) {
    /**
     * A null meta maps to null.
     */
    fun toSerializedMap(): Map<String, Any?> = mapOf(
        "remote_loan_milestone_events" to events.map { it.toMap() },
        "meta" to meta?.toMap()
    )
    companion object {
        // Each event is built by RemoteLoanMilestoneEvent.parser and meta by Meta.parser, under
        // the same keys that toSerializedMap writes.
        private val parser: (JSONObject) -> RemoteLoanMilestoneEventsResponse = { json ->
            val eventsVal = json.optObjectList("remote_loan_milestone_events", RemoteLoanMilestoneEvent.parser)
            val metaVal = json.optObject("meta", Meta.parser)
            RemoteLoanMilestoneEventsResponse(eventsVal, metaVal)
        }

        private val serializer = jsonRequestConverter<RemoteLoanMilestoneEventsResponse> { it.toSerializedMap() }
        val responseConverter = jsonResponseConverter(parser)
    }
}
