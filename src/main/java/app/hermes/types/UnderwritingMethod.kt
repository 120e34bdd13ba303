/*
 * Lists underwriting methods, including ALL as its own constant, and the empty companion offers no
 * string lookup.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class UnderwritingMethod(override val rawValue: String) : EnumValue {
  UNKNOWN("UNKNOWN"),
  MANUAL_UNDERWRITING("MANUAL_UNDERWRITING"),
  DU("DU"),
  LP("LP"),
  OTHER("OTHER"),
  ALL("ALL"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
