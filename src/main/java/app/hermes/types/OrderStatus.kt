/*
 * Order status values as GraphQL enum strings, covering not ordered, pending authorization, soft
 * or hard ordered and received, and two error outcomes.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class OrderStatus(
  override val rawValue: String,
) : EnumValue {
  NOT_ORDERED("NOT_ORDERED"),
  AUTHORIZATION_PENDING("AUTHORIZATION_PENDING"),
  SOFT_ORDERED("SOFT_ORDERED"),
  HARD_ORDERED("HARD_ORDERED"),
  SOFT_RECEIVED("SOFT_RECEIVED"),
  HARD_RECEIVED("HARD_RECEIVED"),
  UNKNOWN_ERROR_RECEIVED("UNKNOWN_ERROR_RECEIVED"),
  SYSTEM_ERROR_RECEIVED("SYSTEM_ERROR_RECEIVED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * An unlisted status maps to UNKNOWN__, which is a separate constant from
     * UNKNOWN_ERROR_RECEIVED.
     */
    fun fromRawValue(rawValue: String): OrderStatus = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
