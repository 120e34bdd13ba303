/*
 * Only INVALID_DATA is a real constant, and fromRawValue scans values() in order and defaults
 * unmatched strings to UNKNOWN__.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class DataValidity(override val rawValue: String) : EnumValue {
  INVALID_DATA("INVALID_DATA"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    fun fromRawValue(rawValue: String): DataValidity = values().firstOrNull { it.rawValue ==
        rawValue } ?: DataValidity.UNKNOWN__
  }
}
