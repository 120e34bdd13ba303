/*
 * Extension helpers that read app-wide state from the application object, open links, and set up
 * the shared parts of a screen: side nav, back button, compliance footer, bottom nav, keyboard
 * hiding and error toasts. Link opening runs openLink into openLinkInBrowser, which either builds
 * a custom tab or starts a plain intent. The custom tab's actions are broadcast PendingIntents
 * built by createActionPendingIntent. initComplianceFooter hands off to
 * initComplianceFooterWithExtras, which shows or hides footer views from LoProfile fields and
 * loads logo images asynchronously. Every Context property casts the application context, so each
 * one requires the application class to be GlobalApplication.
 */
package app.json2

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import android.view.inputmethod.InputMethodManager
import app.contacts3.Link
import app.contacts3.LoProfile
import app.loans.RedirectingImageLoader
import app.loans.RxWrapper
import app.loans.UiHelper
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.SocialLinkActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.receivers.CustomTabBroadcastReceiver
import com.ralmetia.core.views.SNBottomNav
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.s__27013.R
import com.squareup.picasso.Callback
import menu.MenuEntry
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * The cast throws ClassCastException for any other application class, and every property below
 * goes through it.
 */
val Context.globalApplication: GlobalApplication
    get() = applicationContext as GlobalApplication

/**
 * Each read goes back through appInjector's environment manager, so nothing is cached here.
 */
val Context.environmentName: String
    get() = globalApplication.appInjector.environmentManager().currentEnvName

val Context.apiBaseUrl: String
    get() = globalApplication.appInjector.environmentManager().currentEnvName

/**
 * The value is the lazy component's effectiveId, read fresh on each access.
 */
val Context.phoneNumber: String
    get() = globalApplication.lazyComponent.effectiveId

val Context.defaultErrorMessage: String?
    get() = globalApplication.lazyComponent.defaultErrorMessage

val Context.isConnected: Boolean
    get() = globalApplication.isNetworkAvailable


val Context.isTestMode: Boolean
    get() = globalApplication.lazyComponent.isTestMode

val Context.hasPhoneNumber: Boolean
    get() = globalApplication.lazyComponent.hasId

/**
 * Headers are passed only when the link has some, so openLinkInBrowser gets null rather than an
 * empty bundle. forExternalBrowser picks ACTION_VIEW over the in-app SocialLinkActivity when no
 * custom tab is used.
 */
fun Context.openLink(link: Link, withChromeTab: Boolean) {
    openLinkInBrowser(
        link.linkUrl,
        if (link.headers.isNotEmpty()) link.headersBundle else null,
        withChromeTab,
        legacyLaunchBrowser = link.forExternalBrowser,
    )
}


/**
 * There are three routes: a custom tab when withChromeTab is set, otherwise ACTION_VIEW when
 * legacyLaunchBrowser is set, else SocialLinkActivity with the link under extra "link". resultCode
 * only matters on the non-tab path, and only for an Activity receiver; a non-Activity context
 * given a resultCode starts nothing.
 */
fun Context.openLinkInBrowser(
    unsecureLink: String?,
    headers: Bundle?,
    withChromeTab: Boolean,
    legacyLaunchBrowser: Boolean = false,
    resultCode: Int? = null,
) {

    // A null or empty link returns silently, with no dialog or toast.
    if (unsecureLink.isNullOrEmpty()) {
        return
    }

    // ensureHttps is applied before branching, so both routes launch the same converted string.
    val link = unsecureLink.ensureHttps()
    if (withChromeTab) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(UiHelper.getColorFromContext(this, R.color.theme_color))
        builder.setShowTitle(true)
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_keyboard_backspace_white_24dp))
        builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
        builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        // 98: copy link, 99: share, 97: chat
        builder.addMenuItem(getString(R.string.copy_link_label), createActionPendingIntent(98))
        builder.addMenuItem(getString(R.string.share_label), createActionPendingIntent(99))
        // The chat action button is added only for SNAppCompatActivity receivers whose
        // isChatEnabled returns true; other contexts get just the two menu items.
        if (this is SNAppCompatActivity && this.isChatEnabled()) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.sn_icon_speech_bubble)?.apply {
                // mutate comes before setTint so the tint changes this drawable instance and not
                // state shared with other users of the same resource.
                mutate()
                setTint(ContextCompat.getColor(this@openLinkInBrowser, R.color.sn_color_white))
            }
            // The !! throws if the speech bubble drawable cannot be loaded.
            val bitmap = drawable!!.toBitmap()
            builder.setActionButton(bitmap, getString(R.string.chat), createActionPendingIntent(97))
        }
        val customTabsIntent = builder.build()
        // The referrer extra is added only on API 22 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("2//$packageName"))
        }
        // Headers go onto the tab's intent only when the bundle is non-empty; an empty bundle is
        // dropped.
        if (headers != null && !headers.isEmpty) {
            customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, headers)
        }
        customTabsIntent.launchUrl(this, Uri.parse(link))
    } else {
        val browserIntent = if (legacyLaunchBrowser)
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        else
            Intent(this, SocialLinkActivity::class.java).apply {
                putExtra("link", link)
            }

        if (headers != null && !headers.isEmpty) {
            browserIntent.putExtra(Browser.EXTRA_HEADERS, headers)
        }
        // With no resultCode, a plain startActivity is used on any context.
        if (resultCode == null) {
            this.startActivity(browserIntent)
        } else if (this is Activity) {
            ActivityCompat.startActivityForResult(this, browserIntent, resultCode, null)
        }
    }
}

