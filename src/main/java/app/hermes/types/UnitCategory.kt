/*
 * Splits units into FOUR_OR_LESS or GREATER_THAN_FOUR, alongside separate UNKNOWN and UNKNOWN__
 * constants.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class UnitCategory(override val rawValue: String) : EnumValue {
  UNKNOWN("UNKNOWN"),
  FOUR_OR_LESS("FOUR_OR_LESS"),
  GREATER_THAN_FOUR("GREATER_THAN_FOUR"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
