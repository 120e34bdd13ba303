/*
 * Numbers units UNIT1 through UNIT4 as constants, and the empty companion provides no lookup from
 * raw strings.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class UnitNumber(override val rawValue: String) : EnumValue {
  UNKNOWN("UNKNOWN"),
  UNIT1("UNIT1"),
  UNIT2("UNIT2"),
  UNIT3("UNIT3"),
  UNIT4("UNIT4"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
