package app.auth.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.SessionUtils
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import app.json2.updateValue
import app.lifecycle.mutableLiveData
import app.mapper.toContentItems
import auth.ContentItem
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import m6.a
import unnamed.BorrowerContextPickerQuery

internal class BorrowerContextPickerViewModel
constructor(app: Application) : SNBaseViewModel(app) {

    init {
        // Injection runs in init, so sessionUtils is set before any public method can use it.
        GlobalApplication.component().inject(this)
    }

    @Inject lateinit var sessionUtils: SessionUtils
    val borrowerContextRepository =
        BorrowerContextRepository.create(app)

    private val loadingState = MutableLiveData(false)
    val loading: MutableLiveData<Boolean>
        get() = loadingState

    private val borrowerContextsMutable = mutableLiveData<List<ContentItem>>()
    val borrowerContexts: LiveData<List<ContentItem>> = borrowerContextsMutable

    fun getBorrowerContextUI() {
        // loading is set true before the query and back to false only after the list is published;
        // if the query throws, the false step never runs.
        launchWithDefaults {
            loadingState.updateValue(true)
            // The picker is keyed by the current contact's guid, taken from userPermissions.
            val query = BorrowerContextPickerQuery(userPermissions.contact().guid)
            val borrowerContextPickerQuery = snServiceProvider.apollo.d(query)
            val response = borrowerContextPickerQuery.a()
            // The response is mapped to content items before publishing, so observers receive the
            // UI list, not the raw query result.
            borrowerContextsMutable.updateValue(response.toContentItems())
            loadingState.updateValue(false)
        }
    }

    fun switchContext(borrowerContext: ContentItem.PropertyCard) {
        launchWithDefaults {
            // Switching uses the card's sac value; the session utilities carry out the switch.
            sessionUtils.switchContext(borrowerContext.sac)
        }
    }

    fun updateBorrowerContext(borrowerContext: BorrowerContext) {
        launchWithDefaults {
            borrowerContextRepository.updateBorrowerContext(borrowerContext)
        }
    }
}
