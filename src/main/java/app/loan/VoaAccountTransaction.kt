/*
 * Holds one VOA transaction's date, amount and description and builds it from either a JSON object
 * or a VoaFields.Transaction response.
 */
package app.loan

import app.fragments.VoaFields
import app.json.jsonResponseConverter
import app.json2.DateFormats
import app.json2.optDouble
import app.json2.optString
import app.json2.toDoubleOrZero
import java.io.Serializable
import org.json.JSONObject

data class VoaAccountTransaction(
  val date: String = "",
  val amount: Double = 0.0,
  val description: String = ""
) : Serializable {
  companion object {
    val fromJson: (JSONObject) -> app.loan.VoaAccountTransaction = {
      app.loan.VoaAccountTransaction(
          it.optString("date"),
          it.optDouble("amount", 0.0),
          it.optString("description")
      )
    }

    /**
     * A present date goes through DateFormats.formatDate, while fromJson keeps the JSON date
     * string as given. A missing date or description becomes "" and a missing amount becomes 0.0.
     */
    internal val fromResponse: (VoaFields.Transaction) -> app.loan.VoaAccountTransaction =
        { transaction ->
          app.loan.VoaAccountTransaction(
              transaction.date?.let(DateFormats::formatDate) ?: "",
              transaction.amount.toDoubleOrZero(),
              transaction.description ?: ""
          )
        }

    private val RESPONSE_CONVERTER = jsonResponseConverter(fromJson)
  }
}
