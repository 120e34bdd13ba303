/*
 * Closed set of product events, so a when over them can be exhaustive. Dismiss and Start carry no
 * data, and the others carry the indexes and the chosen group or scenario.
 */
package app.product

sealed class ProductEvent {
	class Dismiss constructor() : ProductEvent()

	class Start constructor() : ProductEvent()

	class ProductClicked constructor(val productIndex : Int) : ProductEvent()

	class ProductChosen constructor(val productIndex : Int, val product: ProductGroup) : ProductEvent()

	class ScenarioChosen constructor(
					val productIndex: Int,
					val index: Int,
					val isDefault: Boolean,
					val collapsible: Boolean,
					val scenario: ProductFees) : ProductEvent() {
		val isCollapsible: Boolean get() = collapsible
	}
}
