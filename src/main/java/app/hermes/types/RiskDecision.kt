package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class RiskDecision(override val rawValue: String) : EnumValue {
  /**
   * Signifies that the result of the risk assessment is UNKNOWN
   */
  RISK_ASSESSMENT_UNKNOWN("RISK_ASSESSMENT_UNKNOWN"),
  /**
   * Signifies that the Risk Assessment was APPROVED.
   */
  APPROVED("APPROVED"),
  /**
   * Signifies that the Risk Assessment was REJECTED.
   */
  REJECTED("REJECTED"),
  /**
   * Signifies that the Risk Assessment was REFER.
   */
  REFER("REFER"),
  /**
   * UNKNOWN__ differs from RISK_ASSESSMENT_UNKNOWN: it is what fromRawValue returns for
   * unrecognised strings.
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Lookup is exact and case-sensitive; any string not listed, including an empty one, becomes
     * UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): RiskDecision = values().firstOrNull { it.rawValue ==
        rawValue } ?: RiskDecision.UNKNOWN__
  }
}
