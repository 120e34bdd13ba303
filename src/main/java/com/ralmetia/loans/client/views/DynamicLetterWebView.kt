/*
 * A WebView that loads a letter page from the current environment, sends auth headers only to
 * pages on that environment's origin, and opens every other link in an external app. The init
 * block injects dependencies, configures settings, and installs a WebViewClient that drives the
 * inProgress LiveData and routes link clicks. It then loads the first page and registers a
 * JsBridge, which the page calls to close the host activity, set its title, or download and share
 * a PDF. The activity field must be assigned for dialogs, titles and sharing to happen; while it
 * is null those steps are skipped.
 */
package com.ralmetia.loans.client.views

import android.annotation.TargetApi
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
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.EnvironmentManager
import app.auth.SessionStorage
import app.json2.makeInvisible
import app.json2.safeString
import app.json2.showError
import app.json2.showNotConnectedDialog
import app.json2.updateValue
import app.menu.JsLogBridge
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.brand.R
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import pdf.DocumentRepository as PdfUtils
import java.io.File
import javax.inject.Inject

class DynamicLetterWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var application: GlobalApplication

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var pdfUtils: PdfUtils

    var activity: DynamicLetterWebViewActivity? = null
    var touchInput: Pair<Int, Int> = Pair(0, 0)
    /**
     * Gates computeScroll, overScrollBy and scrollTo; when false those calls do nothing and
     * over-scroll reports false.
     */
    private var scrollEnabled = true
    /**
     * Set by every loadUrlInternal call; on the first load onPageFinished clears the back history
     * so that back navigation starts at the letter.
     */
    var isFirstLoad = true
    private val progress = MutableLiveData<Int>()

    /**
     * True from onPageStarted until onPageFinished; observers read it through the read-only
     * inProgress.
     */
    private val inProgressState = MutableLiveData<Boolean>()

    val progressData: LiveData<Int>
        get() {
            return progress
        }

    val inProgress: LiveData<Boolean>
        get() {
            return inProgressState
        }

    init {
        GlobalApplication.component.inject(this)
        // currentEnvName serves as a base URL string: an origin E gives the first page
        // E/letters/loan, and isEnvironmentUrl parses the same string to compare origins.
        val env: String = envCache.currentEnvName
        val letterBase = env + "/letters/loan"
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        settings.builtInZoomControls = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.defaultTextEncodingName = "utf-8"
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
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
                failingUrl: String?
            ) {
                // Only DNS, connect and timeout failures are handled: the not-connected dialog's
                // action calls onBackPressed, and the page is hidden. Other error codes fall
                // through without effect.
                when (errorCode) {
                    ERROR_HOST_LOOKUP,
                    ERROR_CONNECT,
                    ERROR_TIMEOUT -> {
                        activity?.let { currentActivity ->
                            currentActivity.showNotConnectedDialog { currentActivity.onBackPressed() }
                        }
                        view?.makeInvisible()
                    }
                }
            }
            // Links on the environment origin reload here with headers, passing firstLoad false so
            // history is kept. Other URLs, and URLs that don't parse, go to an ACTION_VIEW intent;
            // runCatching absorbs the exception thrown when no app handles it. Returning true
            // means the WebView never navigates on its own.
            private fun handleUrl(url: String) : Boolean {
                val target = appendMobileParam(url).toHttpUrlOrNull()
                if (target != null && isEnvironmentUrl(target)) {
                    loadUrlInternal(url, false)
                } else {
                    runCatching { activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                }
                return true
            }
            // The request-based overload is used from API 24 and the string overload before that;
            // both end in handleUrl.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                return handleUrl(uri.toString())
            }
            override fun shouldOverrideUrlLoading(view: WebView, loadUrl: String): Boolean {
                return handleUrl(loadUrl)
            }
        }
        loadLetter(letterBase)

        // Page scripts reach the JsBridge methods through the global object named webkit.
        addJavascriptInterface(JsBridge(), "webkit")
    }

    /**
     * Ensure all web page loads get a mobile param
     */
    private fun appendMobileParam(url: String): String {
        var url = url
        // Idempotent because of the contains checks: "/a?b=1" becomes "/a?b=1&fromMobile=true",
        // "/a" becomes "/a?fromMobile=true", and a URL already containing fromMobile is left
        // unchanged.
        if (url.contains("?") && !url.contains("fromMobile")) {
            url += "&fromMobile=true"
        } else if (!url.contains("fromMobile")) {
            url += "?fromMobile=true"
        }
        return url
    }

    private fun loadUrlInternal(urlString: String, firstLoad : Boolean) {
        // Any load stops the swipe-to-refresh spinner.
        val refreshLayout = activity?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        refreshLayout?.isRefreshing = false
        val headers = mapOf(
            "Authorization" to "Token token=${sessionStorage.getString("token")}",
            "sn-group-id" to application.lazyComponent.effectiveId
        )
        // A string that doesn't parse gives null, and then nothing is loaded.
        val url: HttpUrl? = appendMobileParam(urlString).toHttpUrlOrNull()
        // Set before loading so that this load's onPageFinished sees the value.
        this.isFirstLoad = firstLoad
        url?.let {
            if (isEnvironmentUrl(it)) {
                this.loadUrl(it.toString(), headers)
            } else {
                this.loadUrl(it.toString())
            }
        }
    }

    private fun isEnvironmentUrl(url: HttpUrl): Boolean {
        // Matches scheme, host and port only, so any path counts; the same host on a different
        // port is external. If the environment string doesn't parse, every URL is treated as
        // external.
        val envUrl = envCache.currentEnvName.toHttpUrlOrNull() ?: return false
        return url.scheme == envUrl.scheme && url.host == envUrl.host && url.port == envUrl.port
    }

    private fun hideProgress() {
        inProgressState.updateValue(false)
    }

    private fun showProgress() {
        inProgressState.updateValue(true)
    }

    private fun openShareSheet(file: File) {
        // getUriForFile throws IllegalArgumentException when the authority or file location isn't
        // configured for a provider.
        val contentUri = FileProvider.getUriForFile(context, "com.ralmetia.loans.client.sn_file_provider.s__27013", file)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        // A null title shows the system chooser with its default heading.
        val chooser = Intent.createChooser(shareIntent, null)
        activity?.startActivity(chooser)
    }

    override fun computeScroll() {
        if (scrollEnabled) {
            super.computeScroll()
        }
    }

    fun loadLetter(urlString: String) {
        loadUrlInternal(urlString, true)
    }

    override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int,
        scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean {
        return if (scrollEnabled) {
            super.overScrollBy(
                deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent
            )
        } else false
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollEnabled) {
            super.scrollTo(x, y)
        }
    }

    inner class JsBridge : JsLogBridge() {

        private fun showTitle(activity: DynamicLetterWebViewActivity, title: String) {
            activity.findViewById<TextView>(R.id.customTitle).text = title
        }

        private fun showShareError(it: Throwable) {
            this@DynamicLetterWebView.context.showError(logUtils, it)
        }

        @JavascriptInterface
        fun close(payload: String) {
            runSafely {
                activity?.finish()
            }
        }

        @JavascriptInterface
        fun setNavigation(payload: String) {
            val json = JSONObject(payload)
            val navTitle : String = NavTitle.parser(json).title
            activity?.let { currentActivity ->
                currentActivity.runOnUiThread {
                    showTitle(activity = currentActivity, title = navTitle )
                }
            }
        }

        @JavascriptInterface
        fun shareDocumentUrl(payload: String) {
            val json = JSONObject(payload)
            val sharedDoc : SharedDoc = SharedDoc.parser(json)

            // The shared URL is a path appended to the environment base string, in the same way as
            // the first page.
            val url = envCache.currentEnvName + sharedDoc.url
            val pdfFile = pdfUtils.getPdfFile(url, true)
            // ignoreElements reduces the download to a completion signal: on success the
            // downloaded file is offered through the share sheet, and on failure the error is
            // shown through the view's context.
            pdfUtils.downloadPdf(url, pdfFile)
                .ignoreElements().subscribe(
                        { openShareSheet(pdfFile) },
                        { showShareError(it) }
                )
        }
    }

    /**
     * The payload from shareDocumentUrl; its parser reads the name and url keys through
     * safeString.
     */
    data class SharedDoc(
        val name : String,
        val url : String
    ) {
        companion object {
            val parser = { json: JSONObject -> SharedDoc(
                    name = json.safeString("name"),
                    url = json.safeString("url")
            ) }
        }
    }

    /**
     * The payload from setNavigation; its parser reads the title key through safeString.
     */
    data class NavTitle(
        val title : String
    ) {
        companion object {
            val parser = { json: JSONObject -> NavTitle(
                    title = json.safeString("title")
            ) }
        }
    }
}
