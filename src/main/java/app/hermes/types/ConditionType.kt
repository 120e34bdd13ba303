/*
 * Condition types as GraphQL enum strings, where each constant's rawValue equals its name.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ConditionType(
  override val rawValue: String,
) : EnumValue {
  BEST_EFFORTS("BEST_EFFORTS"),
  MANDATORY("MANDATORY"),
  BOTH("BOTH"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Returns UNKNOWN__ instead of throwing when no rawValue matches, for example "BOTH_".
     */
    fun fromRawValue(rawValue: String): ConditionType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
