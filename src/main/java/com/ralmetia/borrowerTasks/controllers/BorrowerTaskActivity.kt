/*
 * Shows a borrower-task web view and connects it to native back navigation and link opening.
 * onCreate builds the view, attaches it only while online, styles the system bars and prepares
 * customTabService, which openUrl later subscribes to. Back presses go to the page script while
 * online and to the default behavior offline. Each time a page finishes loading, the page is sent
 * to the route given in the intent.
 */
package com.ralmetia.borrowerTasks.controllers

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import io.reactivex.Single
import javax.inject.Inject
import com.ralmetia.loans.client.s__27013.R.id as ViewIds
import app.auth.SessionStorage
import app.json2.openLinkInBrowser

class BorrowerTaskActivity : SNAppCompatActivity() {

    /**
     * Assigned in onCreate from loadingFlow(). openUrl subscribes to it, so openUrl must not run
     * before onCreate reaches that assignment. Its Boolean result is passed through to
     * openLinkInBrowser.
     */
    private lateinit var customTabService: Single<Boolean>

    /**
     * Fills the lateinit fields below, which onBackPressed, openUrl and the network checks in
     * onCreate read.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var app: GlobalApplication

    lateinit var borrowerTaskWebView: BorrowerTaskWebView

    // Lets the web app handle the back navigation itself
    private fun sendNavigateBack() {
        borrowerTaskWebView.loadUrl("javascript: window.navigateBack()")
    }

    fun openUrl(urlString: String) {
        val uri = Uri.parse(urlString)
        // The host match ignores case. The domain itself, or any host ending in a dot plus the
        // domain, passes. A host that only ends with the same letters, without the dot, fails, and
        // a URI with no host gives false.
        val isRalmetiaUri = uri?.host?.let { it.equals("ralmetia.com", true) || it.endsWith(".ralmetia.com", true) } ?: false

        // The token header is built only when a session token is stored and the host matches;
        // every other link opens with null extras.
        val extras = if (sessionStorage.hasToken()) {
            if (isRalmetiaUri) {
                Bundle().apply {
                    val authString = "Token token=${sessionStorage.getString("token")}"
                    putString("Authentication", authString)
                }
            } else null
        } else null

        // If the subscription fails, the error is only printed and the browser is not opened.
        addDisposable(
            customTabService.subscribe(
                {
                    openLinkInBrowser(urlString, extras, it)
                },
                {
                    it.printStackTrace()
                }
            )
        )
    }

    override fun onBackPressed() {
        if (app.isNetworkAvailable) {
            sendNavigateBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.borrower_task_web_activity)
        borrowerTaskWebView = BorrowerTaskWebView(this)

        createMenuBuilder()
            .setGoBackListener {
                // Offline, this calls onBackPressed, which repeats the network check and takes the
                // default back path.
                if (app.isNetworkAvailable) {
                    sendNavigateBack()
                } else {
                    onBackPressed()
                }
            }
            .bindToolbar()

        // API 30 and newer set dark status-bar icons through the insets controller. API 26 to 29
        // use the older visibility flags and also whiten the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)

            // Dark status bar icons on the light background
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            var view = window.decorView
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        // Offline, finish() is requested but onCreate keeps running, so customTabService and the
        // route observer below are still set up.
        if (app.isNetworkAvailable) {
            borrowerTaskWebView.activity = this
            val webView = borrowerTaskWebView
            if (webView.parent != null) {
                val parent = webView.parent as ViewGroup
                parent.removeAllViews()
            }
            findViewById<FrameLayout>(ViewIds.sn_web_container)?.addView(webView)
        } else {
            finish()
        }

        customTabService = loadingFlow()

        val route = intent.getStringExtra("route") ?: ""

        // Once the page is no longer loading, move the web app to the requested route
        borrowerTaskWebView.inProgress.observe(this, { isInProgress ->
            if (!isInProgress) {
                borrowerTaskWebView.loadUrl("javascript: window.navigateTo('$route')");
            }
        })

    }
}
