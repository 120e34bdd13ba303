/*
 * Parsing from server strings goes only through fromRawValue, which never throws.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

/**
 * The kind of email the server sends for send_email (share-app invitations, pre-qualification and
 * pre-approval letters).
 */
enum class EmailType(override val rawValue: String) : EnumValue {
  SHARE_APP("SHARE_APP"),
  SHARE_APP_FROM_PARTNER("SHARE_APP_FROM_PARTNER"),
  PARTNER_SHARE_APP("PARTNER_SHARE_APP"),
  PRE_QUALIFICATION("PRE_QUALIFICATION"),
  PRE_APPROVAL("PRE_APPROVAL"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Does a linear scan with an exact, case-sensitive comparison: "PRE_APPROVAL" gives
     * PRE_APPROVAL, while "pre_approval" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): EmailType = values().firstOrNull { it.rawValue == rawValue }
        ?: EmailType.UNKNOWN__
  }
}
