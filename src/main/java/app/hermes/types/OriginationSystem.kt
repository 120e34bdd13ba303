package app.hermes.types

import api.RawValueHolder

enum class OriginationSystem(override val rawValue: String) : RawValueHolder {
  MORTECH("MORTECH"),
  OPTIMAL_BLUE("OPTIMAL_BLUE"),
  SUPREME("SUPREME"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Any string matching no rawValue, including an empty one, maps to UNKNOWN__ rather than
     * throwing.
     */
    fun fromRawValue(rawValue: String): OriginationSystem = values().firstOrNull { it.rawValue ==
        rawValue } ?: OriginationSystem.UNKNOWN__
  }
}
