/*
 * Repayment type as GraphQL enum strings, either STUDENT_LOAN_REPAYMENT or OTHER, with UNKNOWN__
 * from fromRawValue for unmatched strings.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class RepaymentType(
  override val rawValue: String,
) : EnumValue {
  OTHER("OTHER"),
  STUDENT_LOAN_REPAYMENT("STUDENT_LOAN_REPAYMENT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    fun fromRawValue(rawValue: String): RepaymentType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
