package app.mapper

import com.apollographql.apollo.api.Response
import notifications2.Notification
import unnamed.NotificationSettingsQuery

/** Maps the notification settings query to the rows of the notification preferences screen. */
object FeatureFlagMapper {
    /** One Notification per setting the server sent; a missing value counts as false or "". */
    fun toFlagList(response: Response<NotificationSettingsQuery.Data>): List<Notification> =
        response.data?.get_notifications.orEmpty().filterNotNull().map {
            Notification(
                slug = it.slug ?: "",
                title = it.title ?: "",
                has_email = it.has_email ?: false,
                email_enabled = it.email_enabled ?: false,
                email_editable = it.email_editable ?: false,
                has_push = it.has_push ?: false,
                push_enabled = it.push_enabled ?: false,
                push_editable = it.push_editable ?: false,
                has_sms = it.has_sms ?: false,
                sms_enabled = it.sms_enabled ?: false,
                sms_editable = it.sms_editable ?: false,
            )
        }
}
