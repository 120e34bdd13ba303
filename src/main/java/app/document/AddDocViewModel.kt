/*
 * Collects a document name and message for a loan and keeps two validity flags in LiveData. It
 * then submits them as either a new loan task or a loan requirement request, depending on the
 * user's permission. Setting message drives both flags unless enableManualMode has been called;
 * after that, the flags are left to whoever writes them directly. submit picks the repository
 * call, subscribes, and reports the outcome through a toast and the onComplete callback.
 */
package app.document

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth.SessionStorage
import app.json2.LiveDataUtils
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loan.LoanRequirementRequest
import app.loans.LoanRepository
import app.menu.AppMessenger
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject
import logging.Logger

class AddDocViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var loanRequestUtils: LoanRepository
    @Inject
    lateinit var toaster: AppMessenger
    @Inject
    lateinit var settings: SessionStorage

    init {
        // The component fills the lateinit @Inject fields here, so they are set before any method
        // below can use them.
        GlobalApplication.component.inject(this)
    }

    val nameValid = MutableLiveData<Boolean>()
    val messageValid = MutableLiveData<Boolean>()
    private var manualMode: Boolean = false

    var docName: String = ""
    var message: String = ""
        set(value) {
            field = value
            // Outside manual mode both flags mirror the message: a blank message such as "  " sets
            // both to false, and any other text sets both to true.
            if (!manualMode && value.isNotBlank()) {
                LiveDataUtils.setValue(nameValid, true)
                LiveDataUtils.setValue(messageValid, true)
            } else if (!manualMode && value.isBlank()) {
                LiveDataUtils.setValue(nameValid, false)
                LiveDataUtils.setValue(messageValid, false)
            }
        }

    private fun getMessageValid(): Boolean {
        // True only when the message has text and the flag is true; an unset flag counts as false.
        return message.isNotBlank() && (messageValid.value ?: false)
    }

    private fun getNameValid(): Boolean {
        return message.isNotBlank() && (nameValid.value ?: false)
    }

    private fun createRequest(): LoanRequirementRequest {
        return LoanRequirementRequest(docName, message, getNameValid(), getMessageValid())
    }

    fun enableManualMode() {
        manualMode = true
    }

    fun submit(loanID: LoanReference, docFolderGuid: String?, onComplete: (Boolean) -> Unit) {
        // With create permission the task route is used. loanGuid or loanAppGuid is filled
        // according to the reference's type and the other is left null, and a blank folder id
        // becomes null.
        val request = if (userPermissions.canCreateLoan) {
            loanRequestUtils.createLoanTask(
                    loanGuid = if (loanID.type == LoanEntityType.LOAN) loanID.guid else null,
                    docName = docName,
                    docFolderGuid = if (docFolderGuid.isNullOrBlank()) null else docFolderGuid,
                    loanAppGuid = if (loanID.type == LoanEntityType.LOAN_APP) loanID.guid else null,
                    docMessage = message,
                    messageValid = messageValid.value ?: false,
                    nameValid = nameValid.value ?: false
            )
        } else {
            // Without that permission the flags go through createRequest, whose getters also
            // require a non-blank message.
            loanRequestUtils.submitLoanRequest(loanID, createRequest())
        }
        // The subscription is handed to addDisposable, and success and error each end with exactly
        // one onComplete call, true or false.
        addDisposable(request.subscribe(
                { onSaveSuccess(onComplete) },
                { onSaveError(onComplete, it) }
        ))
    }

    private fun onSaveSuccess(onComplete: (Boolean) -> Unit) {
        toaster.showToast(app.getString(R.string.doc_added_successfully, docName))
        onComplete(true)
    }

    private fun onSaveError(onComplete: (Boolean) -> Unit, e: Throwable) {
        Logger.error(e)
        toaster.showToast(app.getString(R.string.problem_adding_new_request))
        onComplete(false)
    }

}

private val LoanReference.type get() = loanType

/**
 * The document task as a borrower task: the flags go out as send-email (message) and send-notification (name), as in
 * LoanRequirementRequest; the task mutation takes no folder, so docFolderGuid is not sent.
 */
private fun LoanRepository.createLoanTask(loanGuid: String?, docName: String, docFolderGuid: String?, loanAppGuid: String?,
                                          docMessage: String?, messageValid: Boolean, nameValid: Boolean): io.reactivex.Completable =
    createLoanTask(loanGuid, docName, null, loanAppGuid, docMessage, messageValid, nameValid)
