/*
 * Hosts a web-based loan calculator in one WebView that the application object owns and shares
 * across screens. onCreate takes that WebView out of any earlier container, attaches it here, and
 * wires the toolbar, progress bar, scroll position and pull-to-refresh to it. onDestroy detaches
 * it again. Public methods switch the toolbar and drawer between menu and back modes, toggle the
 * loading state, and open links or PDFs. Back presses walk the WebView history before the activity
 * closes.
 */
package com.ralmetia.calc.controllers

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.pdf.PdfViewerActivity
import app.contacts3.LoProfile
import app.ui.binding2.EmbeddedWebCalculatorBinding
import app.di.AppInjector
import io.reactivex.Single
import javax.inject.Inject
import app.stats.AnalyticsTracker
import app.contacts4.ProfileProvider
import app.prefs.Preferences
import app.auth.SessionStorage
import app.json2.DateParser
import app.json2.applyColorScheme
import app.json2.hide
import app.json2.initSideNav
import app.json2.openLinkInBrowser
import app.json2.runDelayedOnApp
import app.json2.setBackAction
import app.json2.show

class CalculatorWebActivity : SNAppCompatActivity() {

    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var profileProvider: ProfileProvider
    @Inject lateinit var cookieStore: Preferences
    @Inject lateinit var tracker: AnalyticsTracker
    @Inject lateinit var app: GlobalApplication

    /**
     * Assigned in onCreate from loadingFlow(). openUrlInTab subscribes to it on each call to get
     * the Boolean passed to openLinkInBrowser.
     */
    private lateinit var customTabService: Single<Boolean>
    /**
     * Set only after a successful profile load, so applyToolbarMode checks isInitialized before
     * using it.
     */
    private lateinit var profile: LoProfile

    private lateinit var binding: EmbeddedWebCalculatorBinding

    private var homeMode = true

    override fun onSessionReady(appComponent: AppInjector) = appComponent.inject(this)

    /**
     * Calls super.onBackPressed rather than onBackPressed, because this class overrides
     * onBackPressed to call back into here.
     */
    private fun navigateBack() {
        val webView = app.calcWebView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Locks the drawer closed and routes the back action through the WebView history.
     */
    fun lockDrawerWithBack() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setBackAction { navigateBack() }
    }

    /**
     * Unlocks the drawer, then loads the current profile. On success the profile is stored and
     * used to build the side nav, and errors go to reportError. The subscription is tracked via
     * addDisposable.
     */
    fun lockDrawerAndLoadProfile() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        addDisposable(profileProvider
            .getCurrentProfile(false)
            .subscribe({ loProfile ->
                profile = loProfile
                initSideNav(loProfile)
            }) { throwable -> reportError(throwable) })
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = EmbeddedWebCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The web view is shared through the application, so detach it from any previous screen
        val webView = app.calcWebView
        webView.activity = this
        // The cast expects a ViewGroup parent, and removeAllViews empties that whole old
        // container, not only the WebView.
        if (webView.parent != null)
            (webView.parent as ViewGroup).removeAllViews()
        binding.webViewLayout.addView(webView)
        // Start with the WebView shown and the loading indicator hidden.
        setLoadingVisible(false)

        customTabService = loadingFlow()

        binding.toolbar.screenTitle.text = getString(R.string.loan_calculators)
        binding.toolbar.goBackButton.hide()
        // Observing with this activity as owner ties both observers to its lifecycle. A null
        // progress value shows as 0.
        app.calcWebView.inProgress.observe(this) { b: Boolean? ->
            binding.loanAppProgressView.visibility = if (b == true) View.VISIBLE else View.GONE
        }
        app.calcWebView.progress.observe(this) { value: Int? ->
            binding.loanAppProgressBar.progress = value ?: 0
        }
        binding.toolbar.graphBtn.setOnClickListener { _: View? ->
            app.calcWebView.apply {
                // Queued with post and run as JavaScript, switching the page to the amortization
                // chart route.
                post { loadUrl("javascript:window.pushRoute('CalculatorAmortizationChart')") }
            }
        }

        // Pull-to-refresh is only allowed while the page is scrolled to the top
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            app.calcWebView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.swipeContainer.isEnabled = scrollY == 0
            }
        } else {
            // Without scroll callbacks the top of the page can't be detected, so refresh stays
            // off.
            binding.swipeContainer.isEnabled = false
        }

        binding.swipeContainer.applyColorScheme()
        binding.swipeContainer.setOnRefreshListener {
            // Reloads the current page. With no URL loaded yet, nothing happens.
            val url: String? = app.calcWebView.url
            url?.let { app.calcWebView.openUrl(it) }
        }
    }

    override fun onDestroy() {
        val webView = app.calcWebView
        // The shared WebView outlives this activity, so its back-reference is cleared and it is
        // removed before super.onDestroy.
        webView.activity = null
        binding.webViewLayout.removeView(webView)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        binding.bottomBar.root.refreshTabs(R.id.homeBtn, R.id.homeBtnTxt)

        // In home mode the drawer is unlocked and the profile is reloaded on every resume.
        // Otherwise only the back action is restored.
        if (homeMode) {
            lockDrawerAndLoadProfile()
        } else {
            setBackAction { navigateBack() }
        }
        runDelayedOnApp { app.calcWebView.setNavigation() }
    }

    fun openUrlInTab(urlString: String) {
        var bundle: Bundle? = null

        // The auth header is added only when a token exists and the URL passes isTrustedUrl,
        // giving "Token token=<token>". Otherwise the bundle stays null.
        if (sessionStorage.hasToken() && DateParser.isTrustedUrl(urlString)) {
            bundle = Bundle()
            bundle.putString("Authentication", "Token token=" + sessionStorage.getString("token"))
        }

        // Errors are only printed.
        addDisposable(customTabService.subscribe(
            { available -> openLinkInBrowser(urlString, bundle, available) }, Throwable::printStackTrace))
    }

    fun openPdfViewer(url: String) {
        val intent = Intent(this, PdfViewerActivity::class.java).apply {
            putExtra("URL_EXTRA", url)
            putExtra("URL_DIRECT", true)
            putExtra("ALLOW_SHARE", true)
            putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.calc_result_share_subject))
        }
        startActivity(intent)
    }

    /**
     * The indicator and the WebView are always shown inversely.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding.loadingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
        app.calcWebView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Unknown types leave both buttons hidden and the drawer unchanged. "showBack",
     * "showBackToTable" and "showCancel" behave the same way.
     */
    fun applyToolbarMode(type: String) {
        // Hide the toolbar buttons first
        binding.toolbar.goBackButton.hide()
        binding.toolbar.graphBtn.hide()

        when (type) {
            "showMenu" -> {
                // Does not touch the drawer lock; it only rebuilds the side nav once a profile is
                // loaded.
                if (::profile.isInitialized) initSideNav(profile)
            }
            "showBackAndChart" -> {
                lockDrawerWithBack()
                binding.toolbar.goBackButton.hide()
                // The graph button is the only button this mode shows.
                binding.toolbar.graphBtn.show()
            }
            "showBack" -> lockDrawerWithBack()
            "showBackToTable" -> lockDrawerWithBack()
            "showCancel" -> {
                lockDrawerWithBack()
            }
        }
    }
}