/**
 * The OK button has no listener of its own. Tapping it, pressing back or touching outside all
 * dismiss the dialog, and the dismiss listener runs onDismiss on each path. The shown dialog is
 * returned.
 */
fun Context.showNotConnectedDialog(onDismiss: (() -> Unit)? = null): Dialog =
    AlertDialog.Builder(this).setTitle(R.string.not_connected).setMessage(R.string.registration_not_connected_text)
        .setPositiveButton(R.string.basic_ok, null).setCancelable(true)
        .setOnDismissListener { onDismiss?.invoke() }.show()

/**
 * Emits one Pair through onSuccess: the boolean result of binding to the custom tabs service for
 * that package, and the connection object, which is returned so the caller can later unbind it.
 */
fun Context.checkChromeInstalled() = RxWrapper.createObservable<Pair<Boolean, CustomTabsServiceConnection?>> { subscriber ->
    var chromeCheckCallback: WarmUpServiceConnection? = null
    try {
        chromeCheckCallback = WarmUpServiceConnection()
        val chromeInstalled = CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", chromeCheckCallback)
        subscriber.onSuccess(Pair(chromeInstalled, chromeCheckCallback))
    } catch (e: Exception) {
        e.recordToCrashlytics()

        e.printStackTrace()
        subscriber.onSuccess(Pair(false, chromeCheckCallback))
    }
}

/**
 *
 * A helper extension function to initialize a side nav if on any of our screens in not using a toolbar.
 * Also includes default navigation.
 */
fun SNAppCompatActivity.initSideNav(profile: LoProfile = LoProfile(contactID = userPermissions.getContact())) {
    // Whether R.id.drawerLayout is an SNDrawerLayout decides the mode. With a drawer, the back
    // button is hidden, the menu button and notification count are shown, and the side menu is
    // configured with the profile. Without one, the back button is shown and finishes the
    // activity.
    val drawerView = findViewById<View>(R.id.drawerLayout)
    val drawerViewGroup = drawerView as? SNDrawerLayout
    val backButton = findViewById<View?>(R.id.goBackButton)
    val menuButton = findViewById<View?>(R.id.sideMenuButton)
    if (drawerViewGroup != null) {
        // INVISIBLE rather than GONE keeps the button's space in the toolbar, so the layout does
        // not shift between modes.
        backButton?.visibility = LinearLayout.INVISIBLE
        menuButton?.visibility = LinearLayout.VISIBLE
        findViewById<TextView>(R.id.notification_count)?.apply {
            visibility = View.VISIBLE
        }
        drawerViewGroup.configureSideMenu(this, profile)
    } else {
        backButton?.apply {
            visibility = LinearLayout.VISIBLE
            setOnClickListener { finish() }
        }
        menuButton?.visibility = LinearLayout.INVISIBLE
    }
}

/**
 * A helper extension function to hide a side nav.
 * Also includes default behavior to close activity on backButton click.
 */
