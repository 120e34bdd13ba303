/*
 * Holds a product's id and display label, parsed from the "product_id" and "product_label" keys.
 * Each falls back to an empty string when missing.
 */
package app.product

import app.json2.optStringOr
import org.json.JSONObject

class Product(private val productId : String = "", val productLabel : String = "") {

    companion object {

        val parser : (JSONObject) -> Product = ProductParser
    }

    private object ProductParser : (JSONObject) -> Product {
        override fun invoke(jsonObject : JSONObject) : Product {
            return Product(jsonObject.optStringOr("product_id", ""),
                    jsonObject.optStringOr("product_label", ""))
        }
    }
}
