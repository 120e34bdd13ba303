/*
 * Enumerates actor kinds, each carrying its wire string as rawValue.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ActorType(override val rawValue: String) : EnumValue {
  APP_USER("APP_USER"),
  PARTNER("PARTNER"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * The match is exact and case-sensitive, so "app_user" falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ActorType = values().firstOrNull { it.rawValue == rawValue }
        ?: ActorType.UNKNOWN__
  }
}