fun Activity.hideSideNav() {
    val drawerLayout = findViewById<View>(R.id.drawerLayout)
    (drawerLayout as? SNDrawerLayout)?.let {
        // The drawer stays in the view hierarchy; only its isEnabled flag is cleared.
        it.isEnabled = false
    }
    findViewById<View?>(R.id.sideMenuButton)?.apply {
        visibility = LinearLayout.INVISIBLE
    }
    findViewById<View?>(R.id.goBackButton)?.apply {
        visibility = LinearLayout.VISIBLE
        // Default behavior to finish()
        setOnClickListener { finish() }
    }
    // The count is GONE here, while initSideNav makes it VISIBLE, so the last of the two calls
    // wins.
    findViewById<TextView?>(R.id.notification_count)?.apply {
        visibility = View.GONE
    }
}

/**
 * A helper extension function to allow a user to hide the side nav and continue to
 * use the tool bar nav with a custom back button action onClick.
 */
fun Activity.setBackAction(backAction: View.OnClickListener) {
    val drawerLayout = findViewById<View>(R.id.drawerLayout)
    (drawerLayout as? SNDrawerLayout)?.let {
        it.isEnabled = false
    }
    findViewById<View?>(R.id.sideMenuButton)?.apply {
        visibility = LinearLayout.INVISIBLE
    }
    // Same steps as hideSideNav, except the back button runs the caller's listener instead of
    // finish().
    findViewById<View?>(R.id.goBackButton)?.apply {
        visibility = LinearLayout.VISIBLE
        // Custom action for back button on click
        setOnClickListener(backAction)
    }
    findViewById<TextView?>(R.id.notification_count)?.apply {
        visibility = View.GONE
    }
}

/**
 *
 * A helper extension function to initialize the compliance footer on all of our screens
 */
fun SNAppCompatActivity.initComplianceFooter(loInfo: LoProfile, picassoUtils: RedirectingImageLoader, logUtils: AnalyticsTracker) {
    // Passing false selects the small_text_fg tint for the footer logos.
    initComplianceFooterWithExtras(loInfo, picassoUtils, logUtils, false)
}

/**
 * The full version of the footer; marginEnabled selects the footer extras text color.
 */
