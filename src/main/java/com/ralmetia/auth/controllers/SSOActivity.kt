package com.ralmetia.auth.controllers

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.auth.SessionUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.ui.binding2.SsoBinding
import app.di.AppInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URI
import javax.inject.Inject
import app.prefs.Preferences
import app.ui2.LoadingDialog
import app.json2.hide
import app.json2.show
import app.json2.phoneNumber

class SSOActivity : SNAppCompatActivity() {

    private lateinit var binding: SsoBinding
    /**
     * Two separate dialogs: progressDialog covers page loads and host verification, and
     * verifyDialog is shown while loginWithSso runs; each dismiss helper handles only its own
     * dialog.
     */
    private var progressDialog: LoadingDialog? = null
    private var verifyDialog: LoadingDialog? = null

    /**
     * Set only when SSO_ENABLED is true; onCreate finishes the activity when either URL is null or
     * empty.
     */
    private var loginUrl: String? = null
    private var redirectUrl: String? = null
    /**
     * Text matched against the host of each network URL; onCreate derives it from redirectUrl.
     */
    private var allowedHost: String? = null

    @Inject lateinit var sessionUtils: SessionUtils
    @Inject lateinit var preferences: Preferences

    companion object {}

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)

    }


    /**
     * Undoes requestLogin's view swap, so the page is visible again and the user can retry.
     */
    private fun onLoginError(e: Throwable) {

        e.printStackTrace()

        logUtils.reportError(e)

        dismissVerifyDialog()

        binding.webView.show()
        binding.splashImage.hide()


        val msg = getString(R.string.login_failed)
        Toast.makeText(this@SSOActivity, msg, Toast.LENGTH_SHORT).show()
    }




    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding.webView.visibility = WebView.VISIBLE
        binding.splashImage.visibility = View.GONE

        val settings = binding.webView.settings
        settings.setGeolocationEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.javaScriptEnabled = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = false
        binding.webView.webViewClient = object : WebViewClient() {
            @TargetApi(android.os.Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return handleUrl(url)
            }

            // variant used before API 24
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            // Returns false to let the WebView load the URL itself and true when the URL is
            // consumed here. Every http or https URL is loaded in place; URLs containing app_api
            // skip the host check.
            private fun handleUrl(url: String): Boolean {
                if (URLUtil.isNetworkUrl(url)) {
                    val allowedHost = allowedHost
                    if (!url.contains("app_api") && allowedHost != null) {
                        val host = URI(url).host
                        // This is a substring test, not equality, so any host containing
                        // allowedHost matches; for example, sso.example.com contains example.com.
                        if (host.contains(allowedHost)) {
                            // allowed host reached: show the verifying dialog and load the redirect URL
                            dismissProgressDialog()
                            // The verifying dialog becomes the new progressDialog, so
                            // onPageFinished dismisses it.
                            setProgressDialog(LoadingDialog.showLoadingRes(this@SSOActivity, R.string.progress_verifying_creds))
                            redirectUrl?.let {
                                binding.webView.loadUrl(it)
                            }
                            return false
                        }
                    }
                    if (url.contains("sso_consume")) {
                        return false
                    }

                    return false
                }
                if (url.startsWith("sn-token://", ignoreCase = true)) {
                    onTokenReceived(url.substring("sn-token://".length))
                    return true
                }

                // non-network URLs are handed to other apps
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // When no app can handle the URL, the error is ignored, and the URL still counts
                // as consumed.
                try {
                    this@SSOActivity.startActivity(intent)
                } catch (ignore: ActivityNotFoundException) {
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Every finished page clears the progress dialog, including the verifying dialog
                // set in handleUrl.
                hidePageLoading()
            }

            @TargetApi(android.os.Build.VERSION_CODES.N)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                hidePageLoading()
                Toast.makeText(this@SSOActivity, getString(R.string.oh_no, error.description), Toast.LENGTH_SHORT).show()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                hidePageLoading()
                Toast.makeText(this@SSOActivity, getString(R.string.oh_no, description), Toast.LENGTH_SHORT).show()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                setProgress(newProgress * 1000)
            }
        }

        // Cookies are removed without a callback, then flush writes the cleared store.
        val cm = CookieManager.getInstance()
        cm.removeAllCookies(null)
        cm.flush()

        binding.webView.clearCache(true)
        binding.webView.clearHistory()

        val myWebSettings = binding.webView.settings
        // Overview mode together with a wide viewport fits the page width to the screen.
        myWebSettings.loadWithOverviewMode = true
        myWebSettings.useWideViewPort = true

        loginUrl?.let {
            binding.webView.loadUrl(it)
        }

    }


    private fun onTokenReceived(token: String) {
        requestLogin(token)
    }


    /**
     * Swaps the WebView for the splash image and shows verifyDialog. The login call runs on the io
     * scheduler and its result returns on the main thread.
     */
    private fun requestLogin(token: String) {
        dismissProgressDialog()
        verifyDialog = LoadingDialog.showLoading(this@SSOActivity)
        binding.webView.hide()
        binding.splashImage.show()

        addDisposable(
            sessionUtils.loginWithSso(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ result: Pair<Boolean, String> ->
                    onLoginResult(result)
                }) { e: Throwable ->
                    onLoginError(e)
                }
        )
    }

    /**
     * result.first is the success flag, and result.second fills the login_failed_alt message.
     */
    private fun onLoginResult(result: Pair<Boolean, String>) {
        val success = result.first
        dismissVerifyDialog()
        if (success == true) {
            val mainIntent = Intent(this@SSOActivity, RalmeTiaMain::class.java)
            // CLEAR_TASK with NEW_TASK empties the task, so RalmeTiaMain becomes its only activity
            // and Back cannot return here.
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(mainIntent)
            finish()
        } else {
            val msg = getString(R.string.login_failed_alt, result.second)
            Toast.makeText(this@SSOActivity, msg, Toast.LENGTH_LONG).show()
        }
    }


    private fun hidePageLoading() {
        dismissProgressDialog()
    }


    private fun dismissVerifyDialog() {
        // Only a dialog that is showing is dismissed, and any exception from dismiss is ignored.
        if (verifyDialog?.isShowing == true) {
            try {
                verifyDialog?.dismiss()
            } catch (ignore: Exception) {
            }
        }
    }


    private fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true) {
            try {
                progressDialog?.dismiss()
            } catch (ignore: Exception) {
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = SsoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without SSO_ENABLED, both URLs stay null and the check below finishes the activity.
        if (getIntent().getBooleanExtra("SSO_ENABLED", false)) {
            loginUrl = getIntent().getStringExtra("SSO_LOGIN")?.let { formatUrl(it) }

            redirectUrl = getIntent().getStringExtra("SSO_REDIRECT")?.let { formatUrl(it) }

            val pattern: java.util.regex.Pattern = java.util.regex.Pattern.compile("[a-zA-Z]+\\.(co|org|net)[a-zA-Z]?")
            val matcher: java.util.regex.Matcher = pattern.matcher(redirectUrl ?: "")
            // When there is no match, the fixed host portal.example is used.
            allowedHost = if (matcher.find()) matcher.group() else "portal.example"
        }


        if (loginUrl.isNullOrEmpty() || redirectUrl.isNullOrEmpty()) {
            Toast.makeText(this@SSOActivity, getString(R.string.error_retrieving_login_portal), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            if (loginUrl?.contains("group_id") == false) {
                loginUrl += (if (loginUrl?.contains("?") == true) "&" else "?") + "group_id=" + phoneNumber
            }
        }



        // The go-back button leaves SSO for the regular login screen.
        binding.goBackButton.setOnClickListener {
            openLoginScreen(this@SSOActivity, it)
        }

        // Shown before the first page loads; onPageFinished or an error dismisses it.
        progressDialog = LoadingDialog.showLoading(this@SSOActivity)

        setUpWebView()
    }

    /**
     * Dismisses both dialogs so that none outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissVerifyDialog()
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        // The same fade transition is applied on resume as on create.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    /** The server's SSO addresses as loadable URLs: trimmed, and https when they name no scheme. */
    private fun formatUrl(url: String): String {
        val trimmed = url.trim()
        return if (trimmed.contains("://")) trimmed else "https://$trimmed"
    }

    private fun setProgressDialog(progressDialog: LoadingDialog?) {
        // Replaces the reference without dismissing the old dialog; handleUrl calls
        // dismissProgressDialog before it sets a new one.
        this.progressDialog = progressDialog
    }

    /**
     * Opens the authentication screen with direct_to_login set and finishes, so this screen leaves
     * the back stack.
     */
    private fun openLoginScreen(activity: SSOActivity, view: View) {
        val intent = Intent(activity, AuthenticationMainActivity::class.java)
        intent.putExtra("direct_to_login", true)
        activity.startActivity(intent)
        activity.finish()
    }
}
