package app.messages

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.payload.PageStore
import extensions.setValueSafe
import kotlinx.coroutines.flow.first
import livedata.LiveDataDefaults
import app.mapper.SectionMappers
import app.device.Message
import utils.MessageUtils

class MessagesViewModel(app:Application) : SNBaseViewModel(app) {

    // Injection must run before the paged list below is built, since it uses messageUtils and messagesDAO
    init{
        GlobalApplication.appComponent.inject(this)
    }

    var currentPosition = 0

    lateinit var messagesDAO: PageStore

    lateinit var messageUtils: MessageUtils

    private var pendingFilter = ""

    var contextChanged = false

    // region Paging State
    private var initialLoad = true

    private val repository : BorrowerContextRepository = BorrowerContextRepository.getInstance(app)

    var pagingState: MutableLiveData<BorrowerContext> = LiveDataDefaults.mutableLiveData()
        private set

    val loading = LiveDataDefaults.mutableLiveData<Boolean>()
    // endregion

    // region Messages
    var messages: LiveData<PagedList<Message>> = createPagedMessages()
        private set

    fun resetPagingState(){
        // This swaps in a new LiveData, so observers of the previous instance receive no later
        // values.
        pagingState = LiveDataDefaults.mutableLiveData()
    }

    fun createPagedMessages(
        loanGuid: String? = null,
        loanAppGuid: String? = null
    ): LiveData<PagedList<Message>> {

        // The callback only triggers network loads; the list itself is always read from
        // messagesDAO.pageIndex.
        val sourceFactory = MessagesBoundaryCallback(messageUtils, loanGuid, loanAppGuid)

            // With no placeholders, pages hold 50 items, and the end is reached when 15 or fewer
            // items remain.
            val config = PagedList.Config.Builder()
                .setPageSize(50)
                .setPrefetchDistance(15)
                .setEnablePlaceholders(false)
                .build()

            return LivePagedListBuilder(messagesDAO.pageIndex, config)
                .setBoundaryCallback(sourceFactory)
                .build()
    }

    fun validateContext(loanGuid: String?, loanAppGuid:String?) {
        launchWithDefaults {
        loading.setValueSafe(true)

        val loanService = snServiceProvider.apolloClient

        val ownerFilter = Input.optional(userPermissions.currentUser.appUserGuid)
        // Null ids are left out of the query entirely rather than sent as null values.
        val loanFilter = if(loanGuid != null) Input.optional(loanGuid) else Input.absent()
        val loanAppFilter = if(loanAppGuid!= null) Input.optional(loanAppGuid) else Input.absent()

        val query = BorrowerContextCheckQuery(ownerFilter, loanFilter, loanAppFilter)
        val result = loanService.query(query).await()

        val resultabc = SectionMappers.toOwnerInfo(result)

        // Returning true takes only the first stored context and then stops collecting.
        repository.borrowerContextFlow.first { borrowerContext ->

            if(resultabc == borrowerContext){
                contextChanged = false
            }else{
                // A null result is never stored, yet it still counts as a changed context.
                resultabc?.let { repository.updateBorrowerContext(it) }
                contextChanged = true
            }

            // Set even when the result is null.
            pagingState.setValueSafe(resultabc)
            true
        }
        }
    }
}
