/*
 * Enumerates property types as GraphQL enum values and offers two lookups from a raw string back
 * to a constant. parse and fromRawValue both return the first constant whose rawValue equals the
 * string exactly, falling back to UNKNOWN__, so they agree for every input.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class PropertyType(override val rawValue: String): EnumValue {
  UNKNOWN("UNKNOWN"),

  DETACHED_CONDO("DETACHED_CONDO"),

  PUD("PUD"),

  COOPERATIVE("COOPERATIVE"),

  ATTACHED("ATTACHED"),

  CONDOMINIUM("CONDOMINIUM"),

  DETACHED("DETACHED"),

  HIGH_RISE_CONDOMINIUM("HIGH_RISE_CONDOMINIUM"),

  MANUFACTURED_HOUSING("MANUFACTURED_HOUSING"),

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

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");


  companion object {
    /**
     * An unmatched string such as Detached yields UNKNOWN__, not the separate UNKNOWN constant,
     * which only the exact string UNKNOWN selects.
     */
    fun parse(rawValue: String): PropertyType {
      val knownValues = values()
      val result: PropertyType? = knownValues.find {
        it.rawValue == rawValue
      }
      if (result != null) return result
      return PropertyType.UNKNOWN__
    }

    /**
     * entries is a fixed list, whereas values() builds a new array on each call; the result is the
     * same as parse.
     */
    fun fromRawValue(rawValue: String): PropertyType =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
