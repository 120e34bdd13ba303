/*
 * Lists the product eligibility filter options as GraphQL enum values, each rawValue matching its
 * constant name.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ProductEligibilityFilter(override val rawValue: String) : EnumValue {
    ALL("ALL"),
    ELIGIBLE_ONLY("ELIGIBLE_ONLY"),
    INELIGIBLE_ONLY("INELIGIBLE_ONLY"),
    UNKNOWN__("UNKNOWN__");


    companion object {}
}
