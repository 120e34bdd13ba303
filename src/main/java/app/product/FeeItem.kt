package app.product

import app.json2.optStringOr
import org.json.JSONObject

class FeeItem(val feeLabel : String, val feeAmount : String) {

	companion object {
		val parser : (JSONObject) -> FeeItem = FeeItemParser
	}

	private object FeeItemParser : (JSONObject) -> FeeItem {
		override fun invoke(it : JSONObject) : FeeItem {
			val rawFeeLabel = it.optStringOr("fee_label", "")

			// The label arrives with HTML entities for '&' and '\''
			val ampReg = Regex("&amp;")
			val singleQuoteReg = Regex("&#39;")

			// The '&' entity is replaced first; for example "A &amp; B&#39;s" becomes "A & B's".
			val formattedFeeLabel = ampReg.replace(rawFeeLabel, "&")
					.let { singleQuoteReg.replace(it , "'") }

			// An absent amount reads as "0", not an empty string.
			val formattedAmount = it.optStringOr("formatted_amount", "0")

			return FeeItem(formattedFeeLabel, formattedAmount)
		}
	}
}
