/*
 * Payment frequency, monthly or single, as GraphQL enum strings; any other string that is read
 * becomes UNKNOWN__.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class PaymentFrequency(
  override val rawValue: String,
) : EnumValue {
  MONTHLY("MONTHLY"),
  SINGLE("SINGLE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    fun fromRawValue(rawValue: String): PaymentFrequency = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
