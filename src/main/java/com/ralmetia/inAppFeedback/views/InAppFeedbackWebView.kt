/*
 * A WebView that loads pages with auth headers, sends every in-page navigation back through its
 * own loader, publishes a page-loading flag as LiveData, and gives page scripts a bridge to close
 * the host activity or set its title. Setup runs in order: inject dependencies, configure
 * settings, install the client, call load, then register the bridge. loadPage and the client share
 * isFirstLoad, so the page started by load has its history cleared when it finishes. Headers go
 * only to the host recorded by the last load call. The scrollEnabled flag gates computeScroll,
 * overScrollBy and scrollTo together.
 */
package com.ralmetia.inAppFeedback.views

import app.json2.optStringOr

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.auth.EnvironmentManager
import app.auth.SessionStorage
import app.json2.setValueSafe
import app.json2.makeInvisible
import app.json2.showNotConnectedDialog
import com.ralmetia.loans.client.s__27013.R
import app.menu.JsLogBridge
import app.prefs.Preferences
import app.stats.AnalyticsTracker

import com.ralmetia.GlobalApplication
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.json.JSONException
import org.json.JSONObject

import pdf.DocumentRepository

/**
 * The toolbar gets a title on every navigation and an elevation on every scroll; a non-blank
 * pageTitle wins over showing the URL.
 */
class InAppFeedbackWebView(context: Context, var toolbar: Toolbar, var pageTitle: String) : WebView(context)  {

    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var pdfUtils: DocumentRepository
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var application: GlobalApplication

    var activity: InAppFeedbackWebViewActivity? = null
    private var scrollEnabled = true
    /**
     * Set only when firstLoad is true; only requests whose host equals it carry the Authorization
     * and sn-group-id headers.
     */
    private var trustedHost: String? = null
    /**
     * Written by loadPage and read in onPageFinished; true means the finishing page was started by
     * load, not by a link.
     */
    var isFirstLoad = true

    var touchInput = Pair(0, 0)

    private val progress = MutableLiveData<Int>()
    /**
     * True from onPageStarted until onPageFinished.
     */
    private val inProgressData = MutableLiveData<Boolean>()
    val progressLive: LiveData<Int>
        get() = progress
    val inProgress: LiveData<Boolean>
        get() = inProgressData

    /**
     * Bridge methods run on a JavaScript binder thread, so UI changes go through runOnUiThread;
     * with no activity attached, each call does nothing.
     */
    inner class  JsBridge : JsLogBridge() {
        @JavascriptInterface
        fun close(payload: String) {
            runSafely {
                activity?.finish()
            }
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun setNavigation(payload: String) {
            // A missing title yields an empty string; malformed JSON throws JSONException out of
            // the bridge call.
            val title = NavTitle.parser(JSONObject(payload)).title
            activity?.apply {
                runOnUiThread {
                    setActivityTitle(this, title)
                }
            }
        }

        private fun setActivityTitle(activity: InAppFeedbackWebViewActivity, title: String) {
            activity.findViewById<TextView>(R.id.activityTitle)?.text = title
        }
    }
    data class NavTitle(val title: String) {
        companion object {
            val parser: (JSONObject) -> NavTitle = { NavTitle(it.optStringOr("title", "")) }
        }
    }

    /**
     * While scrollEnabled is false, scroll animation steps are dropped.
     */
    override fun computeScroll() {
        if (scrollEnabled)
            super.computeScroll()
    }

    init {
        // Must come first: load below reaches loadPage, which reads sessionStorage and
        // application.
        GlobalApplication.component.inject(this)
        val settings = settings
        @Suppress("DEPRECATION")
        settings.apply {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            builtInZoomControls = true
            javaScriptCanOpenWindowsAutomatically = true
            allowContentAccess = true
            domStorageEnabled = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            defaultTextEncodingName = "utf-8"
        }
        webViewClient = object : WebViewClient() {
            // Both overrides route the URL through loadPage with firstLoad false and return true,
            // so the WebView never loads the link itself and header rules still apply.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                loadPage(url, false)
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return handleUrl(url)
            }

            private fun handleUrl(url: String): Boolean {
                loadPage(url, false)
                return true
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                when (errorCode) {
                    // Only connection failures show the not-connected dialog, whose action goes
                    // back, and hide the view; other error codes are ignored.
                    ERROR_HOST_LOOKUP, ERROR_TIMEOUT, ERROR_CONNECT -> {
                        activity?.let { current ->
                            current.showNotConnectedDialog {
                                current.onBackPressed()
                            }
                        }
                        view?.makeInvisible()
                    }
                    else -> {
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The initial page must not be reachable through back navigation
                if (isFirstLoad) {
                    clearHistory()
                    isFirstLoad = false
                }
                hideProgress()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgress()
            }
        }
        load("/")
        // Page scripts reach JsBridge under the name webkit.
        addJavascriptInterface(JsBridge(), "webkit")
    }

    fun load(urlString: String) {
        loadPage(urlString, true)
    }

    private fun loadPage(urlString: String, firstLoad: Boolean) {
        // The token is read on every call, so a changed session token applies from the next
        // navigation.
        val headers = mapOf("Authorization" to "Token token=${sessionStorage.getString("token")}",
                "sn-group-id" to application.lazyComponent.effectiveId)
        val parsed = urlString.toHttpUrlOrNull()
        // E.g. load of a URL on host A sets trustedHost to A; a later link to host B loads without
        // headers, and an unparsable URL clears trustedHost.
        if (firstLoad) trustedHost = parsed?.host
        val url = parsed?.toString()
        when {
            // With a blank pageTitle the parsed, normalized URL is shown, or nothing if parsing
            // failed.
            pageTitle.isNullOrBlank() -> toolbar.findViewById<TextView>(R.id.toolbarTitle)?.text = url
            else -> toolbar.findViewById<TextView>(R.id.toolbarTitle)?.text = pageTitle
        }
            isFirstLoad = firstLoad
            // A URL that fails to parse is not loaded at all.
            url?.let { if (parsed?.host == trustedHost) loadUrl(it, headers) else loadUrl(it) }
    }

    private fun hideProgress() {
        inProgressData.setValueSafe(false)
    }

    private fun showProgress() {
        inProgressData.setValueSafe(true)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Flat only at the very top: t of 0 gives 0, any other offset gives 8.
        toolbar.elevation =  when (t) {
            0 -> 0f
            else -> 8f
        }
    }

    /**
     * Returning false without calling super means no over-scroll happens while scrolling is
     * disabled.
     */
    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        return when {
            scrollEnabled -> super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
            else -> false
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollEnabled)
             super.scrollTo(x, y)
    }
}
