/*
 * Hosts the borrower task web page for the current environment, loaded once at construction from
 * the environment name plus a fixed path. Every navigation, including the first and each link the
 * page follows, passes through loadUrlWithAuth. That method sends tel: links to the dialer and
 * adds the session token and group id headers only when the target's scheme, host and port match
 * the environment URL. Page start and finish drive the inProgress LiveData. The page can finish
 * the activity or open a link through a JavaScript bridge. The host must assign activity for the
 * dialer, close, link and error dialog paths to do anything.
 */
package com.ralmetia.borrowerTasks.views

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.menu.JsLogBridge
import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import javax.inject.Inject
import app.stats.AnalyticsTracker
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import app.prefs.Preferences
import app.auth.EnvironmentManager
import app.auth.SessionStorage
import app.json2.makeInvisible
import app.json2.showNotConnectedDialog
import app.json2.setValueSafe

class BorrowerTaskWebView : WebView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var prefs: Preferences

    private val progressData = MutableLiveData<Int>()

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var application: GlobalApplication

    private val inProgressData = MutableLiveData<Boolean>()

    var activity: BorrowerTaskActivity? = null

    var isFirstLoad: Boolean = true

    val loadProgress: LiveData<Int>
        get() = progressData

    val inProgress: LiveData<Boolean>
        get() = inProgressData

    /**
     * Called with firstLoad true only by loadInitialUrl and with false for every intercepted
     * navigation.
     */
    private fun loadUrlWithAuth(urlString: String, firstLoad: Boolean) {
        // The dial intent is handled before any headers are built; the method returns without
        // loading, so the current page stays. If no app can dial, the exception is swallowed and
        // nothing happens.
        if (urlString.startsWith("tel:")) {
            try {
                activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(urlString)))
            } catch (e: ActivityNotFoundException) {
            }
            return
        }

        val headers = mapOf(
            "Authorization" to "Token token=${sessionStorage.getString("token")}",
            "sn-group-id" to application.lazyComponent.effectiveId
        )

        // OkHttp parses only http and https, so a target such as "mailto:a" becomes null and no
        // load happens.
        val urlWithTimeStamp = urlString.toHttpUrlOrNull()?.let {
            it.toString()
        }

        // The session goes only to the app's own server (the scheme, host and port it starts at).
        val envUrl = envCache.currentEnvName.toHttpUrlOrNull()
        val ownServer = urlString.toHttpUrlOrNull()?.let { it.scheme == envUrl?.scheme && it.host == envUrl.host && it.port == envUrl.port } == true

        // Set before loading so that onPageFinished sees the value for this navigation.
        isFirstLoad = firstLoad

        urlWithTimeStamp?.let {
            if (ownServer) loadUrl(it, headers) else loadUrl(it)
        }
    }

    private fun hideProgress() {
        inProgressData.setValueSafe(false)
    }

    private fun showProgress() {
        inProgressData.setValueSafe(true)
    }

    inner class WebkitBridge : JsLogBridge() {
        // Used for closing activity
        @JavascriptInterface
        fun close(payload: String) {
            runSafely {
                activity?.finish()
            }
        }

        @JavascriptInterface
        fun openCustomLink(payload: String) {
            runSafely {
                // Strip the surrounding quotes from the payload
                val arg = payload.removePrefix("\"").removeSuffix("\"")
                // Only the url is filled; name and description stay empty.
                val linkModel = CustomLink("", "", arg)
                activity?.let {
                    it.openUrl(linkModel.url)
                    it.runOnUiThread {
                    }
                }
            }
        }
    }

    fun loadInitialUrl(urlString: String) {
        loadUrlWithAuth(urlString, true)
    }

    init {
        // Injection must run before envCache is read on the next line, or the lateinit access
        // throws.
        GlobalApplication.component.inject(this)
        val startUrl = envCache.currentEnvName + "/borrower/task?fromMobile=true"
        val settings = settings
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.setUseWideViewPort(true)
        // Both overrides return true, which cancels the WebView's own navigation and reloads
        // through loadUrlWithAuth. Headers passed to loadUrl cover only that request, so each
        // same-server link gets them again this way.
        webViewClient = object : WebViewClient() {
            private fun handleUrl(url: String): Boolean {
                loadUrlWithAuth(url, false)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Clears history once, after the first page, so back navigation cannot return to
                // whatever preceded the start page.
                if (isFirstLoad) {
                    clearHistory()
                    isFirstLoad = false
                }

                hideProgress()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgress()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?) {
                // Only these three network failures show the dialog and hide the view; other error
                // codes are ignored.
                when (errorCode) {
                    ERROR_TIMEOUT, ERROR_CONNECT, ERROR_HOST_LOOKUP -> {
                        activity?.let { currentActivity ->
                            currentActivity.showNotConnectedDialog {
                                currentActivity.onBackPressed()
                            }
                        }
                        view?.makeInvisible()
                    }
                }
            }

            // Used from API 24; older versions call the String overload below.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return handleUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                loadUrlWithAuth(url, false)
                return true
            }
        }
        // The page reaches the bridge as window.webkit; close ignores its payload.
        addJavascriptInterface(WebkitBridge(), "webkit")
        loadInitialUrl(startUrl)
    }

    companion object

    data class CustomLink(
        val name: String,
        val description: String,
        val url: String
    ) {
        companion object {
            private val PARSER: (JSONObject) -> CustomLink = {
                CustomLink(
                    name = it.optString("name"),
                    description = it.optString("description"),
                    url = it.optString("url")
                )
            }
        }
    }
}
