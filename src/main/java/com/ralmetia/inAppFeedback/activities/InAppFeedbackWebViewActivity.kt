/*
 * Shows a page in an InAppFeedbackWebView under a toolbar, with back, forward and close buttons.
 * onCreate reads the "route" and "title" extras, builds the web view and attaches it only when the
 * network is available, otherwise finishing. It then loads the route in either case. The injected
 * app is read in onCreate and onBackPressed, so onSessionReady's injection has to have run by
 * then.
 */
package com.ralmetia.inAppFeedback.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.inAppFeedback.views.InAppFeedbackWebView
import com.ralmetia.loans.client.s__27013.R
import app.di.AppInjector
import javax.inject.Inject
import app.auth.SessionStorage

class InAppFeedbackWebViewActivity : SNAppCompatActivity() {
    private var webView: InAppFeedbackWebView? = null
    /**
     * Empty means no fixed title, so after back or forward the title view shows the web view's
     * url.
     */
    private var title = ""

    @Inject
    lateinit var presenter: SessionStorage

    @Inject
    lateinit var app: GlobalApplication
    /**
     * Fills presenter and app from the injector.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Does nothing when there is no history to go back to.
     */
    private fun goBack() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            if (title.isBlank()) {
                val titleView = findViewById<TextView>(R.id.web_view_title)
                titleView?.text = webView?.url
            }
        }
    }

    private fun goForward() {
        if (webView?.canGoForward() == true) {
            webView?.goForward()
            if (title.isBlank()) {
                val titleView = findViewById<TextView>(R.id.web_view_title)
                titleView?.text = webView?.url
            }
        }
    }

    /**
     * While online, the system back only steps through web history and never closes the activity,
     * even with no history left. Offline it uses the default behaviour.
     */
    override fun onBackPressed() {
        if (app.isNetworkAvailable) {
            goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.in_app_feedback_web_activity)
        // API 30 and up darkens the status bar icons through the insets controller. API 26 to 29
        // uses the older visibility flags and also whitens the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //30
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // Missing extras become empty strings, so an absent title means the url is shown instead.
        val route = intent.getStringExtra("route") ?: ""
        title = intent.getStringExtra("title") ?: ""
        val toolbar = findViewById<Toolbar>(R.id.toolbar_widget)!!
        webView = InAppFeedbackWebView(this, toolbar, title)
        if (app.isNetworkAvailable) {
            webView?.activity = this
            if (webView?.parent != null) {
                val parent = webView?.parent as ViewGroup
                parent.removeAllViews()
            }
            findViewById<FrameLayout>(R.id.web_view_holder)!!.addView((webView))
        } else {
            // finish does not end onCreate, so the code below still loads the route and wires the
            // buttons.
            finish()
        }
        webView?.let { it.load(route) }
        // The toolbar buttons use the same history checks as the system back key.
        val back = findViewById<FrameLayout>(R.id.web_view_back)
        back!!.setOnClickListener {
            goBack()
        }
        val forward = findViewById<FrameLayout>(R.id.web_view_forward)
        forward!!.setOnClickListener {
            goForward()
        }
        val close = findViewById<FrameLayout>(R.id.web_view_close)
        // Close ends the activity whatever the web history holds.
        close!!.setOnClickListener {
            finish()
        }
    }
}
