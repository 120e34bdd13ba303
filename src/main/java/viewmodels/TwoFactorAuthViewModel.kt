/*
 * Drives the two-factor dialog. Init injects dependencies and fetches the offered methods with the
 * phone details. The screen then calls selectAuthMethod and verifyCode, and, when
 * phoneVerificationRequired is set, setPhone and then requestPhoneVerification. Results reach the
 * UI through three LiveData whose mutable sources stay private. Every request goes into one
 * CompositeDisposable that onCleared clears, and every failure is reported to the analytics
 * tracker.
 */
package viewmodels

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServiceManager
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import twofactor.AuthMethods
import javax.inject.Inject

/**
 * State of the two-factor dialog: asks the server for the auth methods, sends a code by the chosen
 * one, checks the code (keeping the token it yields) and, when the server asks for it, verifies the
 * user's phone number.
 */
class TwoFactorAuthViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * These lateinit fields are filled only by the inject call in init and would throw if read
     * before it.
     */
    @Inject lateinit var serviceProvider: ServiceManager
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var logUtils: AnalyticsTracker

    private val disposables = CompositeDisposable()

    private val mutableAuthMethods = MutableLiveData<AuthMethods>()
    val authMethods: LiveData<AuthMethods> = mutableAuthMethods

    private val mutableCodeValidated = MutableLiveData<Boolean>()
    val codeValidated: LiveData<Boolean> = mutableCodeValidated

    private val mutablePhoneValidated = MutableLiveData<Boolean>()
    val phoneValidated: LiveData<Boolean> = mutablePhoneValidated

    /** Where the dialog was opened from (100-103), which decides how it hands back its result. */
    var origin = 0
    /**
     * Written only from server answers, at init and after a successful code check.
     */
    var phoneVerificationRequired = false
        private set
    var phoneNumber = ""
        private set
    var assignment: Parcelable? = null
        private set
    var actionOption: Parcelable? = null
        private set

    init {
        // Injection must come first because the request on the next line reads serviceProvider.
        GlobalApplication.component.inject(this)
        disposables.add(serviceProvider.service.requestTwoFactorAuth()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // phoneNumber and the flag are set before authMethods is published, so an observer
                // reacting to the methods already sees them.
                phoneNumber = it.phoneNumber
                phoneVerificationRequired = it.phoneVerificationRequired
                mutableAuthMethods.value = it.authMethods
            }, logUtils::reportError))
    }

    /** Sends a code by the method at [index] of the offered methods. */
    fun selectAuthMethod(index: Int) {
        // Does nothing when the methods have not arrived yet or the index is out of range, for
        // example index 3 with three methods.
        val method = authMethods.value?.methods?.getOrNull(index) ?: return
        // There is no observeOn and the success handler is empty: a sent code changes no state,
        // and only errors are reported.
        disposables.add(serviceProvider.service.sendVerificationCode(method.value)
            .subscribeOn(Schedulers.io())
            .subscribe({}, logUtils::reportError))
    }

    fun verifyCode(code: String) {
        disposables.add(serviceProvider.service.authenticateTwoFactor(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The token is stored and the flag refreshed only on success. codeValidated still
                // receives the server's false on failure, and an error also gives false, so the
                // dialog always gets an answer.
                if (it.authenticated) {
                    prefs.putString(AppPrefKey.TWO_FACTOR_AUTH_TOKEN, it.twoFactorAuthToken)
                    phoneVerificationRequired = it.phoneVerificationRequired
                }
                mutableCodeValidated.value = it.authenticated
            }, {
                logUtils.reportError(it)
                mutableCodeValidated.value = false
            }))
    }

    fun setPhone(phone: String) {
        // Kept for requestPhoneVerification, which sends whatever number is set when it is called,
        // including the one from init.
        phoneNumber = phone
    }

    fun requestPhoneVerification() {
        disposables.add(serviceProvider.service.verifyPhone(phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutablePhoneValidated.value = it["verified"] == true }, {
                logUtils.reportError(it)
                mutablePhoneValidated.value = false
            }))
    }

    fun setAssignment(assignment: Parcelable) {
        this.assignment = assignment
    }

    fun setActionOption(actionOption: Parcelable) {
        this.actionOption = actionOption
    }

    override fun onCleared() {
        // Disposes pending requests, so none of their callbacks updates the LiveData after the
        // view model is cleared.
        disposables.clear()
    }
}
