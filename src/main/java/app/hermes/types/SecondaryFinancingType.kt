/*
 * Secondary financing kinds as GraphQL enum strings; NONE is a real value, separate from
 * UNKNOWN__, which fromRawValue returns for unmatched strings.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class SecondaryFinancingType(
  override val rawValue: String,
) : EnumValue {
  NONE("NONE"),
  SUBORDINATE_FINANCING("SUBORDINATE_FINANCING"),
  COMMUNITY_SECOND("COMMUNITY_SECOND"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    fun fromRawValue(rawValue: String): SecondaryFinancingType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
