package app.hermes.types

import api.RawValueHolder

enum class AusSystem(override val rawValue: String) : RawValueHolder {
  DU("DU"),
  LPA("LPA"),
  UNKNOWN__("UNKNOWN__")
  ;

  /**
   * No fromRawValue is defined here, unlike several sibling enums.
   */
  companion object
}
