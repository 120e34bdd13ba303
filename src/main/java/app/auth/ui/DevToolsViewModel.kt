package app.auth.ui

import android.app.Application
import androidx.lifecycle.LiveData
import app.json2.updateValue
import app.lifecycle.mutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.models.SessionFields
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DevToolsViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        // Injection happens at construction, before any flags are read.
        GlobalApplication.component().inject(this)
    }

    private val featureFlagsMutable = mutableLiveData<List<String>>()
    val featureFlags: LiveData<List<String>> = featureFlagsMutable

    /**
     * The outer withContext returns once launchWithDefaults has been called, not when the flags
     * are published; observe featureFlags for the result.
     */
    suspend fun getFeatureFlags() = withContext(Dispatchers.a()) {
        launchWithDefaults {
            featureFlagsMutable.updateValue(SessionFields.featureFlags())
        }
    }
}
