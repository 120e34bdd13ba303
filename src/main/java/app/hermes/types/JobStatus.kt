package app.hermes.types

import api.RawValueHolder

enum class JobStatus(override val rawValue: String) : RawValueHolder {
  RUNNING("RUNNING"),
  FINISHED("FINISHED"),
  ERROR("ERROR"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Exact, case-sensitive match; anything unrecognised becomes UNKNOWN__ instead of failing.
     */
    fun fromRawValue(rawValue: String): JobStatus = values().firstOrNull { it.rawValue == rawValue }
        ?: JobStatus.UNKNOWN__
  }
}
