/*
 * Lists experts the user can pick during onboarding, fed by searches through the cached search
 * repository and by the stream of authentication attempts from the session utilities. onCreate
 * builds the list, wires searching and subscribes to authentication attempts. Each attempt sets
 * the header text and, when it has an expert chooser, routes adapter clicks into
 * applySelectedExpert. When it has none, it hands off to the authentication screen. A chosen
 * expert's code is saved and the updated attempt is published back through the session utilities.
 * The lateinit injected fields are read in onCreate, so onSessionReady must inject them first or
 * access throws.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppInjector
import app.json2.hasPhoneNumber
import app.json2.hide
import app.json2.isConnected
import app.json2.show
import app.auth.ui.ExpertListAdapter
import app.loans.RedirectingImageLoader
import app.prefs.Preferences
import app.ui.binding2.ExpertChooserBinding
import app.ui2.LoadingDialog
import auth.AuthenticationAttempt
import auth.AuthenticationField
import auth.Expert
import auth.SecondaryAction
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.auth.CachedSearchRepository
import app.auth.SessionUtils
import javax.inject.Inject

class ExpertChooserActivity : SNAppCompatActivity() {

    @Inject lateinit var tracker: Preferences
    @Inject internal lateinit var picassoUtils: RedirectingImageLoader
    @Inject lateinit var sessionUtils: SessionUtils
    @Inject lateinit var expertCache: CachedSearchRepository

    private lateinit var binding: ExpertChooserBinding

    private var progressDialog: LoadingDialog? = null

    /**
     * Disposed before leaving for the authentication screen, so a finishing activity stops
     * reacting to later attempts.
     */
    private var authSubscription: Disposable? = null

    /**
     * Only the subscription for the latest attempt is kept; the previous one is disposed before
     * replacement.
     */
    private var clickSubscription: Disposable? = null

    /**
     * The cast holds only after onCreate has set an ExpertListAdapter on the list; reading it
     * earlier throws.
     */
    private val expertAdapter: ExpertListAdapter
        get() = binding.list.adapter as ExpertListAdapter

    /**
     * A null action does nothing. An empty key publishes the attempt without changing its values.
     */
    private fun selectLoanOfficer(authAttempt: AuthenticationAttempt, action: SecondaryAction?) {
        if (action == null) return
        if (action.key.isNotEmpty()) {
            authAttempt.values[action.key] = action.value
        }
        sessionUtils.publishRequestParams(authAttempt)

        // Logged only after the attempt has been published.
        logUtils.logEvent("ONBOARD_loan_officer_picker_view")
    }

    /**
     * A null or blank title or hint falls back to the string resources, so a title of "  " shows
     * the default expert title.
     */
    private fun bindExpertHeader(authAttempt: AuthenticationAttempt?) {
        val expertTitle = authAttempt?.currentStateDefinition?.title
        if (expertTitle == null || expertTitle.isBlank()) {
            binding.themedTitleLight.text.setText(R.string.expert_title)
        } else {
            binding.themedTitleLight.text.text = expertTitle
        }

        val expertSearchHint = authAttempt?.currentStateDefinition?.firstLabelledField()?.hint
        if (expertSearchHint == null || expertSearchHint.isBlank()) {
            binding.inputSearch.setHint(R.string.expert_search_hint)
        } else {
            binding.inputSearch.hint = expertSearchHint
        }

        // With no attempt, start over goes back to the main screen instead of running a server
        // action.
        if (authAttempt == null) {
            binding.onboardingToolbar.startOverButton.setOnClickListener {
                startActivity(
                    Intent(
                        this@ExpertChooserActivity,
                        RalmeTiaMain::class.java
                    )
                )
                finish()
            }
        } else if (authAttempt.hasExpertChooser) {
            // Each emission of authAttempts replaces the previous click subscription on the
            // adapter, so one click runs applySelectedExpert once with the latest attempt.
            clickSubscription?.dispose()
            clickSubscription = expertAdapter.observeClicks()
                .subscribe { expert: Expert -> applySelectedExpert(expert, authAttempt) }
            addDisposable(clickSubscription)
            binding.onboardingToolbar.startOverButton.setOnClickListener {
                selectLoanOfficer(authAttempt, authAttempt.globalActions?.startOverAction)
            }
        } else {
            // This attempt has no expert chooser, so control passes to the authentication screen
            // and this activity closes; the authentication screen follows the next attempts.
            authSubscription?.dispose()
            startActivity(
                Intent(
                    this@ExpertChooserActivity,
                    AuthenticationMainActivity::class.java
                )
            )
            finish()
        }
    }

    private fun showExperts(experts: List<Expert>) {
        // Dismissed only while showing, so a finished or failed search does not dismiss twice.
        progressDialog?.takeIf { it.isShowing }?.dismiss()

        // An empty result hides the list and shows the empty-state text instead of leaving the
        // previous experts visible.
        if (experts.isEmpty()) {
            binding.list.hide()
            binding.emptyStateText.show()
        } else {
            binding.emptyStateText.hide()
            binding.list.show()
            expertAdapter.setExperts(experts)
        }
    }

    private fun searchExperts() {
        val isConnected = this.isConnected
        // When offline, the not-connected layout is shown and no loading dialog is opened. The
        // retry button calls this method again.
        if (!isConnected) {
            binding.notConnectedLayout.visibility = View.VISIBLE
            return
        } else {
            binding.notConnectedLayout.visibility = View.GONE
        }

        progressDialog = LoadingDialog.showLoading(this)
        // The search uses the current input text. The third callback runs on completion and shows
        // the empty state through an empty list.
        addDisposable(expertCache.search(binding.inputSearch.text.toString())
            .subscribe({ expertSearchResult -> showExperts(expertSearchResult.experts) },
                { e -> reportError(e) },
                { showExperts(emptyList()) }))
    }

    private fun applySelectedExpert(
        clickedExpert: Expert,
        authAttempt: AuthenticationAttempt?
    ) {
        // The code is saved even when there is no attempt, before the attempt itself is updated.
        sessionUtils.saveActivationCode(clickedExpert.code)
        if (authAttempt != null) {
            authAttempt.setActivationCode(clickedExpert.code)

            val firstLabelledField: AuthenticationField? =
                authAttempt.currentStateDefinition?.firstLabelledField()
            // The field's own value is copied into the attempt's values only when both key and
            // value are non-blank, so a field with an empty value is not sent.
            if (firstLabelledField!=null && !firstLabelledField.key.isBlank() && !firstLabelledField.value.isBlank()
            ) {
                authAttempt.values[firstLabelledField.key] = firstLabelledField.value
            }
            sessionUtils.publishRequestParams(authAttempt)
        } else {
            // Without an attempt, nothing can be published, so the session state is refreshed
            // instead.
            sessionUtils.refreshAuthState()
        }
    }

    override fun reportError(e: Throwable?) {
        // The loading dialog is closed before the base error handling runs, so it does not stay
        // over the error.
        progressDialog?.dismiss()
        super.reportError(e)
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the fade applies to this activity's entrance.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(savedInstanceState)

        binding = ExpertChooserBinding.inflate(layoutInflater)

        setContentView(binding.root)

        with(LinearLayoutManager(this)) {
            orientation = LinearLayoutManager.VERTICAL
            binding.list.layoutManager = this
        }
        binding.list.adapter = ExpertListAdapter(this, picassoUtils)

        // With a phone number, experts load once at start and typing filters them locally. Without
        // one, a search runs only on a button press.
        if (hasPhoneNumber) {
            binding.searchBtn.visibility = View.GONE
            // Filter the loaded experts locally while typing
            binding.inputSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Clearing the text restores the full loaded list rather than filtering with
                    // an empty string.
                    if (editable != null && editable.isNotEmpty())
                        expertAdapter.getFilter().filter(editable)
                    else
                        expertAdapter.resetFilteredExperts()
                }
            })
            searchExperts()
        } else {
            binding.searchBtn.visibility = View.VISIBLE
            binding.searchBtn.setOnClickListener {
                val length = binding.inputSearch.text.length
                // An empty query shows an error and runs no search. Any non-empty text clears the
                // error and searches.
                if (length == 0) {
                    binding.inputSearch.error = getString(R.string.please_enter_name_of_expert)
                } else {
                    binding.inputSearch.error = null
                    searchExperts()
                }
            }
        }

        binding.onboardingToolbar.backButton.visibility = View.GONE
        binding.retryConnectBtn.setOnClickListener { searchExperts() }

        // Observed on the main thread because bindExpertHeader changes views and starts
        // activities.
        authSubscription = sessionUtils.authAttempts
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ authAttempt: AuthenticationAttempt? -> bindExpertHeader(authAttempt) },
                { e: Throwable -> reportError(e) })
        addDisposable(authSubscription)
    }
}
