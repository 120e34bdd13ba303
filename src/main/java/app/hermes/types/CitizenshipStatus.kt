/*
 * Lists citizenship categories with their wire strings, where UNKNOWN and UNKNOWN__ are distinct
 * constants with distinct rawValues.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class CitizenshipStatus(override val rawValue: String) : EnumValue {
  UNKNOWN("UNKNOWN"),
  US_CITIZEN("US_CITIZEN"),
  PERMANENT_RESIDENT_ALIEN("PERMANENT_RESIDENT_ALIEN"),
  NON_PERMANENT_RESIDENT_ALIEN("NON_PERMANENT_RESIDENT_ALIEN"),
  FOREIGN_NATIONAL("FOREIGN_NATIONAL"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
