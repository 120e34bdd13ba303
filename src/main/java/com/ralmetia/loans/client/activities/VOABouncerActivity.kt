/*
 * Fetches an SSO URL from the API, opens it and closes itself, showing nothing but a loading
 * dialog. onCreate starts the URL request, and onStart stores the result of checkCustomTabSupport
 * as a Single. When the URL arrives on the main thread, openLink subscribes to that Single and
 * passes its Boolean and the Link to the shared openLink helper, then finishes. Any failure
 * reports the error, shows a toast and finishes. Back presses are ignored, so the user waits for
 * one of these outcomes.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import app.api.ServiceManager
import app.auth.SessionStorage
import app.contacts3.Link
import app.di.AppInjector
import app.json2.openLink
import app.loan.VoaUrl
import app.loans.LetterRepository
import app.loans3.LoanAppsRepository
import app.prefs.Preferences
import app.ui2.LoadingDialog
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class VOABouncerActivity : SNAppCompatActivity() {

    @Inject
    lateinit var repository: LetterRepository

    @Inject
    lateinit var sessionStore: LoanAppsRepository

    @Inject
    lateinit var dataSource: Preferences

    @Inject
    lateinit var accountService: SessionStorage

    @Inject
    lateinit var snServiceProvider: ServiceManager

    /**
     * Set in onStart and read only by openLink; while it is null, the safe call there skips the
     * subscription.
     */
    private var verificationResult: Single<Boolean>? = null

    private fun showError() {
        // Posted to the UI thread because error callbacks may arrive on another thread, and the
        // toast and finish need the main thread.
        runOnUiThread {
            val toast = Toast.makeText(this, R.string.there_was_an_issue, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.TOP, 0, 0)
            toast.show()
            // The activity finishes right after the toast is shown, and the toast stays on screen
            // after the activity closes.
            finish()
        }
    }

    private fun openLink(url: String) {
        val link = Link(linkUrl = url)
        // verificationResult is set in onStart, which runs before the link response is handled on
        // the main thread.
        val disposable = verificationResult?.subscribe({
            openLink(link, it)
            finish()
        }, {
            logUtils.reportError(it)
            it.printStackTrace()
            showError()
        })
        // Registered with the activity so the pending check is disposed when the activity is
        // destroyed.
        addDisposable(disposable)
    }

    private fun handleLinkResponse(voaUrl: VoaUrl) {
        openLink(voaUrl.url)
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, including the ones from showError and openLink, so the activity
        // closes with no animation.
        overridePendingTransition(0, 0)
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val progress = LoadingDialog(this, R.string.progress_please_wait).apply {
            show()
            // Not cancelable, so the user cannot dismiss the dialog while the request is running.
            setCancelable(false)
        }

        // The link is requested on every creation, including after recreation; the request is
        // disposed with the activity, so a destroyed one never opens the link.
        run {
            val apiService = snServiceProvider.service
            // Missing page and phase extras are sent as -1.
            val pageNumber = intent.getIntExtra("page_number", -1)
            val phase = intent.getIntExtra("phase_number", -1)
            val supportedRecordTypes = "1"
            val key = intent.getStringExtra("key") ?: ""
            val stream = apiService.getAndroidAppUserSsoUrl(pageNumber, phase, supportedRecordTypes, key, "com.ralmetia.loans.client.s__27013")
            addDisposable(
                    stream.observeOn(AndroidSchedulers.mainThread()).subscribe({
                        handleLinkResponse(it)

                    }, {
                        it.printStackTrace()
                        logUtils.reportError(it)
                        showError()
                    }))
        }
    }

    override fun onStart() {
        super.onStart()
        verificationResult = checkCustomTabSupport()
    }

    override fun onBackPressed() {
        // deliberately nullop
    }

    companion object
}