fun SNAppCompatActivity.initComplianceFooterWithExtras(loInfo: LoProfile,
                                                       picassoUtils: RedirectingImageLoader,
                                                       logUtils: AnalyticsTracker,
                                                       marginEnabled: Boolean) {
    // Both flags start true. hasDividerOne is cleared if either the privacy policy or the consumer
    // access link is empty; hasDividerTwo only if terms of use is blank. For example, a privacy
    // link with consumer access "" hides divider one but leaves divider two.
    var hasDividerOne = true
    var hasDividerTwo = true

    val copyright = findViewById<TextView?>(R.id.copyrightView)
    if (copyright != null) {
        if (!loInfo.copyright.isNullOrEmpty()) {
            val copyrightText = loInfo.copyright
            copyright.setFormattedText(copyrightText)
            copyright.visibility = View.VISIBLE
        } else {
            copyright.visibility = View.GONE
        }
    }

    val privacyPolicy = findViewById<TextView?>(R.id.privacy_policy)
    // Only an exact empty string hides this row. Terms of use below uses isNullOrBlank, so the two
    // checks treat whitespace differently.
    if (loInfo.privacyPolicyLink != "") {
        // If the layout lacks this view nothing is shown, but the divider flag still stays true.
        privacyPolicy?.run {
            visibility = View.VISIBLE
            this.setOnClickListener {
                openPrivacyPolicy(loInfo, logUtils)
            }
        }
    } else {
        hasDividerOne = false
        privacyPolicy?.visibility = View.GONE
    }
    // Terms of Use
    val termsOfUse = findViewById<TextView?>(R.id.terms_of_use)
    if (!loInfo.termsOfUseLink.isNullOrBlank()) {
        termsOfUse?.run {
            visibility = View.VISIBLE
            this.setOnClickListener {
                openTermsOfUse(loInfo, logUtils)
            }
        }
    } else {
        hasDividerTwo = false
        termsOfUse?.visibility = View.GONE
    }

    val consumerAccess = findViewById<TextView?>(R.id.consumer_access)
    if (loInfo.consumerAccessLink != "") {
        consumerAccess?.run {
            visibility = View.VISIBLE
            this.setOnClickListener {
                openConsumerAccess(loInfo, logUtils)
            }
        }
    } else {
        hasDividerOne = false
        consumerAccess?.visibility = View.GONE
    }

    findViewById<View?>(R.id.compliance_divider)?.visibility = if (hasDividerOne) View.VISIBLE else View.GONE
    findViewById<View?>(R.id.compliance_divider2)?.visibility = if (hasDividerTwo) View.VISIBLE else View.GONE

    // The licenses row is shown whenever the layout has it, regardless of the profile.
    val softwareLicenses = findViewById<TextView?>(R.id.software_licenses)
    softwareLicenses?.run {
        visibility = View.VISIBLE
        this.setOnClickListener { openSoftwareLicenses(it) }
    }

    val ehBottomRow = findViewById<LinearLayout>(R.id.eh_bottom_row)
    // The tint is resolved once, before any image loads, and is captured by every callback.
    val color = UiHelper.getColorFromContext(this, if (marginEnabled) R.color.footer_extras_fg else R.color.small_text_fg)

    // Equal housing logos
    if (ehBottomRow != null) {
        val ehImageUrls = loInfo.ehLogos
        if (ehImageUrls.isEmpty()) {
            ehBottomRow.visibility = View.GONE
            copyright?.gravity = Gravity.CENTER
        } else {
            ehBottomRow.visibility = View.VISIBLE
            // Logos from an earlier call are cleared before new loads are requested.
            ehBottomRow.removeAllViews()
            copyright?.gravity = Gravity.CENTER
            for (ehLogo in ehImageUrls) {
                val ehImgUrl = ehLogo.iconUrl
                val imageView = ImageView(this)
                // Each ImageView joins the row only in onSuccess, so a failed load leaves no gap.
                // Logos may appear in the order their loads finish rather than list order.
                picassoUtils.loadUrl(ehImgUrl).into(imageView, object : Callback {
                    override fun onSuccess() {
                        // first set layout params
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        params.gravity = Gravity.CENTER
                        // set all margins to the same value
                        val margins = when(marginEnabled) {
                            true -> resources.getDimensionPixelSize(R.dimen.element_spacing_extra_small)
                            false -> resources.getDimensionPixelSize(R.dimen.element_spacing_extra_small)
                        }
                        params.setMarginStart(margins)
                        params.setMarginEnd(margins)
                        params.topMargin = margins
                        params.bottomMargin = margins

                        // set layout and max height
                        imageView.layoutParams = params
                        // The height is capped at 45dp converted to pixels; with adjustViewBounds
                        // the width follows the image's aspect ratio.
                        imageView.maxHeight = 45f.dpToPx(imageView.resources)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.adjustViewBounds = true
                        val drawable = imageView.drawable
                        if (drawable != null) {
                            // The footer color is applied to the loaded drawable so logos match
                            // the surrounding text.
                            drawable.setTint(color)
                            drawable.mutate()
                        }
                        // all good, add to the bottom row
                        ehBottomRow.addView(imageView)
                    }

                    override fun onError() {
                        // this failed to load, nothing to do
                    }
                })
            }
        }
    }

    // The watermark is only ever made visible here; without the permission it keeps whatever
    // visibility the layout gives it.
    if (userPermissions.hasPermission("sn_watermark_enabled")) {
        findViewById<ImageView?>(R.id.sn_watermark)?.visibility = View.VISIBLE
    }
}

/**
 * Recurses through the whole tree. Every non-EditText view gets a listener that hides the keyboard
 * and returns false, so the touch still reaches the view's normal handling. This replaces any
 * existing touch listener, and views added after the call get none.
 */
fun View.setupTouchToHideKeyboard() {
    // Set up touch listener for non-text box views to hide keyboard.
    // When the user selects another view, hide the keyboard
    if (this !is EditText) {
        this.setOnTouchListener { view, _ ->
            hideKeyboard(view)
            false
        }
    }

    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val innerView: View = this.getChildAt(i)
            innerView.setupTouchToHideKeyboard()
        }
    }
}

/**
 * Message priority: a non-blank message wins. Otherwise there_was_an_error is shown when the error
 * is not a network error and the network is up, else the app's defaultErrorMessage. For example, a
 * null error while offline falls to defaultErrorMessage, and a null default shows an empty toast
 * through orEmpty.
 */
fun Context.showError(logUtils: AnalyticsTracker, error: Throwable?, message: String? = null) {
    if (error != null) {
        error.printStackTrace()
        logUtils.reportError(error)
    }
    val application = globalApplication
    val errorMessage = when {
        message.isNullOrBlank().not() -> message!!
        else -> if (!(error?.isNetworkError() ?: false) && application.isNetworkAvailable)
            getString(R.string.there_was_an_error)
        else application.lazyComponent.defaultErrorMessage
    }

    // The toast is posted through runDelayedOnApp rather than shown directly from the caller's
    // thread.
    runDelayedOnApp { showShortToast(errorMessage.orEmpty()) }
}

