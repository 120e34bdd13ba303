/*
 * Enumerates loan purposes as GraphQL enum values and maps raw strings back to constants.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class LoanPurpose(override val rawValue: String): EnumValue {
  UNKNOWN("UNKNOWN"),

  PURCHASE("PURCHASE"),

  RATE_TERM_REFINANCE("RATE_TERM_REFINANCE"),

  CASH_OUT_REFINANCE("CASH_OUT_REFINANCE"),

  NON_CASH_OUT_REFINANCE("NON_CASH_OUT_REFINANCE"),

  CONSTRUCTION("CONSTRUCTION"),

  CONSTRUCTION_PERM("CONSTRUCTION_PERM"),

  OTHER("OTHER"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");


  companion object {
    /**
     * Searches values() for an exact, case-sensitive rawValue match; any unmatched string, such as
     * lower-case purchase, returns UNKNOWN__, never UNKNOWN or an exception.
     */
    fun parse(rawValue: String): LoanPurpose {
      val knownValues = values()
      val result: LoanPurpose? = knownValues.find {
        it.rawValue == rawValue
      }
      if (result != null) return result
      return LoanPurpose.UNKNOWN__
    }
  }
}
