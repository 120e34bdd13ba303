package app.hermes.types

import f6.f_2

/**
 * a() returns the raw string, which matches the constant name.
 */
enum class ProductEligibilityFilter(private val rawValue: String) : f_2 {
    ALL("ALL"),
    ELIGIBLE_ONLY("ELIGIBLE_ONLY"),
    INELIGIBLE_ONLY("INELIGIBLE_ONLY"),
    UNKNOWN__("UNKNOWN__");

    override fun a(): String = rawValue

    companion object {}
}