/**
 * actionSource is both the extra and the request code, so the copy, share and chat actions (98,
 * 99, 97) get separate PendingIntents instead of replacing one another.
 */
private fun Context.createActionPendingIntent(actionSource: Int): PendingIntent {
    val intent = Intent(this, CustomTabBroadcastReceiver::class.java)
        .apply {
            putExtra("SN_ACTION_SOURCE", actionSource)
        }

    return PendingIntent.getBroadcast(this, actionSource, intent, PendingIntent.FLAG_MUTABLE)
}

fun LinearLayout.addLinkButtons(links: List<MenuEntry>) {
    val inflater = LayoutInflater.from(context)
    links.forEach {
        // Inflating with a null parent ignores the layout_ attributes of the XML root, so addView
        // gives each row the LinearLayout's default params.
        val view = inflater.inflate(R.layout.button_line, null)
        val title = view.findViewById<TextView>(R.id.calcNameLine)!!
        title.text = it.label
        val description = view.findViewById<TextView>(R.id.calcButtonDescription)!!
        description.text = it.description
        // if there's no description, hide it
        if (it.description == null) {
            description.visibility = View.GONE
        }
        addView(view)
        view.setOnClickListener(it.onClickListener)
    }
}

/**
 * The Activity starts before anything is logged, so if no app handles the URI, startActivity
 * throws and neither the stat nor the event is recorded.
 */
private fun SNAppCompatActivity.openPrivacyPolicy(loInfo: LoProfile, logUtils: AnalyticsTracker) {
    val link = Uri.parse(loInfo.privacyPolicyLink)
    startActivity(Intent(Intent.ACTION_VIEW, link))
    logUtils.trackStatMessage("privacy_policy", mapOf(Pair("link", loInfo.privacyPolicyLink)))
    logUtils.logEvent("LO_privacy_policy_link")
}

private fun SNAppCompatActivity.openTermsOfUse(loInfo: LoProfile, logUtils: AnalyticsTracker) {
    val link = Uri.parse(loInfo.termsOfUseLink)
    startActivity(Intent(Intent.ACTION_VIEW, link))
    // orEmpty keeps the stat map value non-null for the terms link.
    logUtils.trackStatMessage("terms_of_use", mapOf(Pair("link", loInfo.termsOfUseLink.orEmpty())))
    logUtils.logEvent("LO_terms_of_use_link")
}

private fun SNAppCompatActivity.openConsumerAccess(loInfo: LoProfile, logUtils: AnalyticsTracker) {
    val link = Uri.parse(loInfo.consumerAccessLink)
    startActivity(Intent(Intent.ACTION_VIEW, link))
    logUtils.trackStatMessage("consumer_access", mapOf(Pair("link", loInfo.consumerAccessLink)))
    logUtils.logEvent("LO_consumer_access_link")
}

/**
 * Opens a fixed URL with ACTION_VIEW and logs nothing, unlike the other footer links.
 */
private fun Activity.openSoftwareLicenses(view: View) {
    val link = Uri.parse("https://vendor.example/licenses")
    startActivity(Intent(Intent.ACTION_VIEW, link))
}

/**
 * Sets the bottom nav state on activities using bottom nav
 */
fun Activity.setBottomNavState(page: Int, visible: Int) {
    // The safe cast makes this a no-op on screens without an SNBottomNav at R.id.bottomBar.
    val bottomNav = findViewById<View>(R.id.bottomBar) as? SNBottomNav
    bottomNav?.refreshTabs(page, visible)
}

/** Shows HTML text (a copyright line, a disclaimer) with its links clickable. */
fun TextView.setFormattedText(html: String) {
    // LinkMovementMethod is what makes the spans' links respond to taps; setting the text alone
    // would leave them inert.
    text = html.toSpanned()
    movementMethod = android.text.method.LinkMovementMethod.getInstance()
}

/** Hides the soft keyboard that the given view's window shows. */
private fun hideKeyboard(view: View) {
    // Hiding uses the view's window token with no flags, so it acts on whichever window holds that
    // view.
    val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
}
