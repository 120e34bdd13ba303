package app.product

import app.json2.optJsonObjectOrEmpty
import app.json2.optStringOr
import org.json.JSONObject

class ProductFees(val productId: String,
                  private val values: Map<String, String>,
                  val feeDetails: FeeList?) {

    /**
     * A missing key gives an empty string, which is passed to applyFormat.
     */
    fun formatField(field: DisplayOption) = field.applyFormat(getValue(field.key))

    fun getValue(key: String) = values[key] ?: ""

    companion object {
        /**
         * Every top-level key, including product_id and fee_details, goes into values as a string
         * with "&amp;" turned into "&".
         */
        val parser: (JSONObject) -> ProductFees = {
            ProductFees(
                    it.optStringOr("product_id", ""),
                    it.keys().asSequence().associateWith { key -> it.optStringOr(key, "").replace("&amp;","&") },
                    FeeList.parser(it.optJsonObjectOrEmpty("fee_details")))
        }
    }

}
