/*
 * Hosts a web-based loan application in a WebView and connects it to native screens. onCreate
 * picks one of two layouts from a feature flag, configures the WebView, then fetches the start URL
 * and passes it to loadLoanApp. The page signals the app by navigating to special callback URLs,
 * which handleUrl intercepts. A submit reloads and syncs the loan, and onLoanStatusLoaded then
 * opens the dashboard screen at the right stage. Loading state and page progress go through the
 * view model's LiveData, which the layout observers read.
 */
package com.ralmetia.loans.client.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.borrower.BorrowerContextRepository
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.res.R
import app.ui.binding2.EmbeddedLoanAppActivityBinding
import app.ui.binding2.EmbeddedLoanAppBinding
import app.di.AppInjector
import app.dialog.ExitDialog as SaveFormDialog
import app.json2.getDefaultErrorMessage
import app.json2.isConnected
import app.json2.lazyNone
import app.json2.makeInvisible
import app.json2.openLinkInBrowser
import app.json2.show
import app.json2.showNotConnectedDialog
import app.json2.updateValue
import com.apollographql.apollo.api.Input
import ui.form.ActivityResultHandler
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import app.mapper.toBorrowerContext as mapBorrowerContext
import app.loan.ListViewModel
import app.loan.LoanApp
import app.loan.LoanReference
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.prefs.PrefKey
import app.prefs.Preferences
import unnamed.BorrowerContextCheckQuery
import app.loans3.LoanAppsRepository
import app.loans.DashboardRouter
import app.api.ServiceManager
import app.auth.SessionStorage
import app.menu.JsLogBridge

/**
 * A screen for opening a loan app through a WebView.  The WebView
 * communicates with native code by navigating to special URLs,
 * which are handled by the WebViewClient set up in [onCreate].
 */
class EmbeddedLoanAppActivity : SNAppCompatActivity(), ActivityResultHandler {
    /**
     * These injected fields are set only when onSessionReady runs, so nothing may read them before
     * then.
     */
    @Inject lateinit var loanAppsRepo: LoanAppsRepository
    @Inject lateinit var myLoanActivityResolver: DashboardRouter
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var snServiceProvider: ServiceManager

    /**
     * Only one of binding and bindingV2 is initialized, depending on borrowerV2Enabled, so reading
     * the other throws; every access is guarded by that flag.
     */
    internal lateinit var binding: EmbeddedLoanAppActivityBinding
    private lateinit var bindingV2: EmbeddedLoanAppBinding
    private lateinit var webView: WebView
    /**
     * Built in onCreate from checkCustomTabSupport; openExternalUrl subscribes to it again on
     * every call and passes its Boolean on as the browser fallback flag.
     */
    private lateinit var customTabService: Single<Boolean>
    /**
     * Read once in onCreate, before inflation, because it decides which binding and which toolbar
     * behaviour the rest of the activity uses.
     */
    internal var borrowerV2Enabled = false

    /**
     * onLoanStatusLoaded sends BEGIN or FINISH to the dashboard screen as the "LAYOUT_TYPE" extra.
     */
    enum class LayoutType {
        BEGIN,
        FINISH,
        UNDEFINED
    }

        /**
         * Holds the latest guid query parameter seen when a page starts; onCreate observes it and
         * refreshes the borrower context on each change.
         */
        private val guidLiveData = MutableLiveData<String>()
        private val loanId by lazyNone { intent.getParcelableExtra<LoanReference>("abstract_loan_id") }
        /**
         * The intent extra wins; the permissions default is used only when the extra is missing.
         * When this is true the JS bridge is not installed, the page toolbar stays, and the
         * toolbar title is set.
         */
        private val isLoanAppDetails by lazy { intent.getBooleanExtra("IS_LOAN_APP_DETAILS", userPermissions.isLoanAppDetailsDefault()) }
        private val viewModel by ViewModelLazy(
            ListViewModel::class,
            ViewModelStoreGetter(this),
            ViewModelFactoryGetter(this),
            CreationExtrasGetter(null, this)
        )

    /**
     * A JavaScript interface exposed to the page as `webkit`,
     * through which the page reports its progress.
     */
    inner class JavascriptBridge : JsLogBridge() {
        // WebView calls methods marked this way from its own background thread, not the main
        // thread.
        @JavascriptInterface
        fun postProgressPercentage(message: String) {
            runSafely(ProgressUpdateAction(this@EmbeddedLoanAppActivity, message))
        }

    }

