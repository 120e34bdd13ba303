/*
 * Serves as the base activity for screens: it sets up the window, hands the injector to subclasses
 * and sends signed-out users back to the entry activity, wires the side navigation whenever
 * content is set, and routes back presses through the inline chat and form fragments first.
 * onCreate runs onSessionReady before the session check that reads userPermissions. Rx work is
 * held either in an activity-scoped CompositeDisposable cleared in onDestroy or in the
 * SNBaseViewModel's, which lives until the view model is cleared. A cached Custom Tabs check
 * records the service connection so onDestroy can unbind it.
 */
package com.ralmetia.core.controllers

import app.json2.openLink as openAppLink
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.PermissionChecker
import app.chat.inline.InlineChatController
import app.contacts3.Link
import app.belnevik.BelneVikStore
import app.di.AppInjector
import app.json2.checkChromeInstalled
import app.json2.getCurrentNavigationFragment
import app.json2.hideSideNav
import app.json2.initSideNav
import app.json2.openLink
import app.json2.showError
import app.json2.showShortToast
import app.menu.NavigationItemFactory
import app.menu.NavigationMenu
import app.menu.ToolbarBuilder
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.auth.controllers.ExpertChooserActivity
import com.ralmetia.auth.controllers.SSOActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.loans.client.app.R
import io.reactivex.Maybe
import io.reactivex.Single
import androidx.browser.customtabs.CustomTabsServiceConnection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class SNAppCompatActivity : AppCompatActivity() {
    //// INJECTED ////
    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var cRes: BelneVikStore
    @Inject lateinit var userPermissions: PermissionChecker

    @Inject lateinit var drawerBuilder: NavigationMenu
    ////

    ////  view-model for this view
    private val viewModel by viewModels<SNBaseViewModel>()

    ////  disposables management to clean up on destroy
    private var disposables: CompositeDisposable? = null
    ////

    open val isReady = true

    /** False for screens that may stay open without a signed-in user (no redirect to the start). */
    open val requiresSessionCheck = true

    //// lazily initialized responsible for inline chat and toolbar values
    protected val toolbarHelper by lazy {
        // Built on first use, so an isReady override in a subclass is already initialised by the
        // time it is read here.
        InlineChatController(this, isReady)
    }
    ////

    ////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////
    ////
    ////  lifecycle
    ////
    ////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow(true)
    }

    /**
     * Variant for subclasses that override onCreate without calling this class's version; passing
     * false skips onSessionReady and the session redirect.
     */
    protected fun onCreateInternal(savedInstanceState: Bundle?, isReady: Boolean) {
        // super here is AppCompatActivity.onCreate, so this class's onCreate and its
        // initWindow(true) are bypassed; the isReady parameter shadows the property of the same
        // name.
        super.onCreate(savedInstanceState)
        initWindow(isReady)
    }

    override fun onDestroy() {
        super.onDestroy()

        //// unbind the chrome custom tabs instance
        boundService?.let { unbindService(it) }

        //// clear out disposables
        disposables?.clear()
        // Nulling lets addDisposable build a fresh composite if anything is added afterwards.
        disposables = null
    }

    override fun onResume() {
        super.onResume()

        toolbarHelper.showInlineChat()
    }

    /**
     * Support for the back-button
     */
    override fun onBackPressed() {
        // True means a visible inline chat was closed, which consumes the back press.
        val hideInlineIfVisible = toolbarHelper.hideInlineIfVisible()
        if (!hideInlineIfVisible) {
            val topFragment = supportFragmentManager.getCurrentNavigationFragment()

            // uiState is Unit only when the top fragment is an AbstractCustomFormFragment that
            // handled back itself; for any other fragment, or none, it stays null and the default
            // back navigation runs.
            val uiState = (topFragment as? AbstractCustomFormFragment)?.let {
                it.navigateBack(); Unit
            }

            //// default navigation to parent
            if (uiState == null) {
                super.onBackPressed()
            }
        }
    }

    override fun setContentView(layoutResID: Int) {
        // Every layout set this way gets the side nav initialised, since hideNav is false.
        setContentLayout(layoutResID, false)
    }

    ////  show a toast when no app can handle the intent
    @SuppressLint("RestrictedApi")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        try {
            // Activity.startActivity also goes through this method, so plain starts with no
            // handling app show the toast as well.
            super.startActivityForResult(intent, requestCode, options)
        } catch (e: ActivityNotFoundException) {
            val message = getString(R.string.no_app_found)
            showShortToast(message)
            timber.log.Timber.e(e)
        }
    }

    /**
     * Receives the application's injector when the window is initialised
     */
    protected abstract fun onSessionReady(calcWebView: AppInjector)


    /////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////
    ////
    ////  utility - view handling
    ////
    ////

    fun registerBusReceiver(filter: String, receiver: () -> Unit) {
        // Receivers live in the view model and are unregistered in its onCleared, so they survive
        // configuration changes rather than ending with this activity instance.
        viewModel.addBusReceiver(filter, receiver)
    }

    protected fun setSearchVisible(visible: Boolean) {
        val searchView = findViewById<View>(R.id.toolbar_search) as ImageButton
        searchView.visibility = if (visible) View.VISIBLE else View.GONE
        toolbarHelper.showInlineChat()
    }

    protected fun reportUnknownError() {
        reportError(null)
    }

    protected open fun reportError(error: Throwable?) {
        showError(logUtils, error)
    }

    fun hideKeyboard() {
        //// hide the keyboard
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the focused view; with nothing focused there is nothing to
        // hide, so the call returns early.
        val focus = currentFocus ?: return
        inputManager.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    protected fun setOptionsClickListener(listener: View.OnClickListener?) {
        val view = findViewById<View>(R.id.options_btn)!!
        if (listener != null) {
            view.visibility = View.VISIBLE
            view.setOnClickListener(listener)
        } else {
            view.visibility = View.GONE
        }
    }

    fun sendLocalBroadcast(filter: String) {
        val intent = Intent(filter)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun isChatEnabled(): Boolean {
        // Both conditions are needed: an app user without the "chatEnabled" permission, or a
        // non-app user with it, gets false.
        return userPermissions.run { isAppUser() && hasPermission("chatEnabled") }
    }

    /**
     * Construct the toolbar builder in the activity.
     */
    fun createMenuBuilder(): ToolbarBuilder {
        return ToolbarBuilder(this, userPermissions)
    }

    fun createDrawer(): NavigationItemFactory {
        return NavigationItemFactory(userPermissions, this)
    }

    protected fun openLink(link: Link, inChrome: Boolean) {
        // The stat key depends only on link.isSocial and is tracked before the link is opened.
        val trackKey = if (link.isSocial) "LO_social_link" else "LO_web_link"
        logUtils.trackStatMessage(trackKey)
        // openAppLink is the aliased app.json2.openLink extension; an unqualified openLink(link,
        // inChrome) here would resolve to this member, since members win over extensions, and
        // recurse.
        openAppLink(link, inChrome)
    }

    fun closeInlineChat() {
        toolbarHelper.hideInline()
    }

    fun toggleKeyboard() {
        //// toggle the keyboard
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput hides the keyboard if it is showing and shows it otherwise.
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun setContentLayout(layoutResId: Int, hideNav: Boolean) {
        // super.setContentView is required: calling setContentView would re-enter the override
        // above, which calls back here endlessly.
        super.setContentView(layoutResId)
        if (hideNav) {
            hideSideNav()
        } else {
            initSideNav()
        }
    }

    fun setContentFromView(view: View, hideNav: Boolean) {
        // The View overload is not overridden, so only this method adds the side-nav step for a
        // prebuilt view.
        super.setContentView(view)
        if (hideNav) {
            hideSideNav()
        } else {
            initSideNav()
        }
    }

    /////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////
    ////
    ////  utility - chrome custom tabs support
    ////
    ////
    ////

    //// keep a reference to prevent more calls than necessary to the chrome custom-tabs service
    //// -- this will cache the result of the client.
    private var cachedLoadingFlow: Maybe<Pair<Boolean, CustomTabsServiceConnection?>>? = null

    protected fun loadingFlow(): Single<Boolean> {
        if (cachedLoadingFlow == null) {
            // Created once per activity: later calls reuse this Maybe, so checkChromeInstalled
            // runs a single time.
            cachedLoadingFlow =
                checkChromeInstalled().doOnSuccess {
                    val (_, client) = it
                    // Stored so onDestroy can unbind the Custom Tabs connection; stays null if the
                    // Maybe completes empty.
                    boundService = client
                }.cache()

            // Subscribing here starts the check at once; cache() then replays its result to every
            // later subscriber, including the one built in the return below.
            addDisposable(cachedLoadingFlow?.subscribe())
        }

        // Maps the cached pair to its installed flag: (true, connection) gives true, and an empty
        // Maybe gives false through toSingle(false).
        return cachedLoadingFlow?.map { (installed, _) -> installed }?.toSingle(false) ?: Single.just(false)
    }

    /**
     * Set only by loadingFlow's doOnSuccess; onDestroy unbinds it when non-null.
     */
    private var boundService: CustomTabsServiceConnection? = null

    /////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////
    ////
    ////  private utility
    ////
    ////

    private fun initWindow(checkPermission: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (checkPermission) {
            // redirectToMain reads the lateinit userPermissions, so it has to be set by then;
            // onSessionReady, which receives the injector, runs before that check.
            onSessionReady(GlobalApplication.component)

            //// check the user permissions
            //// and redirect to main if-necessary
            if (requiresSessionCheck) redirectToMain(this)
        }
    }

    /**
     * Sends the user to the app's entry point unless this is one of the entry activities
     * or the user is logged in.
     */
    private fun redirectToMain(activity: Activity): Boolean {
        // The exemption matches the exact runtime class, so a subclass of a listed activity is
        // still redirected when the user is signed out.
        if (SPLASH_ACTIVITIES.contains(activity.javaClass).not() && userPermissions.isLoggedIn().not()) {
            val intent = Intent(activity, RalmeTiaMain::class.java)
            intent.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // CLEAR_TASK with NEW_TASK starts RalmeTiaMain as the only activity of a new task,
                // so back cannot return to this screen; finish() ends this instance too.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            activity.startActivity(intent)
            activity.finish()

            // False means the activity was redirected and finished; true means it may continue.
            return false
        }

        return true
    }

    @Synchronized
    fun addDisposable(subscription: Disposable?) {
        // Null is ignored, so callers can pass results such as cachedLoadingFlow?.subscribe()
        // directly.
        if (subscription == null) return

        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(subscription)
    }

    @Synchronized
    protected fun trackDisposable(disposable: Disposable?): Unit? = disposable?.let {
        // Goes to the view model's composite, disposed in onCleared, so the subscription outlives
        // configuration changes, unlike addDisposable's activity-scoped one; returns null when
        // disposable is null.
        viewModel.addDisposable(it)
    }

    ////
    companion object {
        /**
         * Entry activities exempt from redirectToMain, so a signed-out user can stay on them.
         */
        private val SPLASH_ACTIVITIES: Set<Class<out Activity>> = setOf(
            RalmeTiaMain::class.java,
            DynamicLinkActivity::class.java,
            SSOActivity::class.java,
            ExpertChooserActivity::class.java,
            AuthenticationMainActivity::class.java
        )
    }
    ////
}
