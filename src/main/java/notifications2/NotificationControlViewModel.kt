package notifications2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json2.LiveDataUtils
import app.json2.tryLaunch
import app.mapper.FeatureFlagMapper
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import storage.SessionStorage
import unnamed.NotificationSettingsQuery
import unnamed.UpdateNotificationSettingMutation

class NotificationControlViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionStorage: SessionStorage

    init {
        // Injection runs in init, so sessionStorage is set before any method can use it.
        GlobalApplication.appComponent().inject(this)
    }

    private val mutableNotifications: MutableLiveData<List<Notification>> = MutableLiveData()
    val notifications: LiveData<List<Notification>> = mutableNotifications

    private val mutableUpdateResult: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val updateResult: LiveData<Boolean> = mutableUpdateResult

    fun getNotifications() = tryLaunch(this, Dispatchers.a(), {
        with(snServiceProvider.apolloClient) {
            query(NotificationSettingsQuery()).await().also {
                LiveDataUtils.apply {
                    // The list is replaced only on success. On error it keeps its previous value
                    // and handleError runs.
                    setValueSafe(mutableNotifications, FeatureFlagMapper.toFlagList(it))
                    refresh(mutableNotifications)
                }
            }
        }
    }, {
        handleError(it)
    })

    fun updateNotificationSetting(
        slug: String,
        settingValue: Boolean,
    ) {
        // The contact is read on the calling thread when the call is made, not when the mutation
        // runs.
        val accountType = sessionStorage.contact.accountType.toString()
        val accountGuid = sessionStorage.contact.accountGuid
        return tryLaunch(this, Dispatchers.a(), {
            with(snServiceProvider.apolloClient) {
                mutate(
                    UpdateNotificationSettingMutation(
                        slug,
                        settingValue,
                        accountType,
                        accountGuid
                    )
                ).await().let {
                    LiveDataUtils.setValueSafe(
                        mutableUpdateResult,
                        it.b()?.updateNotificationSetting?.success ?: false
                    )
                    LiveDataUtils.refresh(mutableUpdateResult)
                }
            }
        }, {
            handleError(it)
        })

    }

}
