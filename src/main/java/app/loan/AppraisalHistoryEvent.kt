/*
 * Represents one appraisal status event and converts it between JSON, two GraphQL node types and a
 * snake_case map. fromServicer and fromGraphql accept a nullable node, so each field falls back to
 * an empty string or false. Both pass the raw timestamp through DateFormats.formatTimestamp, while
 * fromJson stores event_ts as read.
 */
package app.loan

import app.fragments.AppraisalHistoryData
import app.json.jsonRequestConverter
import app.json2.DateFormats
import app.json2.optBoolean
import app.json2.optString
import org.json.JSONObject
import unnamed.AppraisalHistoriesQuery

/**
 * isServicerRead is a var so the read flag can be changed in place; Appraisal.countUnread counts
 * the events where it is false.
 */
data class AppraisalHistoryEvent(
  val appraisalHistoryGuid: String = "",
  val statusDescription: String = "",
  var isServicerRead: Boolean = false,
  val eventTimestamp: String = "",
  val imageUrl: String = "",
  val isViewable: Boolean = false
) {
  /**
   * Keys match the ones fromJson reads; this map is also what requestConverter serializes.
   */
  fun toMap(): Map<String, Any> = mapOf(
    "appraisal_history_guid" to appraisalHistoryGuid,
    "status_description" to statusDescription,
    "servicer_read" to isServicerRead,
    "event_ts" to eventTimestamp,
    "image_url" to imageUrl,
    "viewable" to isViewable
  )

  companion object {
    val fromJson: JSONObject.() -> AppraisalHistoryEvent = {
      AppraisalHistoryEvent(
        appraisalHistoryGuid = optString("appraisal_history_guid"),
        statusDescription = optString("status_description"),
        isServicerRead = optBoolean("servicer_read", false),
        eventTimestamp = optString("event_ts"),
        imageUrl = optString("image_url"),
        isViewable = optBoolean("viewable", false)
      )
    }

    val fromServicer: AppraisalHistoryData.Argument.Node?.() -> AppraisalHistoryEvent = {
      AppraisalHistoryEvent(
        appraisalHistoryGuid = this?.appraisalHistoryGuid ?: "",
        statusDescription = this?.statusDescription ?: "",
        isServicerRead = this?.servicerRead ?: false,
        eventTimestamp = DateFormats.formatTimestamp(this?.eventTs),
        imageUrl = this?.imageUrl ?: "",
        isViewable = this?.viewable ?: false
      )
    }

    // Field for field the same mapping as fromServicer, for the query's own node type; keep the
    // two in step.
    val fromGraphql: AppraisalHistoriesQuery.Node?.() -> AppraisalHistoryEvent = {
      AppraisalHistoryEvent(
        appraisalHistoryGuid = this?.appraisalHistoryGuid ?: "",
        statusDescription = this?.statusDescription ?: "",
        isServicerRead = this?.servicerRead ?: false,
        eventTimestamp = DateFormats.formatTimestamp(this?.eventTs),
        imageUrl = this?.imageUrl ?: "",
        isViewable = this?.viewable ?: false
      )
    }

    // Serializes an event by handing its toMap result to jsonRequestConverter.
    val requestConverter = jsonRequestConverter<AppraisalHistoryEvent> { it.toMap() }
  }
}
