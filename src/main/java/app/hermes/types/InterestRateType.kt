/*
 * Enumerates interest rate types as GraphQL enum values, with UNKNOWN__ standing for any value not
 * listed.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class InterestRateType(override val rawValue: String): EnumValue {
  ARM("ARM"),

  FIXED("FIXED"),

  GPM_RATE("GPM_RATE"),

  OTHER("OTHER"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");


  companion object
}