    override fun onSessionReady(appComponent: AppInjector) {
        // Fills the @Inject fields above.
        appComponent.inject(this)
    }

    override fun onLoanAppClosed(isDashboardDisplayed: Boolean) {
        // Reports success to the caller before closing.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onLoanStatusLoaded(status: LoanApp) {
        viewModel.hideLoading()

        // Prefers the loan's own guid, then the last guid seen in a page URL, then an empty
        // string.
        val guid = status.loanID?.guid ?: guidLiveData.value ?: ""
        updateBorrowerContext(guid)

        // For example, with 2 of 5 phases complete, the dashboard opens in BEGIN layout with the
        // loan info and bounded phase count; with 5 of 5 it opens in FINISH layout with the
        // feedback banner.
        if (status.phasesComplete < status.phaseCount) {
            val myLoanHomeIntent = Intent(this, myLoanActivityResolver.activityClass()).apply {
                putExtra("LAYOUT_TYPE", LayoutType.BEGIN)
                putExtra("abstract_loan_id", status.loanInfo)
                putExtra("phase_number", status.boundedPhasesComplete)
            }
            startActivity(myLoanHomeIntent)
        } else {
            val myLoanHomeIntent = Intent(this, myLoanActivityResolver.activityClass()).apply {
                putExtra("LAYOUT_TYPE", LayoutType.FINISH)
                putExtra("show_feedback_banner", true)
            }
            startActivity(myLoanHomeIntent)
        }

        // The activity closes in both branches, so the dashboard replaces it.
        finish()
    }

    private fun onLoanStatusError(e: Throwable) {
        viewModel.hideLoading()
        // The error is dropped; loading is hidden and the screen simply closes.
        finish()
    }

    fun openExternalUrl(urlString: String) {
        // Each call makes a new subscription, which is kept with the activity's disposables;
        // errors are only printed.
        addDisposable(
            customTabService.subscribe(
                { webViewFallBackEnabled -> openLinkInBrowser(urlString, null, webViewFallBackEnabled) },
                { it.printStackTrace() }
            )
        )
    }

