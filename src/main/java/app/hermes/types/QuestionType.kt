/*
 * Question kinds as GraphQL enum strings; unlike the other enums here, the rawValues are lowercase
 * snake case while the constant names are upper case.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class QuestionType(
  override val rawValue: String,
) : EnumValue {
  AGREEMENT("agreement"),
  BLANK("blank"),
  BOOLEAN("boolean"),
  CURRENCY("currency"),
  DATE("date"),
  DOWN_PAYMENT("down_payment"),
  ECONSENT_SINGLE_CHOICE("econsent_single_choice"),
  EMAIL("email"),
  INFO("info"),
  INTEGER("integer"),
  MULTI_CHOICE("multi_choice"),
  PHONE("phone"),
  PERCENTAGE("percentage"),
  SINGLE_CHOICE("single_choice"),
  SSN("ssn"),
  STATE("state"),
  STREET("street"),
  TEXT("text"),
  VERIFICATION_OF_ASSETS("verification_of_assets"),
  VERIFICATION_OF_INCOME_AND_EMPLOYMENT("verification_of_income_and_employment"),
  CO_BORROWER_VERIFICATION_OF_INCOME_AND_EMPLOYMENT("co_borrower_verification_of_income_and_employment"),
  ZIP("zip"),
  SECTION_REVIEW("section_review"),
  DYNAMIC_ADD("dynamic_add"),
  DOES_NOT_APPLY("does_not_apply"),
  /**
   * UNKNOWN__ keeps an uppercase rawValue, so the string "unknown__" does not match it and still
   * falls back to it.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Matching is case-sensitive: "text" maps to TEXT, while "TEXT" maps to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): QuestionType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
