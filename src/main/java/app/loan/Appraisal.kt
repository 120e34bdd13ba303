/*
 * Holds one page of appraisal history events, built from a JSON object, a servicer GraphQL
 * fragment or an AppraisalHistoriesQuery response, and turns it back into a snake_case map. Each
 * path maps its history nodes through the matching AppraisalHistoryEvent factory, so a new field
 * must be added in both classes.
 */
package app.loan

import app.fragments.AppraisalHistoryData
import app.json2.optBoolean
import app.json2.optObjectList
import app.json2.optString
import app.json2.optStringOr
import com.apollographql.apollo.api.Response
import org.json.JSONObject
import unnamed.AppraisalHistoriesQuery

data class Appraisal(
  val appraisalGuid: String = "",
  val cursor: String = "",
  val hasNextPage: Boolean = false,
  var appraisalHistories: List<AppraisalHistoryEvent> = emptyList()
)
{
  /**
   * Counts events whose isServicerRead is false; an empty history list gives zero.
   */
  fun countUnread(): Int = appraisalHistories.count { !it.isServicerRead }

  /**
   * Keys match the ones fromJson reads, and each history is nested as the map from
   * AppraisalHistoryEvent.toMap.
   */
  fun toMap(): Map<String, Any?> = mapOf(
    "appraisal_guid" to appraisalGuid,
    "cursor" to cursor,
    "has_next_page" to hasNextPage,
    "appraisal_histories" to appraisalHistories.map { it.toMap() }
  )

  companion object {
    val fromJson: JSONObject.() -> Appraisal = {
      Appraisal(
        appraisalGuid = optString("appraisal_guid"),
        cursor = optStringOr("cursor", ""),
        hasNextPage = optBoolean("has_next_page", false),
        appraisalHistories = optObjectList("appraisal_histories", fromJson = AppraisalHistoryEvent.fromJson)
      )
    }

    // Missing page info gives an empty cursor and hasNextPage false. A null edge or node still
    // becomes an event with defaulted fields instead of being dropped, so the list keeps one entry
    // per edge.
    val fromServicer: AppraisalHistoryData.Argument.AsAppraisal.() -> Appraisal = {
      val histories = appraisalHistories
      Appraisal(
        appraisalGuid = guid,
        cursor = histories?.pageInfo?.endCursor ?: "",
        hasNextPage = histories?.pageInfo?.hasNextPage ?: false,
        appraisalHistories = histories?.edges?.map { AppraisalHistoryEvent.fromServicer(it?.node) } ?: emptyList()
      )
    }

    // Same mapping as fromServicer but from a full query response; a response with no data or no
    // appraisal yields an empty guid and an empty history list.
    val fromGraphql: Response<AppraisalHistoriesQuery.Data>.() -> Appraisal = {
      val ap = data?.appraisal
      val histories = ap?.appraisalHistories
      Appraisal(
        appraisalGuid = ap?.guid ?: "",
        cursor = histories?.pageInfo?.endCursor ?: "",
        hasNextPage = histories?.pageInfo?.hasNextPage ?: false,
        appraisalHistories = histories?.edges?.map { AppraisalHistoryEvent.fromGraphql(it?.node) } ?: emptyList()
      )
    }
  }
}
