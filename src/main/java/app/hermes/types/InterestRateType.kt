package app.hermes.types

import f6.f_2

enum class InterestRateType(private val rawValue: String): f_2 {
  ARM("ARM"),

  FIXED("FIXED"),

  GPM_RATE("GPM_RATE"),

  OTHER("OTHER"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  override fun a(): String = rawValue

  /**
   * UNKNOWN__ marks unrecognised values and is not a rate type to send.
   */
  companion object
}
