/*
 * Maps account refresh status strings exchanged through Apollo GraphQL to enum constants, with
 * UNKNOWN__ returned for any string not listed here.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class AccountRefreshStatus(
  override val rawValue: String,
) : EnumValue {
  MFA("MFA"),
  NEEDS_USER_ACTION("NEEDS_USER_ACTION"),
  INVALID_CREDENTIALS("INVALID_CREDENTIALS"),
  OTHER("OTHER"),
  INVALID_CREDENTIALS_NO_ACTION("INVALID_CREDENTIALS_NO_ACTION"),
  REFRESH_PERIOD_EXPIRED("REFRESH_PERIOD_EXPIRED"),
  RETRIABLE_REFRESH_ERROR("RETRIABLE_REFRESH_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Scans all constants for an exact, case-sensitive match, so "mfa" yields UNKNOWN__ rather
     * than MFA.
     */
    fun fromRawValue(rawValue: String): AccountRefreshStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
