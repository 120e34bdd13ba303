package app.product

import app.json2.optStringValue
import org.json.JSONObject

class Product(private val productId : String = "", val productLabel : String = "") {

    companion object {

        val parser : (JSONObject) -> Product = ProductParser
    }

    private object ProductParser : (JSONObject) -> Product {
        /**
         * Missing ids and labels take optStringValue's default; productLabel is what the
         * ineligible filter searches.
         */
        override fun invoke(jsonObject : JSONObject) : Product {
            return Product(jsonObject.optStringValue("product_id"),
                    jsonObject.optStringValue("product_label"))
        }
    }
}
