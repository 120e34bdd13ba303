package app.mapper

import f6.p_2
import notifications.FeatureFlags
import unnamed.NotificationSettingsQuery

/**
 * Maps each notification entry to one FeatureFlags; a null entry still yields a row with an empty
 * slug and title and every channel flag false. A null response or list gives an empty result.
 */
fun p_2<NotificationSettingsQuery.Data>.toFlagList(): List<FeatureFlags> {
    val result: MutableList<FeatureFlags> = mutableListOf()
    b()?.notifications?.forEach { v ->
        result.add(FeatureFlags(
                slug = v?.slug ?: "",
                title = v?.title ?: "",
                hasEmail = v?.hasEmail ?: false,
                emailEnabled = v?.emailEnabled ?: false,
                emailEditable = v?.emailEditable ?: false,
                hasPush = v?.hasPush ?: false,
                pushEnabled = v?.pushEnabled ?: false,
                pushEditable = v?.pushEditable ?: false,
                hasSms = v?.hasSms ?: false,
                smsEnabled = v?.smsEnabled ?: false,
                smsEditable = v?.smsEditable ?: false
        ))
    }
    return result
}
