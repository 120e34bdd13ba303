/*
 * Loads the borrower contexts for the current contact and also switches or updates the active
 * context. getBorrowerContextUI builds a GraphQL query from the contact guid, awaits the response
 * and maps it to ContentItem values. It publishes that list through borrowerContexts and flips the
 * loading flag around the call. switchContext hands the chosen card to sessionUtils, and
 * updateBorrowerContext passes a BorrowerContext to the repository. Each action runs inside
 * baseTryLaunch.
 */
package app.auth.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.SessionUtils
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import app.json2.setValueSafe
import app.mapper.toContentItems
import auth.ContentItem
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import com.apollographql.apollo.coroutines.await
import unnamed.BorrowerContextPickerQuery

class BorrowerContextPickerViewModel
constructor(app: Application) : SNBaseViewModel(app) {

    // Injection fills sessionUtils, which is lateinit and throws if read before this runs.
    init {
        GlobalApplication.component.inject(this)
    }

    @Inject lateinit var sessionUtils: SessionUtils
    val borrowerContextRepository =
        BorrowerContextRepository.getRepository(app)

    private val loadingState = MutableLiveData(false)
    // Returns the backing MutableLiveData itself, so callers can both observe it and write to it.
    val loading: MutableLiveData<Boolean>
        get() = loadingState

    private val borrowerContextsMutable = MutableLiveData<List<ContentItem>>()
    val borrowerContexts: LiveData<List<ContentItem>> = borrowerContextsMutable

    fun getBorrowerContextUI() {
        // loading is set true before the query and back to false once the query finishes;
        // the false step runs whether or not the query throws.
        baseTryLaunch {
            loadingState.setValueSafe(true)
            try {
                // The query is keyed by the guid of the contact returned by userPermissions.
                val query = BorrowerContextPickerQuery(userPermissions.getContact().guid)
                val borrowerContextPickerQuery = snServiceProvider.graphqlClient.query(query)
                val response = borrowerContextPickerQuery.await()
                // The mapped list replaces the previous value on each successful load.
                borrowerContextsMutable.setValueSafe(response.toContentItems())
            } finally {
                loadingState.setValueSafe(false)
            }
        }
    }

    fun switchContext(borrowerContext: ContentItem.PropertyCard) {
        baseTryLaunch {
            // Only the card's sac value is passed on.
            sessionUtils.switchContext(borrowerContext.sac)
        }
    }

    fun updateBorrowerContext(borrowerContext: BorrowerContext) {
        baseTryLaunch {
            borrowerContextRepository.updateBorrowerContext(borrowerContext)
        }
    }
}
