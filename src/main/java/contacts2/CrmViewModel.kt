package contacts2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts3.SyncStatus
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * The CRM sync banner of the contacts screen: the state of the last CRM sync, read again on each
 * poll, and the request that starts a new sync.
 */
class CrmViewModel(app: Application) : SNBaseViewModel(app) {

    private val mutableState = MutableLiveData<SyncStatus>()
    val state: LiveData<SyncStatus> = mutableState

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Reads the sync state once. A refused read is a state too: the server's "no integration"
     * answer means no CRM is configured (SyncStatus.errorJsonMapper), anything else an error.
     */
    fun pollCrmSyncStatus() {
        addDisposable(
            snServiceProvider.service.getContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableState.value = it }, { logError(it); mutableState.value = statusOf(it) })
        )
    }

    private fun statusOf(error: Throwable): SyncStatus =
        (error as? HttpException)?.response()?.errorBody()?.string()
            ?.let { body -> runCatching { SyncStatus.errorJsonMapper(JSONObject(body)) }.getOrNull() }
            ?: SyncStatus.errorStatus

    /** Asks the servicer's profile to sync its CRM contacts; completes when the server took the request. */
    fun getServicerProfile(): Maybe<ResponseBody> = snServiceProvider.service.syncContacts()
}
