/*
 * Shows a web link from the intent extras inside a WebView screen. onCreate inflates the layout,
 * sets the result, shows a loading dialog and then calls setUpWebView. setUpWebView configures the
 * WebView, attaches its clients, gathers optional request headers and loads the "link" extra after
 * ensureHttps. The WebViewClient dismisses the loading dialog when a page finishes, so the dialog
 * must exist before setUpWebView starts loading.
 */
package com.ralmetia.contacts.controllers

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.ui.binding2.LinksViewBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import app.di.AppInjector
import app.json2.setBottomNavState
import app.json2.show
import app.json2.ensureHttps
import app.ui2.LoadingDialog

class SocialLinkActivity : SNAppCompatActivity() {
    /**
     * Readable from outside but only assigned here. onCreate sets it before setUpWebView so that
     * onPageFinished can dismiss it.
     */
    var loadingDialog: AlertDialog? = null
        private set

    private lateinit var binding: LinksViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        // get intent
        val extras = intent.extras ?: return

        // setup webView
        binding.webView.settings.apply {
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = false
        }

        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Http and https links stay in the WebView; any other scheme is handed to an app
                // when one can handle it.
                if (URLUtil.isNetworkUrl(url)) {
                    // Returning false lets the WebView load http and https pages itself.
                    return false
                }
                // hand non-web links to another app
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (ignore: ActivityNotFoundException) {
                }
                // Returning true stops the WebView from loading the URL, whether or not another
                // app accepted it.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                loadingDialog?.apply {
                    if (isShowing) {
                        try {
                            // Any exception thrown by dismiss is ignored, so finishing a page
                            // never crashes the screen.
                            dismiss()
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }

            // This legacy callback shows the error description to the user in a short toast.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(
                    this@SocialLinkActivity,
                    getString(R.string.oh_no, description),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                setProgress(progress * 1000)
            }
        }

        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true

        // gather headers
        val headerBundle = if (intent.hasExtra("com.android.browser.headers")) {
            intent.getBundleExtra("com.android.browser.headers")
        } else {
            null
        }
        // A map is built only for a present, non-empty bundle. Each value is read with getString
        // and asserted non-null, so every header value must be a non-null string.
        val headers: Map<String, String>? = if (headerBundle != null && !headerBundle.isEmpty) {
            HashMap<String, String>(headerBundle.size()).apply {
                for (key in headerBundle.keySet()) {
                    put(key, headerBundle.getString(key)!!)
                }
            }
        } else {
            null
        }

        // resolve the link to load
        val link = extras.getString("link")?.ensureHttps()

        // load the link
        link?.let {
            // loadUrl returns Unit, so the elvis branch runs only when headers is null. For
            // example, one header in the intent takes the first call, and no header bundle takes
            // the plain loadUrl(link).
            headers?.let {
                binding.webView.loadUrl(link, headers)
            } ?: binding.webView.loadUrl(link)
        }

    }

    /**
     * Injects this activity's dependencies from the app component once the session is ready.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this@SocialLinkActivity)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set first, so any later finish reports RESULT_OK to the caller.
        setResult(RESULT_OK)

        // animation override
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        // inflate layout
        binding = LinksViewBinding.inflate(LayoutInflater.from(this@SocialLinkActivity))
        setContentView(binding.root)

        // action bar back button
        val backBtn = binding.toolbar.goBackButton
        backBtn.show()
        // The back button only finishes the activity and leaves the WebView's own history
        // untouched.
        backBtn.setOnClickListener { finish() }

        // highlight active bottom nav
        setBottomNavState(R.id.infoBtn, R.id.infoBtnTxt)

        // show a loader
        loadingDialog = LoadingDialog.showLoading(this@SocialLinkActivity)

        // setup webView
        setUpWebView()
    }

    /**
     * Reapplies the fade transition each time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()

        // animation override
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }
}
