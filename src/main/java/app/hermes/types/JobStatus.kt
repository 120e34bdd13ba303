/*
 * Tracks a job as RUNNING, FINISHED or ERROR, and fromRawValue matches strings exactly, so
 * "finished" yields UNKNOWN__.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class JobStatus(override val rawValue: String) : EnumValue {
  RUNNING("RUNNING"),
  FINISHED("FINISHED"),
  ERROR("ERROR"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    fun fromRawValue(rawValue: String): JobStatus = values().firstOrNull { it.rawValue == rawValue }
        ?: JobStatus.UNKNOWN__
  }
}
