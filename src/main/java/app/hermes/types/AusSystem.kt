/*
 * Enumerates AusSystem wire values, and its empty companion object offers no string lookup.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class AusSystem(override val rawValue: String) : EnumValue {
  DU("DU"),
  LPA("LPA"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
