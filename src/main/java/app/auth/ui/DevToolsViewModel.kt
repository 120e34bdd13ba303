package app.auth.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json2.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.models.SessionFields
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DevToolsViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        // Injection happens at construction, before any flags are read.
        GlobalApplication.component.inject(this)
    }

    private val featureFlagsMutable = MutableLiveData<List<String>>()
    val featureFlags: LiveData<List<String>> = featureFlagsMutable

    /**
     * The outer withContext returns once baseTryLaunch has been called, not when the flags
     * are published; observe featureFlags for the result.
     */
    suspend fun getFeatureFlags() = withContext(Dispatchers.Default) {
        baseTryLaunch {
            featureFlagsMutable.setValueSafe(SessionFields.featureFlags())
        }
    }
}
