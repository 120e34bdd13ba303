/*
 * Names the contact fields a sort can use, each rawValue being the string sent, plus UNKNOWN__ as
 * catch-all.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class ContactSortField(override val rawValue: String): EnumValue {
  EMAIL("EMAIL"),

  FIRST_NAME("FIRST_NAME"),

  LAST_NAME("LAST_NAME"),

  CREATED_AT("CREATED_AT"),

  UPDATED_AT("UPDATED_AT"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");


  companion object
}
