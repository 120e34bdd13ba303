/*
 * Pairs an order guid with the selected account ids and sends them through toMap; a null selection
 * stays a null value in the map.
 */
package app.loan

import app.json.jsonRequestConverter

data class VoaRequest(
  var orderGuid: String,
  var selectedAccounts: List<String>?
) {
  fun toMap() = mapOf(
    "order_guid" to orderGuid,
    "selected_accounts" to selectedAccounts
  )

  companion object {
    val requestConverter = jsonRequestConverter<VoaRequest> { it.toMap() }
  }
}
