/*
 * Hosts the calculator web pages inside a WebView that only loads pages from the current
 * environment's host with auth headers, and sends any other link to an outside app. Each
 * constructor runs injection, configures settings, installs page and progress callbacks, registers
 * the JavaScript bridge and then opens the calculator start page, in that order. The pages talk
 * back through JsBridge to report stats, open links, PDFs and email, toggle loading state, set the
 * toolbar and stop scrolling. Loading state and progress are published as LiveData for observers.
 * Scroll calls and gesture exclusion both follow one shared shouldScroll flag.
 */
package com.ralmetia.calc.views

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.loans.client.s__27013.R
import app.json2.makeInvisible
import app.json2.setValueSafe
import app.json2.showNotConnectedDialog
import javax.inject.Inject
import app.json.jsonObjectToMap
import app.loans.DashboardRouter
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import app.auth.EnvironmentManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.menu.JsLogBridge

/**
 * This is a webview we use for the Calculator web pages.
 * It handles back gestures and scaling.
 * On API 29 and above, it also handles restricting the side gesture areas
 * from being used while in the calculator native view.
 */
class CalculatorWebView : WebView {

  companion object

  /**
   * Filled by the injection call at the top of each constructor, so no constructor code may read
   * these before that line runs.
   */
  @Inject lateinit var sessionStorage: SessionStorage
  @Inject lateinit var envCache: EnvironmentManager
  @Inject lateinit var userPermissions: PermissionChecker
  @Inject lateinit var logUtils: AnalyticsTracker
  @Inject lateinit var application: com.ralmetia.GlobalApplication
  @Inject lateinit var prefs: Preferences
  @Inject lateinit var myLoanActivityResolver: DashboardRouter

  /**
   * Holds the latest page progress value from onProgressChanged; only the read-only progress view
   * is exposed.
   */
  private val progressData = MutableLiveData<Int>()
  val progress: LiveData<Int> get() = progressData

  /**
   * Set true when a page starts or the page calls showLoading, and false when a page finishes or
   * the page calls hideLoading.
   */
  private val inProgressData = MutableLiveData<Boolean>()
  val inProgress: LiveData<Boolean> get() = inProgressData

  var activity: CalculatorWebActivity? = null
  var cachedPayload: String = ""

  /**
   * When true, the next onPageFinished clears history, so Back cannot return to pages from before
   * an openUrl call.
   */
  var firstLoad = true
  /**
   * Last touch point in view pixels, kept so setShouldScroll can place a gesture exclusion area
   * around it.
   */
  var touchInput: Pair<Int, Int> = Pair(0, 0)

  /**
   * Gates computeScroll, scrollTo and overScrollBy, so the page can freeze scrolling while it
   * handles its own drags.
   */
  private var shouldScroll = true

  // JavaScript interface the calculator page calls as "webkit"
  inner class JsBridge : JsLogBridge() {
    /**
     * The listener is set on the enclosing WebView and returns false, so it only records the point
     * and touches still reach the page.
     */
    init {
      setOnTouchListener { _, event ->
        touchInput = Pair(event.x.toInt(), event.y.toInt())
        false
      }
    }

    /**
     * Parses the JSON payload into a map, drops entries with null values, and sends the rest as a
     * "loan_quote" stat.
     */
    @JavascriptInterface
    fun postStat(payload: String) = runSafely {
      val m = JSONObject(payload).jsonObjectToMap()
      @Suppress("UNCHECKED_CAST")
      logUtils.trackStatMessage("loan_quote", m.filterValues { it != null } as Map<String, Any>)
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW rather than rendering it here.
     */
    @JavascriptInterface fun showPDF(url: String) = runSafely {
      activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
    @JavascriptInterface fun showLoading(payload: String) = runSafely { showProgress() }
    @JavascriptInterface fun hideLoading(payload: String) = runSafely { hideProgress() }
    @JavascriptInterface fun open1003(payload: String) = runSafely {
      activity?.let { myLoanActivityResolver.launch(it) }
    }
    @JavascriptInterface fun setNavigation(payload: String) = runSafely {
      this@CalculatorWebView.setNavigation(payload)
    }
    /**
     * Kotlin toBoolean yields true only for "true" in any case, so any other string, empty
     * included, turns scrolling off.
     */
    @JavascriptInterface fun setShouldScroll(scroll: String) = runSafely {
      this@CalculatorWebView.setShouldScroll(scroll.toBoolean())
    }
    @JavascriptInterface fun openCustomLink(payload: String) = runSafely {
      val link = CustomLink.parser(JSONObject(payload))
      activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
    }
    /**
     * The message/rfc822 type asks for an email app; missing fields in the payload arrive as
     * defaults, not errors.
     */
    @JavascriptInterface fun sendEmail(payload: String) = runSafely {
      val email = EmailResponse.parser(JSONObject(payload))
      val intent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, email.recipients.toTypedArray())
        putExtra(Intent.EXTRA_SUBJECT, email.subject)
        putExtra(Intent.EXTRA_TEXT, email.body)
      }
      activity?.startActivity(intent)
    }
  }

