/*
 * Workflow kinds as GraphQL enum strings, with UNKNOWN__ as the fallback for unmatched strings.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class WorkflowType(
  override val rawValue: String,
) : EnumValue {
  PREQUAL("PREQUAL"),
  PRE_APPROVAL("PRE_APPROVAL"),
  LOAN_APP("LOAN_APP"),
  OB_PRICING("OB_PRICING"),
  OB_PRICING_V2("OB_PRICING_V2"),
  CREDIT_AUTH_FLOW("CREDIT_AUTH_FLOW"),
  /**
   * Econsent, credit authorization and share-info each have both a TEMPLATE and a REQUEST
   * constant.
   */
  ECONSENT_TEMPLATE("ECONSENT_TEMPLATE"),
  CREDIT_AUTHORIZATION_TEMPLATE("CREDIT_AUTHORIZATION_TEMPLATE"),
  SHARE_INFO_AUTHORIZATION_TEMPLATE("SHARE_INFO_AUTHORIZATION_TEMPLATE"),
  ECONSENT_REQUEST("ECONSENT_REQUEST"),
  CREDIT_AUTH_REQUEST("CREDIT_AUTH_REQUEST"),
  SHARE_INFO_REQUEST("SHARE_INFO_REQUEST"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * OB_PRICING and OB_PRICING_V2 are separate values, and exact matching never maps one to the
     * other.
     */
    fun fromRawValue(rawValue: String): WorkflowType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
