/*
 * Borrower role as GraphQL enum strings, where each rawValue equals its constant name.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class BorrowerRole2(
  override val rawValue: String,
) : EnumValue {
  BORROWER("BORROWER"),
  CO_BORROWER("CO_BORROWER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Any other string, such as "borrower" in lowercase, maps to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): BorrowerRole2 = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
