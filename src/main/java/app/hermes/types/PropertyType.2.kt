package app.hermes.types

import f6.f_2

enum class PropertyType(private val rawValue: String) : f_2 {
    ONE_UNIT("ONE_UNIT"),
    TWO_UNIT("TWO_UNIT"),
    THREE_UNIT("THREE_UNIT"),
    FOUR_UNIT("FOUR_UNIT"),
    CO_OP("CO_OP"),
    MANUFACTURED_HOME("MANUFACTURED_HOME"),
    WARRANTABLE_CONDO_UNDER_5_STORIES("WARRANTABLE_CONDO_UNDER_5_STORIES"),
    WARRANTABLE_CONDO_5_TO_8_STORIES("WARRANTABLE_CONDO_5_TO_8_STORIES"),
    WARRANTABLE_CONDO_OVER_8_STORIES("WARRANTABLE_CONDO_OVER_8_STORIES"),
    NON_WARRANTABLE_CONDO_UNDER_5_STORIES("NON_WARRANTABLE_CONDO_UNDER_5_STORIES"),
    NON_WARRANTABLE_CONDO_5_TO_8_STORIES("NON_WARRANTABLE_CONDO_5_TO_8_STORIES"),
    NON_WARRANTABLE_CONDO_OVER_8_STORIES("NON_WARRANTABLE_CONDO_OVER_8_STORIES"),
    CONDOTEL_CONDO_UNDER_STORIES("CONDOTEL_CONDO_UNDER_STORIES"),
    CONDOTEL_CONDO_5_TO_8_STORIES("CONDOTEL_CONDO_5_TO_8_STORIES"),
    CONDOTEL_CONDO_OVER_8_STORIES("CONDOTEL_CONDO_OVER_8_STORIES"),
    DETACHED_CONDO("DETACHED_CONDO"),
    UNKNOWN__("UNKNOWN__");

    override fun a(): String = rawValue

    companion object {
        /**
         * Exact, case-sensitive match on the raw string. Any string with no match, including an
         * empty one, gives UNKNOWN__. For example, "one_unit" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PropertyType =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
