package app.hermes.types

import api.RawValueHolder

enum class UnitCategory(override val rawValue: String) : RawValueHolder {
  /**
   * UNKNOWN and UNKNOWN__ are two distinct entries.
   */
  UNKNOWN("UNKNOWN"),
  FOUR_OR_LESS("FOUR_OR_LESS"),
  GREATER_THAN_FOUR("GREATER_THAN_FOUR"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object
}
