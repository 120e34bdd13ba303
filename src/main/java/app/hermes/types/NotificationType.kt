/*
 * Lists the notification kinds as GraphQL enum values.
 */
package app.hermes.types

import com.apollographql.apollo.api.EnumValue

enum class NotificationType(override val rawValue: String) : EnumValue {
    /**
     * Each constant's rawValue equals its own name, so adding a constant means keeping the two
     * strings identical.
     */
    PRE_QUALIFICATION("PRE_QUALIFICATION"),
    PRE_APPROVAL("PRE_APPROVAL"),
    UNFINISHED_LOAN_APP_REMINDER("UNFINISHED_LOAN_APP_REMINDER"),
    INCOMPLETE_TASKS_REMINDER("INCOMPLETE_TASKS_REMINDER"),
    SHARE_APP("SHARE_APP"),
    PARTNER_SHARE_APP("PARTNER_SHARE_APP"),
    SHARE_APP_FROM_PARTNER("SHARE_APP_FROM_PARTNER"),
    UNKNOWN__("UNKNOWN__");


    companion object {}
}
