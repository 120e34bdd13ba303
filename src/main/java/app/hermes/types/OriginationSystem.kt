/*
 * Names origination systems, and fromRawValue compares against each rawValue in declaration order
 * and returns UNKNOWN__ when none match.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class OriginationSystem(override val rawValue: String) : EnumValue {
  MORTECH("MORTECH"),
  OPTIMAL_BLUE("OPTIMAL_BLUE"),
  SUPREME("SUPREME"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    fun fromRawValue(rawValue: String): OriginationSystem = values().firstOrNull { it.rawValue ==
        rawValue } ?: OriginationSystem.UNKNOWN__
  }
}
