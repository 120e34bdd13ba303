/*
 * Request body for ordering a credit report, serialized as a JSON map holding only its id.
 */
package creditreport

import app.json.jsonRequestConverter

data class OrderCreditReport(val id: String = "") {

    companion object {

        val requestBodyConverter = jsonRequestConverter<OrderCreditReport> {
            mapOf("id" to it.id)
        }

    }
}
