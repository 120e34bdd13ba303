package app.hermes.types

import com.apollographql.apollo.api.EnumValue

/**
 * Can be used to specify which closing cost payer this is for.
 */
enum class ClosingCostPayer(override val rawValue: String) : EnumValue {
  /**
   * UNKNOWN is an ordinary value, separate from the UNKNOWN__ entry.
   */
  UNKNOWN("UNKNOWN"),
  /**
   * Denotes Closing Costs Paid by the Borrower
   */
  BORROWER_PAID("BORROWER_PAID"),
  /**
   * Denotes Closing Costs Paid by the Lender
   */
  LENDER_PAID("LENDER_PAID"),
  /**
   * Denotes Both Lender Paid and Borrower Paid
   */
  ALL("ALL"),
  /**
   * UNKNOWN__ is not the same as ALL, which names both payers together.
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
