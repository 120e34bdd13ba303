/*
 * Mortgage insurance provider options exchanged as GraphQL enum strings, where each rawValue
 * equals its constant name.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class MortgageInsuranceProvider(
  override val rawValue: String,
) : EnumValue {
  BEST_EXECUTION("BEST_EXECUTION"),
  GENWORTH("GENWORTH"),
  MGIC("MGIC"),
  UG("UG"),
  RADIAN_STANDARD("RADIAN_STANDARD"),
  ARCH_MI_CREDIT_UNION("ARCH_MI_CREDIT_UNION"),
  MGIC_CU("MGIC_CU"),
  ESSENT("ESSENT"),
  MGIC_LIVE_PRICING("MGIC_LIVE_PRICING"),
  MGIC_CU_LIVE_PRICING("MGIC_CU_LIVE_PRICING"),
  UG_LIVE("UG_LIVE"),
  NATIONAL_MI("NATIONAL_MI"),
  ARCH_MI("ARCH_MI"),
  ESSENT_CU("ESSENT_CU"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Matching is exact, so MGIC and MGIC_CU stay distinct, and any unlisted provider string
     * becomes UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): MortgageInsuranceProvider = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
