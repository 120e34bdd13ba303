/*
 * Loads notification settings with a GraphQL query and changes one setting with a mutation,
 * publishing the results through read-only LiveData. Both calls run on the IO dispatcher via
 * tryLaunch, with failures routed to handleError. FeatureFlagMapper maps the query response to a
 * Notification list, and the mutation reports only its success flag. sessionStorage is injected in
 * init and supplies the account type and id for each update.
 */
package notifications2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json2.refresh
import app.json2.setValueSafe
import app.json2.tryLaunch
import app.mapper.FeatureFlagMapper
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.auth.SessionStorage
import unnamed.NotificationSettingsQuery
import unnamed.UpdateNotificationSettingMutation

class NotificationControlViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionStorage: SessionStorage

    init {
        // Fills sessionStorage; updateNotificationSetting reads it, so this must run before any
        // update.
        GlobalApplication.component.inject(this)
    }

    private val mutableNotifications: MutableLiveData<List<Notification>> = MutableLiveData()
    val notifications: LiveData<List<Notification>> = mutableNotifications

    private val mutableUpdateResult: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val updateResult: LiveData<Boolean> = mutableUpdateResult

    fun getNotifications() = tryLaunch(Dispatchers.IO, {
        with(snServiceProvider.graphqlClient) {
            query(NotificationSettingsQuery()).await().also {
                mutableNotifications.setValueSafe(FeatureFlagMapper.toFlagList(it))
                mutableNotifications.refresh()
            }
        }
    }, {
        handleError(it)
    })

    fun updateNotificationSetting(
        slug: String,
        settingValue: Boolean,
    ) {
        // The contact is read on the calling thread before the launch, and contactType is sent in
        // its string form.
        val accountType = sessionStorage.getContact().contactType.toString()
        val accountGuid = sessionStorage.getContact().guid
        tryLaunch(Dispatchers.IO, {
            with(snServiceProvider.graphqlClient) {
                mutate(
                    UpdateNotificationSettingMutation(
                        slug,
                        settingValue,
                        accountType,
                        accountGuid
                    )
                ).await().let {
                    // A missing data block or a null success flag is published as false.
                    mutableUpdateResult.setValueSafe(it.data?.updateNotificationSetting?.success ?: false)
                    mutableUpdateResult.refresh()
                }
            }
        }, {
            handleError(it)
        })

    }

}
