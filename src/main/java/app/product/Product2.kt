/*
 * Holds one product's label, id, origination fees, adjustments and notes, built from a JSON object
 * by the companion parser. Equality and hashing use only the product id. Two entries with the same
 * id but different labels, fees or notes therefore count as the same product.
 */
package app.product

import app.json2.optObjectList
import app.json2.optStringOr
import app.json2.optStringList
import org.json.JSONObject

class Product2 constructor(val label: String,
                          private val productId: String,
                          private val originationFees: String,
                          val adjustments: List<ReasonSummary>,
                          val notes: List<String>) {

    /**
     * Identity short-circuits first, and then only productId is compared. Because the parser turns
     * a missing product_id into "", all products without an id are equal to each other.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Product2) {
            when {
                other === this -> true
                else -> other.productId == productId
            }
        } else {
            false
        }
    }

    /**
     * Hashes only productId so that objects equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        return productId.hashCode()
    }


    companion object {
        /**
         * The label has "&amp;" turned back into "&" so entity-encoded text displays as plain
         * text; other fields are kept as received.
         */
        val parser: (JSONObject) -> Product2 = {
            Product2(
                    it.optStringOr("product_label", "").replace("&amp;", "&"),
                    it.optStringOr("product_id", ""),
                    it.optStringOr("origination_fees", ""),
                    it.optObjectList("adjustments", ReasonSummary.parser),
                    it.optStringList("notes"))
        }
    }
}
