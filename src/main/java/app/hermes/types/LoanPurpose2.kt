/*
 * Loan purposes as GraphQL enum strings, where each rawValue equals its constant name, with
 * UNKNOWN__ for any string not among them.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class LoanPurpose2(
  override val rawValue: String,
) : EnumValue {
  PURCHASE("PURCHASE"),
  RATE_OR_TERM_REFINANCE("RATE_OR_TERM_REFINANCE"),
  CASH_OUT_REFINANCE("CASH_OUT_REFINANCE"),
  HOME_EQUITY("HOME_EQUITY"),
  HELOC("HELOC"),
  /**
   * The streamline and IRRRL variants each come in four combinations: with or without credit, and
   * with or without appraisal.
   */
  STREAMLINE_WITHOUT_CREDIT_OR_APPRAISAL("STREAMLINE_WITHOUT_CREDIT_OR_APPRAISAL"),
  IRRRL_WITHOUT_CREDIT_OR_APPRAISAL("IRRRL_WITHOUT_CREDIT_OR_APPRAISAL"),
  STREAMLINE_WITH_CREDIT_AND_APPRAISAL("STREAMLINE_WITH_CREDIT_AND_APPRAISAL"),
  IRRRL_WITH_CREDIT_AND_APPRAISAL("IRRRL_WITH_CREDIT_AND_APPRAISAL"),
  PURCHASE_HUD_REO("PURCHASE_HUD_REO"),
  STREAMLINE_WITH_CREDIT_WITHOUT_APPRAISAL("STREAMLINE_WITH_CREDIT_WITHOUT_APPRAISAL"),
  STREAMLINE_WITHOUT_CREDIT_WITH_APPRAISAL("STREAMLINE_WITHOUT_CREDIT_WITH_APPRAISAL"),
  IRRRL_WITH_CREDIT_WITHOUT_APPRAISAL("IRRRL_WITH_CREDIT_WITHOUT_APPRAISAL"),
  IRRRL_WITHOUT_CREDIT_WITH_APPRAISAL("IRRRL_WITHOUT_CREDIT_WITH_APPRAISAL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Compares rawValue exactly, so a lowercase "purchase" maps to UNKNOWN__ rather than PURCHASE.
     */
    fun fromRawValue(rawValue: String): LoanPurpose2 = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
