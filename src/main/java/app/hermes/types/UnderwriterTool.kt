/*
 * Holds one real constant, DESKTOP_UNDERWRITER, and fromRawValue falls back to UNKNOWN__, so an
 * unrecognized string returns a value instead of throwing.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class UnderwriterTool(override val rawValue: String) : EnumValue {
  DESKTOP_UNDERWRITER("DESKTOP_UNDERWRITER"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    fun fromRawValue(rawValue: String): UnderwriterTool = values().firstOrNull { it.rawValue ==
        rawValue } ?: UnderwriterTool.UNKNOWN__
  }
}
