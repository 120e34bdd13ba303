/*
 * Shows an e-sign page in a WebView and finishes with RESULT_OK once the page navigates to a
 * callback URL. onCreate reads the url and title from the intent, closes with a toast when the url
 * is blank, and loads the page only on a fresh start; on recreation the WebView state saved in
 * onSaveInstanceState is restored instead. EsignWebViewClient dismisses the shared progressDialog
 * when a page finishes or fails, and intercepts navigation so that callback URLs are posted to the
 * service before finishing. Injection happens in onSessionReady, and sessionStorage supplies the
 * auth token for the first load.
 */
package com.ralmetia.loans.client.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.api.ServiceManager
import app.api2.ViewIds
import app.auth.SessionStorage
import app.di.AppInjector
import app.json2.isValid
import utils.showLongToast
import app.loans.RxWrapper
import app.ui2.LoadingDialog
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import javax.inject.Inject

class EsignActivity : SNAppCompatActivity() {
    /**
     * Kept as a field so the web client and onDestroy can dismiss whichever loading dialog is
     * current; it is replaced when a callback post starts.
     */
    var progressDialog: LoadingDialog? = null

    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var snServiceProvider: ServiceManager

    private fun loadEsignPage(esignUrl: String) {
        progressDialog = LoadingDialog.showLoadingRes(this, R.string.disclosures_loading_esign)
        findViewById<WebView>(ViewIds.WEB_VIEW).apply {
            visibility = View.VISIBLE
            settings.apply {
                setGeolocationEnabled(true)
                javaScriptCanOpenWindowsAutomatically = true
                javaScriptEnabled = true
                allowContentAccess = true
                domStorageEnabled = true
                builtInZoomControls = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            webViewClient = EsignWebViewClient()
            // Cookies, cache and history are wiped before loading, so each signing session starts
            // without state left by an earlier page.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            clearCache(true)
            clearHistory()
        }

        val additionalHttpHeaders = mutableMapOf<String, String>()
        // The Authorization header is added only when isValid() accepts the url; otherwise the
        // page loads with no extra headers.
        if (esignUrl.isValid()) {
            additionalHttpHeaders["Authorization"] = "Token token=" + sessionStorage.getString("token")
        }

        findViewById<WebView>(ViewIds.WEB_VIEW).loadUrl(esignUrl, additionalHttpHeaders)
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.esign_activity)

        // A missing or blank title falls back to the default e-sign title string.
        val title = intent?.getStringExtra("title") ?: ""
        createMenuBuilder()
            .setTitle(title.ifBlank { getString(R.string.esign_title) })
            .setGoBackToFinish()
            .bindToolbar()

        val esignUrl = intent.getStringExtra("esign_url")
        // A null or blank url cannot be loaded, so the user gets a toast and the activity closes.
        if (esignUrl.isNullOrBlank()) {
            showLongToast(this, getString(R.string.problem_opening_esign_link)!!)
            finish()
        } else {
            // Skipped on recreation because onRestoreInstanceState puts back the WebView's own
            // state; loading here would restart the page.
            if (savedInstanceState == null) {
                loadEsignPage(esignUrl)
            }
        }
    }

    override fun onDestroy() {
        // Dismissed here so the dialog is not left attached to a destroyed activity.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        findViewById<WebView>(ViewIds.WEB_VIEW).restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<WebView>(ViewIds.WEB_VIEW).saveState(outState)
    }

    inner class EsignWebViewClient : WebViewClient() {

        /**
         * Both onReceivedError forms behave the same: they stop the loading dialog and toast the
         * error description. This one reads it from a WebResourceError, while the four-argument
         * form below gets it as a string.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            LoadingDialog.dismissDialog(progressDialog)
            val toast = Toast.makeText(
                this@EsignActivity,
                getString(R.string.oh_no, error.description),
                Toast.LENGTH_SHORT
            )
            toast.show()
        }

        override fun onPageFinished(view: WebView, url: String) {
            LoadingDialog.dismissDialog(progressDialog)
        }

        override fun onReceivedError(
            webView: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            LoadingDialog.dismissDialog(progressDialog)
            val toast = Toast.makeText(
                this@EsignActivity,
                getString(R.string.oh_no, description),
                Toast.LENGTH_SHORT
            )
            toast.show()
        }

        /**
         * Both shouldOverrideUrlLoading forms pass the url as a string to handleNavigation, so the
         * decision is made in one place.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = handleNavigation(request.url.toString())

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handleNavigation(url)

        /**
         * Returns false only for a non-callback url while the activity is alive, which lets the
         * WebView load it. A url containing esign_callback or webhooks/finish is consumed: a new
         * loading dialog is shown and the url is posted through the service; success finishes with
         * RESULT_OK, while failure dismisses the dialog and toasts the message. When the activity
         * is already destroyed, true is returned and nothing loads.
         */
        private fun handleNavigation(url: String): Boolean {
            if (!isDestroyed) {
                when {
                    url.contains("esign_callback") || url.contains("webhooks/finish") -> {
                        progressDialog = LoadingDialog.showLoading(this@EsignActivity)
                        addDisposable(RxWrapper
                                .toCompletable { snServiceProvider.service.postCallback(url).execute().body() }.subscribe({ finishWithResult() }, {
                                    LoadingDialog.dismissDialog(progressDialog)
                                    showLongToast(this@EsignActivity, getString(R.string.oh_no, it.message ?: ""))
                                }))
                    }
                    else -> return false
                }
            }
            return true
        }

        private fun finishWithResult() {
            // Set before finish so the caller receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object
}