  /**
   * False also disables the swipe-to-refresh container on the UI thread, since bridge calls arrive
   * off the main thread.
   */
  fun setShouldScroll(value: Boolean) {
    if(!value) {
      activity?.apply {
        runOnUiThread {
          findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isEnabled = false
        }
      }
    }
    shouldScroll = value
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // A 200 by 100 pixel box centred on the last touch; a touch at (300, 800) gives the box
      // (200, 750) to (400, 850), excluded when value is false and cleared when true.
      setGestureExclusion(Rect(
          touchInput.first - 100, touchInput.second - 50,
          touchInput.first + 100, touchInput.second + 50
        ), value
      )
    }
  }

  /**
   * Inflation constructor; its setup is repeated in the plain constructor below.
   */
  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    GlobalApplication.component.inject(this)
    // The environment name is used as the URL prefix, so the start page is that prefix plus
    // "/calculator".
    val baseUrl = envCache.currentEnvName + "/calculator"

    settings.javaScriptEnabled = true
    settings.setGeolocationEnabled(true)
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.allowContentAccess = true
    settings.domStorageEnabled = true
    settings.displayZoomControls = false
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true

    @Suppress("DEPRECATION")
    webViewClient = object : WebViewClient() {
      // Clears history only once per openUrl, then hides the loading state for every finished
      // page.
      override fun onPageFinished(view: WebView?, url: String?) {
        if(firstLoad) {
          clearHistory()
          firstLoad = false
        }
        hideProgress()
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        showProgress()
      }

      // Only these error codes show the dialog and hide the view; any other code is ignored here.
      override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (errorCode) {
          -8, -6, -2 -> {
            // server timeout, or failure to connect
            activity?.let { calculatorActivity ->
              calculatorActivity.showNotConnectedDialog {
                // Dismissing the dialog acts as Back on the activity.
                calculatorActivity.onBackPressed()
              }
            }
            view?.makeInvisible()
          }
        }
      }

      // Returning true stops the WebView from loading the URL itself, so every in-page navigation
      // goes through loadUrlWithAuth with history kept.
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        handleUrl(url)
        return true
      }

      @TargetApi(24)
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        handleUrl(request.url.toString())
        return true
      }

      private fun handleUrl(url: String) : Boolean {
        loadUrlWithAuth(url, false)
        return true
      }
    }

    webChromeClient = object : WebChromeClient() {
      // At 100 the page title replaces the screen title unless it matches the calculator title
      // ignoring case, which leaves the current title in place.
      override fun onProgressChanged(view: WebView, value: Int) {
        publishProgress(value)

        if(value == 100) {
          if(!view.title.equals(context.getString(R.string.calculator_title), ignoreCase = true)) {
            activity?.findViewById<TextView>(R.id.screenTitle)?.text = view.title
          }
        }
      }
    }

    // The pages call the bridge methods under the JavaScript name "webkit".
    addJavascriptInterface(JsBridge(), "webkit")

    // we must always start here since we don't want users
    // to be able to load their own URL's
    openUrl(baseUrl)
  }

  /**
   * Same setup as the inflation constructor, for code that builds the view directly.
   */
  constructor(context: Context) : super(context) {
    GlobalApplication.component.inject(this)
    val baseUrl = envCache.currentEnvName + "/calculator"

    settings.javaScriptEnabled = true
    settings.setGeolocationEnabled(true)
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.allowContentAccess = true
    settings.domStorageEnabled = true
    settings.displayZoomControls = false
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true

    @Suppress("DEPRECATION")
    webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView?, url: String?) {
        if(firstLoad) {
          clearHistory()
          firstLoad = false
        }
        hideProgress()
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        showProgress()
      }

      override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (errorCode) {
          -8, -6, -2 -> {
            // server timeout, or failure to connect
            activity?.let { calculatorActivity ->
              calculatorActivity.showNotConnectedDialog {
                calculatorActivity.onBackPressed()
              }
            }
            view?.makeInvisible()
          }
        }
      }

      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        handleUrl(url)
        return true
      }

      @TargetApi(24)
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        handleUrl(request.url.toString())
        return true
      }

      private fun handleUrl(url: String) : Boolean {
        loadUrlWithAuth(url, false)
        return true
      }
    }

    webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, value: Int) {
        publishProgress(value)

        if(value == 100) {
          if(!view.title.equals(context.getString(R.string.calculator_title), ignoreCase = true)) {
            activity?.findViewById<TextView>(R.id.screenTitle)?.text = view.title
          }
        }
      }
    }

    addJavascriptInterface(JsBridge(), "webkit")

    // we must always start here since we don't want users
    // to be able to load their own URL's
    openUrl(baseUrl)
  }

  /**
   * Host match decides the route: URLs on the calculator host load here with the session token and
   * group id as headers, and any other host opens externally; a URL that fails to parse does
   * nothing.
   */
  private fun loadUrlWithAuth(url: String, overwrite: Boolean) {
    // Stops any pull-to-refresh spinner before the new load starts.
    activity?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isRefreshing = false
    val httpUrl = url.toHttpUrlOrNull()
    // Set before parsing, so even an unparseable URL changes whether the next finished page clears
    // history.
    firstLoad = overwrite
    if(httpUrl != null) {
      // The host comes from the same prefix plus "/calculator" that the constructors open, so a
      // page on another subdomain of the same site counts as external.
      val baseHost = (envCache.currentEnvName + "/calculator").toHttpUrlOrNull()?.host
      if(baseHost != null && httpUrl.host.equals(baseHost, ignoreCase = true)) {
        val map = mapOf(
          "Authorization" to "Token token=" + sessionStorage.getString("token"),
          "sn-group-id" to application.lazyComponent.effectiveId
        )
        loadUrl(httpUrl.toString(), map)
      } else {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl.toString())))
      }
    }
  }

  // an unset flag excludes the given area from system gestures, a set flag clears the exclusion
  private fun setGestureExclusion(r: Rect, clear: Boolean) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // clear false yields a one-item list, clear true an empty list, which removes any earlier
      // exclusion.
      val rectList = when {
        !clear -> listOf(r)
        else -> emptyList<Rect>()
      }
      systemGestureExclusionRects = rectList
    }
  }

  private fun hideProgress() {
    inProgressData.setValueSafe(false)
  }

  private fun showProgress() {
    inProgressData.setValueSafe(true)
  }

  private fun publishProgress(n: Int) {
    progressData.setValueSafe(n)
  }

  /**
   * Skipping the super call while shouldScroll is false stops fling and animated scrolling from
   * moving the page.
   */
  override fun computeScroll() {
    if(shouldScroll)
      super.computeScroll()
  }

  fun openUrl(urlString: String) = loadUrlWithAuth(urlString, true)

  /**
   * Returning false without calling super reports no overscroll, so no edge effect or pull happens
   * while scrolling is off.
   */
  override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
    if(shouldScroll) {
      return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
    }
    return false
  }

  override fun scrollTo(x: Int, y: Int) {
    if(shouldScroll)
      super.scrollTo(x, y)
  }

  // allows us to refresh and recreate the cached value in the session webview
  fun setNavigation() {
    // Replays the last non-empty payload so the toolbar can be rebuilt, for example after the
    // activity is recreated.
    setNavigation(cachedPayload)
  }

  fun setNavigation(payload: String) {
    // An empty payload returns at once and leaves the cached value and toolbar as they were.
    if(payload.isEmpty()) return
    cachedPayload = payload
    // Invalid JSON throws here, before the cache is used; title and menu type are applied together
    // on the UI thread.
    val json = JSONObject(payload)
    val navOptions = NavigationSetting.parser(json)
    activity?.apply {
      runOnUiThread {
        findViewById<TextView>(R.id.screenTitle)?.text = navOptions.title
        applyToolbarMode(navOptions.menuType)
      }
    }
  }

  data class EmailResponse(
    val subject: String,
    val body: String,
    val recipients: List<String>
  ) {
    companion object {
      /**
       * A missing recipients array gives an empty list; each element is read with optString, so
       * non-string entries become text.
       */
      val parser: (JSONObject) -> EmailResponse = { json ->
        val recipientArray = json.optJSONArray("recipients")
        val recipients = mutableListOf<String>()
        if(recipientArray != null) {
          for(i in 0 until recipientArray.length()) {
            recipients.add(recipientArray.optString(i))
          }
        }
        EmailResponse(json.optString("subject"), json.optString("body"), recipients)
      }
    }
  }

  data class CustomLink(
    val name: String,
    val description: String,
    val url: String
  ) {
    companion object {
      /**
       * Missing keys fall back to optString defaults instead of throwing.
       */
      val parser: (JSONObject) -> CustomLink = { json ->
        CustomLink(json.optString("name"), json.optString("description"), json.optString("url"))
      }
    }
  }

  data class NavigationSetting(
      val title: String,
      val menuType: String
  ) {
    companion object {
      /**
       * Missing title or menuType keys fall back to optString defaults instead of throwing.
       */
      val parser: (JSONObject) -> NavigationSetting = { json ->
        NavigationSetting(json.optString("title"), json.optString("menuType"))
      }
    }
  }
}
