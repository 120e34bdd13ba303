/*
 * Property occupancy types as GraphQL enum strings; fromRawValue scans all constants and returns
 * UNKNOWN__ when none has a matching rawValue.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class OccupancyType(
  override val rawValue: String,
) : EnumValue {
  OWNER_OCCUPIED("OWNER_OCCUPIED"),
  NON_OWNER_OCCUPIED("NON_OWNER_OCCUPIED"),
  SECOND_HOME("SECOND_HOME"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    fun fromRawValue(rawValue: String): OccupancyType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
