/*
 * Holds one real constant, CONVENTIONAL, and fromRawValue returns UNKNOWN__ for every other
 * string, such as "FHA".
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ConventionalType(override val rawValue: String) : EnumValue {
  CONVENTIONAL("CONVENTIONAL"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    fun fromRawValue(rawValue: String): ConventionalType = values().firstOrNull {
        it.rawValue == rawValue } ?: ConventionalType.UNKNOWN__
  }
}
