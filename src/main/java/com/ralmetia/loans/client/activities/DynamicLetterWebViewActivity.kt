/*
 * Displays dynamic letters in a WebView that GlobalApplication holds and each instance of this
 * activity reuses. onCreate styles the toolbar and gives the status bar white with light-bar
 * icons. When the network is up it moves the shared WebView into this layout's container, and
 * otherwise it finishes; it then loads the route from the intent. The toolbar back button, and the
 * system back key while online, both call the page's window.navigateBack script. Pull-to-refresh
 * reloads the current URL and is enabled only while the page is scrolled to the top.
 */
package com.ralmetia.loans.client.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.ViewIds
import app.auth.SessionStorage
import app.di.AppInjector
import app.json2.SwipeRefreshUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.res.R
import javax.inject.Inject

class DynamicLetterWebViewActivity : SNAppCompatActivity() {
    @Inject
    lateinit var webNavigator: SessionStorage
    @Inject
    lateinit var app: GlobalApplication

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.dynamic_letter_web_activity)

        createMenuBuilder()
            .setTitleRes(R.string.loan_dynamic_letter_dashboard_title)
            .setGoBackListener {
                navigateBack()
            }
            .bindToolbar()

        // API 30 and up use WindowInsetsController for light status-bar icons. API 26 to 29 use
        // the older systemUiVisibility flags and also whiten the navigation bar. Below 26 both
        // bars keep their theme colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.run {
                statusBarColor = ContextCompat.getColor(this@DynamicLetterWebViewActivity, R.color.sn_color_white)
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.run {
                statusBarColor = ContextCompat.getColor(this@DynamicLetterWebViewActivity, R.color.sn_color_white)
                navigationBarColor = ContextCompat.getColor(this@DynamicLetterWebViewActivity, R.color.sn_color_white)
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                )
            }
        }

        if (app.isNetworkAvailable()) {
            app.dynamicLetterWebView.let { dynamicLetterWebView ->
                dynamicLetterWebView.activity = this@DynamicLetterWebViewActivity
                // A View can have only one parent, so it is detached before being added here;
                // removeAllViews clears every child of that old parent, not only the web view.
                if (dynamicLetterWebView.parent != null) {
                    (dynamicLetterWebView.parent as ViewGroup).removeAllViews()
                }
                findViewById<FrameLayout>(ViewIds.dl_webview_container).addView(dynamicLetterWebView)
            }
        } else {
            // finish() does not return from onCreate, so the route below is still loaded into the
            // shared view while offline.
            finish()
        }

        // A missing "route" extra loads an empty route.
        val route = intent.getStringExtra("route") ?: ""
        app.dynamicLetterWebView.loadLetter(route)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View scroll listeners need API 23. Below that, no scroll position is reported, so
            // pull-to-refresh is disabled and stays off.
            app.dynamicLetterWebView.setOnScrollChangeListener {
                    _, _, scrollY, _, _ -> onScrollChanged(scrollY)
            }
        } else {
            findViewById<SwipeRefreshLayout>(ViewIds.dl_webview_swipe_refresh_container).isEnabled = false
        }

        findViewById<SwipeRefreshLayout>(ViewIds.dl_webview_swipe_refresh_container).apply {
            SwipeRefreshUtils.styleRefresh(this)
            this.setOnRefreshListener { onRefresh() }
        }
    }

    private fun navigateBack() {
        app.dynamicLetterWebView.loadUrl("javascript: window.navigateBack()")
    }

    override fun onBackPressed() {
        // Offline, the default back handling runs instead of the page script.
        if (app.isNetworkAvailable()) {
            navigateBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun onScrollChanged(scrollY: Int) {
        // For example, scrollY 0 enables the pull gesture, and any value from 1 up disables it so
        // it does not compete with page scrolling.
        findViewById<SwipeRefreshLayout>(ViewIds.dl_webview_swipe_refresh_container).isEnabled = scrollY == 0
    }

    private fun onRefresh() {
        app.dynamicLetterWebView.apply {
            // When the web view has no current url, nothing is reloaded.
            url?.also {
                loadLetter(it)
            }
        }
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }
}
