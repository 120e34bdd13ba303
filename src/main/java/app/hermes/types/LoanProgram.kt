/*
 * Lists loan program wire values, where UNKNOWN and OTHER are constants separate from UNKNOWN__.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class LoanProgram(override val rawValue: String) : EnumValue {
  UNKNOWN("UNKNOWN"),
  CONVENTIONAL("CONVENTIONAL"),
  VA("VA"),
  FHA("FHA"),
  USDA("USDA"),
  HELOC("HELOC"),
  OTHER("OTHER"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
