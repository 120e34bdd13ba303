/*
 * SERVICER_PROFILE is the only real constant, and fromRawValue returns it just for that exact
 * string, otherwise UNKNOWN__.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ProfileType(override val rawValue: String) : EnumValue {
  SERVICER_PROFILE("SERVICER_PROFILE"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    fun fromRawValue(rawValue: String): ProfileType = values().firstOrNull { it.rawValue == rawValue }
        ?: ProfileType.UNKNOWN__
  }
}
