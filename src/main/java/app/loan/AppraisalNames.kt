/*
 * Renames the generated appraisal histories query's snake_case fields to the camelCase names the
 * appraisal models read, and adapts optObjectList so its item parser can be passed as a receiver
 * lambda.
 */
package app.loan

import app.json2.optObjectList
import org.json.JSONObject
import unnamed.AppraisalHistoriesQuery

// The appraisal histories query's fields under the names Appraisal and AppraisalHistoryEvent read.

internal val AppraisalHistoriesQuery.Appraisal.appraisalHistories get() = appraisal_histories

internal val AppraisalHistoriesQuery.Node.appraisalHistoryGuid: String get() = appraisal_history_guid
internal val AppraisalHistoriesQuery.Node.statusDescription: String? get() = status_description
internal val AppraisalHistoriesQuery.Node.servicerRead: Boolean get() = servicer_read
/**
 * Getters without a written type, like this one, keep the generated field's own type.
 */
internal val AppraisalHistoriesQuery.Node.eventTs get() = event_ts
internal val AppraisalHistoriesQuery.Node.imageUrl: String? get() = image_url

/** optObjectList with the item parser named fromJson, as Appraisal.fromJson calls it. */
internal fun <T> JSONObject?.optObjectList(inputKey: String?, fromJson: JSONObject.() -> T): List<T> =
    optObjectList(inputKey, op = { json: JSONObject -> json.fromJson() })
