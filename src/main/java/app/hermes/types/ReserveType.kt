/*
 * Lists three reserve kinds plus UNKNOWN__, which fromRawValue returns for any string that matches
 * no constant's rawValue exactly.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

// An enumeration.
enum class ReserveType(override val rawValue: String) : EnumValue {
  REGULAR("REGULAR"),
  RESERVE("RESERVE"),
  EXEMPT("EXEMPT"),
  UNKNOWN__("UNKNOWN__");


  companion object {
    fun fromRawValue(rawValue: String): ReserveType {
      values().forEach { if (it.rawValue == rawValue) return it }
      return UNKNOWN__
    }
  }
}
