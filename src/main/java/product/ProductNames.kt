/*
 * Two aliases, plus getters that read SelectedRate's searchInfo and rateInfo under the pricing
 * screens' names.
 */
package product

import app.product.Product2
import app.product.ProductFees
import app.product.Quote
import app.product.SelectedRate

// The pricing screens' names for the product models of app.product.

/** A product's details: label, adjustments and notes. */
typealias Product = Product2

/** A chosen scenario of a quote's product (the quote and the scenario's fees). */
typealias QuoteResult = SelectedRate

/**
 * The quote the scenario was chosen from.
 */
val SelectedRate.quote: Quote get() = searchInfo

val SelectedRate.scenario: ProductFees get() = rateInfo
