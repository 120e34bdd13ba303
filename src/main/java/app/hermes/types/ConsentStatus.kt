/*
 * Models consent progress as NONE, PENDING or AUTHORIZED, and fromRawValue maps any other string
 * to UNKNOWN__.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ConsentStatus(override val rawValue: String) : EnumValue {
  NONE("NONE"),
  PENDING("PENDING"),
  AUTHORIZED("AUTHORIZED"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    fun fromRawValue(rawValue: String): ConsentStatus = values().firstOrNull { it.rawValue ==
        rawValue } ?: ConsentStatus.UNKNOWN__
  }
}
