package app.hermes.types

import f6.f_2

enum class ContactSortField(private val rawValue: String): f_2 {
  EMAIL("EMAIL"),

  FIRST_NAME("FIRST_NAME"),

  LAST_NAME("LAST_NAME"),

  CREATED_AT("CREATED_AT"),

  UPDATED_AT("UPDATED_AT"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  override fun a(): String = rawValue

  /**
   * No parse here, so only these values can be written.
   */
  companion object
}
