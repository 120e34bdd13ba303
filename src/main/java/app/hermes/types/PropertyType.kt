package app.hermes.types

import f6.f_2

enum class PropertyType(private val rawValue: String): f_2 {
  UNKNOWN("UNKNOWN"),

  DETACHED_CONDO("DETACHED_CONDO"),

  PUD("PUD"),

  COOPERATIVE("COOPERATIVE"),

  ATTACHED("ATTACHED"),

  CONDOMINIUM("CONDOMINIUM"),

  DETACHED("DETACHED"),

  HIGH_RISE_CONDOMINIUM("HIGH_RISE_CONDOMINIUM"),

  MANUFACTURED_HOUSING("MANUFACTURED_HOUSING"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  override fun a(): String = rawValue

  companion object {
    /**
     * Exact, case-sensitive lookup; unknown or newer server values become UNKNOWN__ rather than
     * UNKNOWN, so callers can tell unrecognised input from an explicit UNKNOWN.
     */
    fun parse(rawValue: String): PropertyType {
      val knownValues = values()
      val result: PropertyType? = knownValues.find {
        it.rawValue == rawValue
      }
      if (result != null) return result
      return PropertyType.UNKNOWN__
    }
  }
}
