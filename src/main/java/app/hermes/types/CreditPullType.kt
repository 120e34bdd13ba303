/*
 * Soft or hard credit pull as GraphQL enum strings; fromRawValue falls back to UNKNOWN__ for any
 * other value.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class CreditPullType(
  override val rawValue: String,
) : EnumValue {
  SOFT("SOFT"),
  HARD("HARD"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    fun fromRawValue(rawValue: String): CreditPullType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