    fun updateBorrowerContext(guid: String) {
        // Does nothing unless the user is logged in and the "loan_context" feature is on.
        if (userPermissions.isLoggedIn() && userPermissions.isFeatureEnabled("loan_context")) {
            val dao = BorrowerContextRepository.getRepository(application)

            // Runs in lifecycleScope, so the query is cancelled if the activity is destroyed. Only
            // a non-null mapped result is written to the repository, and only ApolloException is
            // caught.
            lifecycleScope.launch {
                try {
                snServiceProvider
                        .apolloClient
                        .query(BorrowerContextCheckQuery(
                            appUserGuid = Input.optional(userPermissions.user.guid),
                            loanGuid = Input.optional(guid)))
                        .await()
                        .let(::mapBorrowerContext)
                        ?.let { dao.updateBorrowerContext(it) }
                } catch (e: ApolloException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Loads the loan app URL with the exit and submit callbacks
     * and the authorization header.
     */
    private fun loadLoanApp(serviceUrl: String) {
        // The page can post progress only on the full-screen flow, not on the details view.
        if (!isLoanAppDetails) {
            webView.addJavascriptInterface(JavascriptBridge(), "webkit")
        }
        // The session token is sent as an Authorization header on the load below.
        val extraHeaders = mapOf(
            "Authorization" to "Token token=${sessionStorage.getString("token")}"
        )
        // If the URL cannot be parsed, toHttpUrlOrNull returns null and nothing is loaded. The
        // exit and submit query parameters tell the page which callback URLs to navigate to, and
        // handleUrl matches them exactly.
        serviceUrl.toHttpUrlOrNull()?.run {
            newBuilder()
                .addEncodedQueryParameter("exitUrl", "loanportal://loan_app_exit")
                .addEncodedQueryParameter("submitUrl", "loanportal://loan_app_submit")
                .also { builder ->
                    if (!isLoanAppDetails) {
                        builder.addEncodedQueryParameter("hideToolbar", "true")
                    }
                }
                .build()
                .toString()
                .let { url ->
                    webView.loadUrl(url, extraHeaders)
                }
        }
    }

    private fun submitLoanApp() {
        viewModel.showLoading()
        // Zips a fresh, forced load of the loan with a sync. The sync is a Completable turned into
        // a Maybe that emits Unit, so the zip emits only after both finish and then feeds
        // LoanCombiner's result to onLoanStatusLoaded.
        Maybe.zip(
                loanAppsRepo.loadLoanApp(loanId, true),
                loanAppsRepo.syncLoanApp(
                        id = loanId
                ).toSingleDefault(Unit).toMaybe(),
                LoanCombiner())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onLoanStatusLoaded, ::onLoanStatusError)
                .also(::addDisposable)
    }

    private fun onExitClicked(v: View) {
        // Confirming the dialog runs the page's saveFormDef script in the WebView.
        SaveFormDialog.create(this) {
            webView.loadUrl("javascript: window.customForm.saveFormDef()")
        }.show()
    }

    /**
     * Called from the guidLiveData observer.
     */
    private fun onGuidChanged( guid: String) {
        updateBorrowerContext(guid)
    }

    // Determines whether the progress indicator should be visible or not.
    private fun onLoadingVisibilityChanged(isLoading: Boolean?) {
        // A null value counts as not loading. On the v2 layout, the back button is shown on every
        // change.
        if (borrowerV2Enabled) {
            bindingV2.loanAppProgressView.isVisible = (isLoading == true)
            bindingV2.topToolbarInclude.goBackButton.isVisible = true
        } else {
            binding.loanAppProgressView.isVisible = (isLoading == true)
        }

        // Only the v1 full-screen flow hides its toolbar while loading and shows it again
        // afterwards.
        if (!isLoanAppDetails && !borrowerV2Enabled) {
            binding.topToolbarInclude.toolbarView.visibility = when (isLoading) {
                true -> HIDDEN_VISIBILITY
                else -> View.VISIBLE
            }
        }
    }

    private fun onProgressChanged(progress: Int?) {
        if (!borrowerV2Enabled) {
            // Missing progress resets the bar to 0; the v2 layout has no progress bar to update.
            binding.loanAppProgressBar.progress = progress ?: 0
        }
    }

    companion object {
        /**
         * Set as the v1 toolbar's visibility while the page is loading.
         */
        const val HIDDEN_VISIBILITY = 8
    }

    override fun onBackPressed() {
        // If the webview can go back, go back
        if (webView.canGoBack()) {
            webView.goBack()
        }
        // On the v2 layout, offer to save the form before leaving
        else if(borrowerV2Enabled) {
            SaveFormDialog.create(this) {
                webView.loadUrl("javascript: window.customForm.saveFormDef()")
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before inflation, since it chooses the layout below.
        borrowerV2Enabled = userPermissions.isFeatureEnabled("borrower_1003_v2_enabled")
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            if (borrowerV2Enabled) {
                bindingV2 = EmbeddedLoanAppBinding.inflate(LayoutInflater.from(this))
                setContentView(bindingV2.root)

                // Android 11 and later set light status bar icons through the insets controller.
                // Android 8 to 10 use the older system UI flags, which also cover the navigation
                // bar. Earlier versions keep the theme's bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Now that we are using Android 11 or above, there are some slight differences
                    // in handling light/dark status toolbar icons
                    window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
                    window.insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Set both the status bar and the navigation bar to this color
                    window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
                    window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            } else {
                binding = EmbeddedLoanAppActivityBinding.inflate(LayoutInflater.from(this))
                setContentView(binding.root)
            }

        // Set the flag so that documents are refreshed
        prefs.setBoolean(PrefKey.FORCE_DOCUMENT_REFRESH, true)

        customTabService = checkCustomTabSupport()

        // Set up the toolbar for this activity
        val title = if (isLoanAppDetails) getString(R.string.loan_app_details_title) else ""

        createMenuBuilder()
                .setTitle(title)
                .setGoBackToFinish()
                .bindToolbar()

        if (!isLoanAppDetails) {
            if (borrowerV2Enabled) {
                // mutate() gives this view its own drawable state, so changes here do not affect
                // other users of the same resource.
                bindingV2.topToolbarInclude.exitIcon.run {
                    ContextCompat.getDrawable(
                            this@EmbeddedLoanAppActivity,
                            R.drawable.sn_icon_exit
                    )?.apply {
                        mutate()
                    }.also { drawable ->
                        setImageDrawable(drawable)
                    }

                    show()
                    setOnClickListener { v: View -> onExitClicked(v) }
                }
                bindingV2.topToolbarInclude.exitIcon.run {
                    show()

                    ContextCompat.getDrawable(
                            this@EmbeddedLoanAppActivity,
                            R.drawable.sn_icon_exit
                    )?.apply {
                        mutate()
                    }.also { drawable ->
                        setImageDrawable(drawable)
                    }
                }
            } else {
                // On v1 the exit icon goes on the back button and is tinted white, and a click
                // opens the save dialog rather than going back.
                binding.topToolbarInclude.goBackButton.run {
                    ContextCompat.getDrawable(
                        this@EmbeddedLoanAppActivity,
                        R.drawable.sn_icon_exit
                    )?.apply {
                        mutate()
                        setTint(ContextCompat.getColor(this@EmbeddedLoanAppActivity, R.color.sn_color_white))
                    }.also { drawable ->
                        setImageDrawable(drawable)
                    }

                    show()
                    setOnClickListener { v: View -> onExitClicked(v) }
                }
            }
        }

        // If we are not connected, show a toast and finish the activity
        if (!isConnected(this)) {
            // Shows the default error text and closes the screen.
            Toast.makeText(this, getDefaultErrorMessage(this), Toast.LENGTH_SHORT).show()
            finish()
        }

        guidLiveData.observe(this) { onGuidChanged(it) }

        // Set up the web view
        webView = if (borrowerV2Enabled) {
            bindingV2.webView
        } else {
        binding.webView
        }
        webView.settings.also {
            // The page relies on JavaScript and DOM storage. Wide viewport with overview mode fits
            // the page to the screen width.
            it.javaScriptEnabled = true
            it.setGeolocationEnabled(true)
            it.javaScriptCanOpenWindowsAutomatically = true
            it.allowContentAccess = true
            it.domStorageEnabled = true
            it.displayZoomControls = false
            it.loadWithOverviewMode = true
            it.useWideViewPort = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (userPermissions.isLoggedIn() && userPermissions.isFeatureEnabled("loan_context")) {
                    // Reads the WebView's current URL rather than the url argument. A missing guid
                    // parameter becomes the text "null" through toString.
                    val guid = Uri.parse(view?.url).getQueryParameter("guid").toString()
                    guidLiveData.updateValue(guid)
                }
                viewModel.showLoading()
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.hideLoading()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Only timeout, connection and host lookup errors show the not-connected dialog
                // and hide the WebView; other errors are ignored here.
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP) {
                    this@EmbeddedLoanAppActivity.showNotConnectedDialog(BackPressAction(this@EmbeddedLoanAppActivity))
                    view?.makeInvisible()
                }
            }

            // This overload is used from API 24; the String overload below serves older devices.
            // Both go through handleUrl.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return handleUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            // Returning true stops the WebView from loading the URL itself; false lets it navigate
            // normally. The exit and submit callbacks are matched exactly, and the external OAuth
            // pages are sent to a browser or custom tab.
            private fun handleUrl(url: String): Boolean = when {
                url == "loanportal://loan_app_exit" -> {
                    finish()
                    true
                }
                url == "loanportal://loan_app_submit" -> {
                    submitLoanApp()
                    true
                }
                url.contains("https://connect.finicity.com") && url.contains("/oauth/") -> {
                    openExternalUrl(url)
                    true
                }
                else -> false
            }
        }

        // Set the progress bar mapping
        webView.webChromeClient = object : WebChromeClient() {
            // Progress goes to the view model, which getPage in turn delivers to
            // onProgressChanged.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                viewModel.setPage(newProgress)
            }
        }

        // Lets pages inside this WebView set cookies for other domains.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        viewModel.run {
            // Both observers are tied to this activity's lifecycle.
            getLoading().observe(this@EmbeddedLoanAppActivity) { onLoadingVisibilityChanged(it) }
            getPage().observe(this@EmbeddedLoanAppActivity) { onProgressChanged(it) }
        }

        // Fetch the loan app URL
        if (intent.getBooleanExtra("for_multi_loan_app", false)) {
            // The multi-loan flow loads the servicer profile URL for the session contact instead
            // of a specific loan. With three callbacks, reportUnknownError runs if the source
            // completes without a URL.
            addDisposable(
                    loanAppsRepo
                            .getServicerProfileUrl(sessionStorage.contact.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(::loadLoanApp, ::reportError, ::reportUnknownError))
        } else {
            // The normal flow loads the loan without forcing a refresh and uses its embedded URL
            // as the WebView start page.
            addDisposable(
                    loanAppsRepo.loadLoanApp(
                            loanId,
                            false)
                            .map { it.embeddedURL }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(::loadLoanApp, ::reportError, ::reportUnknownError))
        }
}
}
