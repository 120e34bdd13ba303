/*
 * Enumerates loan terms as GraphQL enum values, with UNKNOWN and UNKNOWN__ as distinct constants.
 * Declaration order is not numeric (TERM_360 precedes TERM_300), so sorting by ordinal does not
 * sort by the number.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class LoanTerm(override val rawValue: String): EnumValue {
  UNKNOWN("UNKNOWN"),

  TERM_120("TERM_120"),

  TERM_180("TERM_180"),

  TERM_240("TERM_240"),

  TERM_360("TERM_360"),

  TERM_300("TERM_300"),

  TERM_480("TERM_480"),

  TERM_60("TERM_60"),

  TERM_84("TERM_84"),

  TERM_24("TERM_24"),

  TERM_36("TERM_36"),

  TERM_48("TERM_48"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");


  companion object
}
