/*
 * Holds one pricing search result: product groups, product details keyed by id, ineligible
 * products, display fields, an expand threshold and an error message. It is parsed from JSON and
 * exposed to Retrofit as a converter. A mutable filtered view, set by filterProducts, backs
 * getProduct, productCount and getProductScenario, while hasProducts and equality look at the full
 * list. Three displayed columns map to entries of fields through fieldIndices, which setFieldIndex
 * or selectField change and getField reads. getProductScenario pairs this quote with a product and
 * one of its scenarios in a SelectedRate.
 */
package app.product

import app.json.jsonResponseConverter
import app.json2.optInt
import app.json2.optJsonObjectOrEmpty
import app.json2.optObjectList
import app.json2.optObjectMap
import app.json2.optStringOr
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class Quote(val searchId: String = "",
            private val products: List<ProductGroup> = emptyList(),
            private val productDetails: Map<String, Product2> = emptyMap(),
            val ineligibleProducts: IneligibleResult? = null,
            val fields: List<DisplayOption> = emptyList(),
            val expandThreshold: Int = 2,
            val errorMessage: String = "") {


    /**
     * Starts as the full list and is replaced on each filterProducts call. Indexes given to
     * getProduct and getProductScenario refer to this view, not to products.
     */
    private var filteredProducts = products
    // Index into [fields] for each displayed column
    private val fieldIndices = intArrayOf(0, 1, 2)


    /**
     * The column index must be 0..2, and the stored value must be a valid index into fields,
     * otherwise an IndexOutOfBoundsException is thrown. With the defaults column 1 shows
     * fields[1]; after setFieldIndex(1, 4) it shows fields[4].
     */
    fun getField(index: Int) = fields[fieldIndices[index]]

    fun getProduct(index: Int) = filteredProducts[index]

    /**
     * Throws a NullPointerException when key is not a key of productDetails.
     */
    fun getProductDetails(key: String) = productDetails[key]!!

    /**
     * productIndex is resolved against the filtered view, so the same index can name a different
     * product after filtering. scenarioIndex is resolved by the product group's getScenario.
     */
    fun getProductScenario(productIndex: Int, scenarioIndex: Int): SelectedRate {
        val product = getProduct(productIndex)
        return SelectedRate(this, product, product.getScenario(scenarioIndex))
    }

    /**
     * False when ineligibleProducts is null, or when its list is null or empty.
     */
    fun hasIneligibleProducts() = !ineligibleProducts?.ineligibleProducts.isNullOrEmpty()

    /** setFieldIndex under the name the quote page calls it by. */
    fun selectField(index: Int, value: Int) = setFieldIndex(index, value)

    /**
     * value is not checked here, so a bad field index only fails later in getField. An index
     * outside 0..2 throws at once.
     */
    fun setFieldIndex(index: Int, value: Int) {
        fieldIndices[index] = value
    }

    /**
     * Counts the filtered view, so it shrinks after a narrowing filter while hasProducts stays
     * true.
     */
    val productCount get() = filteredProducts.size

    /**
     * Always filters from the full products list rather than from the previous result, so queries
     * do not stack. A null, empty or whitespace-only query restores every product. Returns this
     * for chaining.
     */
    fun filterProducts(query: CharSequence?) = apply {
        filteredProducts = when {
            query.isNullOrBlank() -> products
            else -> {
                // Both sides are lowercased, which makes the substring match case-insensitive: the
                // query "FHA" keeps a label "30 Yr fha Fixed".
                val lowerQuery = query.toString().lowercase()
                products.filter { it.label.lowercase().contains(lowerQuery) }
            }
        }
    }

    /**
     * Checks the unfiltered list, so it stays true even when the current filter matches nothing.
     */
    fun hasProducts(): Boolean {
        return products.isNotEmpty()
    }

    /**
     * Compares the constructor values only. filteredProducts and fieldIndices are ignored, so
     * quotes that differ only in filter or column choice are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Quote) return false

        if (searchId != other.searchId) return false
        if (products != other.products) return false
        if (productDetails != other.productDetails) return false
        if (ineligibleProducts != other.ineligibleProducts) return false
        if (fields != other.fields) return false
        if (expandThreshold != other.expandThreshold) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchId.hashCode()
        result = 31 * result + products.hashCode()
        result = 31 * result + productDetails.hashCode()
        result = 31 * result + (ineligibleProducts?.hashCode() ?: 0)
        result = 31 * result + fields.hashCode()
        result = 31 * result + expandThreshold.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "OBQuote(" +
                "searchId=$searchId, " +
                "products=$products, " +
                "productDetails=$productDetails, " +
                "ineligibleProducts=$ineligibleProducts, " +
                "fields=$fields, " +
                "expandThreshold=$expandThreshold, " +
                "errorMessage=$errorMessage" +
                ")"
    }

    companion object {
        /**
         * Missing keys fall back to the same defaults as the constructor: empty strings and lists,
         * and an expand_threshold of 2. For each product_details entry, the lambda parses the
         * object that obj holds under that key.
         */
        val parser: (JSONObject) -> Quote = {
            Quote(
                    it.optStringOr("identifiers.search_id", ""),
                    it.optObjectList("products", ProductGroup.parser),
                    it.optObjectMap("product_details") { key, obj ->
                        Product2.parser(obj.optJsonObjectOrEmpty(key)) },
                    IneligibleResult.parser(it.optJsonObjectOrEmpty("ineligible_products")),
                    it.optObjectList("fields", DisplayOption.parser),
                    it.optInt("expand_threshold", 2),
                    it.optStringOr("error_message", ""))
        }

        /**
         * Lets Retrofit turn a response body into a Quote by way of parser.
         */
        val converter: Converter<ResponseBody, Quote> = jsonResponseConverter(parser)
    }
}

/** A rate the loan officer picked: the quote it came from, its product and the chosen scenario. */
class SelectedRate(val searchInfo: Quote, val productGroup: ProductGroup, val rateInfo: ProductFees)
