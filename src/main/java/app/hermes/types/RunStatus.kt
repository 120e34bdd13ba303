/*
 * Describes run progress from NOT_RUN through RUNNING to COMPLETE or ERROR, and fromRawValue maps
 * unrecognized strings to UNKNOWN__.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class RunStatus(override val rawValue: String) : EnumValue {
  NOT_RUN("NOT_RUN"),
  RUNNING("RUNNING"),
  COMPLETE("COMPLETE"),
  ERROR("ERROR"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    fun fromRawValue(rawValue: String): RunStatus = values().firstOrNull { it.rawValue == rawValue }
        ?: RunStatus.UNKNOWN__
  }
}
