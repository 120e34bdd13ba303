/*
 * Hosts the borrower dashboard screen: it inflates the layout, colours the system bars by Android
 * version, wires a navigation host whose current destination decides which toolbar buttons show,
 * and sends card taps and returned activity results to the injected action handler. The borrower
 * context comes from the view model's live data and is cached in a field. Launch extras are read
 * in onCreate. A new intent replaces the current one and recreates the activity, so the same
 * onCreate path handles it. Back presses are intercepted while pendingChangesCount is above zero.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.widget.PopupMenu
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.auth.PermissionChecker
import app.borrower.BorrowerContext
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.LoProfile
import app.contacts4.ProfileRepository
import app.di.AppInjector
import app.dialog.ExitDocUploadDialog
import app.dialog.NewLoanDialog
import app.json2.dpToPixels
import app.json2.setBottomNavState
import app.json2.show
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loan.mapping2.BorrowerDashboardViewModel
import app.loan.mapping2.DashboardActionHandler
import app.loans.DashboardRouter
import app.prefs.Preferences
import app.borrower.BorrowerDashboardActivityBinding
import app.ui2.SnackbarHelper
import cards.CardModel
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.shared.R
import com.ralmetia.loans.client.shared.R.id as ViewId
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.json2.showError
import androidx.navigation.NavController
import androidx.navigation.Navigation

class BorrowerDashboardActivity : SNAppCompatActivity() {

    /**
     * Created lazily and scoped to this activity, so the same model is kept across configuration
     * changes.
     */
    val viewModel by viewModels<BorrowerDashboardViewModel>()
    /**
     * These injected fields stay uninitialized until onSessionReady runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var permissions: PermissionChecker
    @Inject lateinit var borrowerDashboardItemClickUtils: DashboardActionHandler
    @Inject lateinit var myLoanActivityResolver: DashboardRouter
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var app:GlobalApplication
    @Inject lateinit var eventTracker: Preferences
    /**
     * Assigned in onCreate once the host fragment view exists; every destination change updates
     * the toolbar buttons.
     */
    lateinit var navController: NavController
    var sharedTitle: String? = null
    /**
     * Starts false; in showPopupMenu it chooses between opening EmbeddedLoanAppActivity and
     * showing NewLoanDialog.
     */
    private var multiLoanEnabled = false
    /**
     * While above zero, back opens ExitDocUploadDialog instead of leaving; for example, a count of
     * 2 creates the dialog with 2.
     */
    var pendingChangesCount: Int = 0

    /**
     * Mirrors the latest value from viewModel.borrowerContext and is null until the first
     * emission; only the observer in onCreate writes it.
     */
    var borrowerContext: BorrowerContext? = null
        private set

    private lateinit var binding: BorrowerDashboardActivityBinding

    var folderGuid = ""
    /**
     * Set from the open_disclosure extra; orEmpty stores an empty string when the extra is absent.
     */
    var openDisclosure: String = ""

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Passes this activity along with the card, so the handler has a context to open screens or
     * dialogs from.
     */
    fun onBorrowerDashboardItemClicked(borrowerDashboardItem: CardModel) {
        borrowerDashboardItemClickUtils.dispatchItem(this, borrowerDashboardItem)
    }

    /**
     * Only RESULT_OK is handled. If both extras are present, the assignment's options are replaced
     * by a one-element list holding the returned option. The disclosure task card is then
     * dispatched even when the assignment is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val assignment = data?.getParcelableExtra<Assignment>("assignment")
            val actionOption = data?.getParcelableExtra<ActionOption>("actionOption")

            if (actionOption != null && assignment != null) {
                assignment.actionOptions = listOf(actionOption)
            }

            onBorrowerDashboardItemClicked(
                CardModel.TaskCard(
                    action = "startDisclosureAssignment",
                    assignment = assignment
                )
            )
        }
    }

    override fun onBackPressed() {
        when {
            pendingChangesCount > 0 -> {
                ExitDocUploadDialog.create(this, pendingChangesCount).show()
            }

            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default enter animation with a fade-in and fade-out pair.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        binding = BorrowerDashboardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        openDisclosure = intent.getStringExtra("open_disclosure").orEmpty()

        // 1. Check if the device is running Android 11 (API 30) or newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, only the status bar is recoloured, and its icons turn dark
            // through insetsController; the navigation bar is left unchanged in this branch.
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            // Make status bar icons dark using the modern Window Insets API
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )

            // 2. If it's not Android 11+, check if it's Android 8.0 (API 26) or newer
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 to 29, both bars turn white and deprecated flags darken the icons on both.
            // Below API 26, nothing is changed.
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)

            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Observing with this activity as owner stops updates once it is destroyed.
        viewModel.borrowerContext.observe(this) { ctx ->
            borrowerContext = ctx
        }
        // Marks the my-loan entry of the bottom bar as the active one.
        setBottomNavState(ViewId.myLoanBtn, ViewId.myLoanBtnTxt)

        // Runs in the lifecycle scope, so it is cancelled with the activity. If the repository
        // emits no profile, a LoProfile with a SERVICER contact ref is used so the side menu is
        // still built.
        lifecycleScope.launch {
            val profile = profileProvider.getCurrentProfile(false).awaitSingleOrNull()
                ?: LoProfile(ContactRef(ContactType.SERVICER))
            binding.drawerLayout.configureSideMenu(this@BorrowerDashboardActivity, profile)
            binding.toolbar.menuButtonLayout.sideMenuButton.show()
        }
        app.initBorrowerTaskWebView()

        // Show a message if the borrower context has changed
        val shouldShowStatusChangeMsg = intent.getStringExtra("show_context_changed")
        // A blank or missing extra shows nothing. Otherwise the text appears for 5000 ms with an X
        // action that dismisses it, and the extra is removed so this intent does not show it
        // again.
        if (!shouldShowStatusChangeMsg.isNullOrBlank()) {
            val snackBar = SnackbarHelper.makeSnackbar(binding.bottomBarInclude, intent.getStringExtra("show_context_changed").orEmpty())
            snackBar.setAction("X") { snackBar.dismiss() }.setDuration(5000).show()
            intent.removeExtra("show_context_changed")
        }

        // Must follow setContentView, because the lookup needs the host fragment's view in the
        // layout.
        navController = Navigation.findNavController(this, ViewId.borrower_dashboard_host_fragment)

        // Matched by label text. The main fragment shows the side menu button and badge; any other
        // destination shows the back button instead.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.label == "BorrowerDashboardMainFragment") {
                updateToolbarButtons(showGoBack = false)
            } else {
                updateToolbarButtons(showGoBack = true)
            }
        }

        // Open the folder directly when a folder guid is passed in
        if (intent.getStringExtra("folder_guid") != null) {
            // Opens the folder screen with the extra passed as the guid argument, then removes the
            // extra so the same intent does not navigate twice.
            navController.navigate(ViewId.BorrowerDashboardFolderFragment, bundleOf("guid" to intent.getStringExtra("folder_guid")))
            intent.removeExtra("folder_guid")
        }
    }

    /**
     * setIntent must come before recreate, so the rebuilt activity's onCreate reads the new
     * extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        recreate()
    }

    /**
     * Returns null when there is no intent or no borrower_context extra. The extra must be a
     * LoanReference, or the cast throws. A LOAN type maps to the LOAN context; every other type
     * maps to LOAN_APP.
     */
    fun readBorrowerContextFromIntent(): BorrowerContext? =
        intent?.extras?.get("borrower_context")
            ?.let {
                val loanReference = it as LoanReference
                val guid = loanReference.guid
                val contextType = if (loanReference.loanType == LoanEntityType.LOAN)
                    BorrowerContext.ContextType.LOAN else BorrowerContext.ContextType.LOAN_APP
                BorrowerContext(guid = guid, contextType = contextType)
            }

    /**
     * The menu holds one item, so the listener ignores which item was clicked, logs the event and
     * returns true to consume the click.
     */
    fun showPopupMenu(view: View) {
        PopupMenu(this, view).apply {
            // 12 is the item id of the new loan application entry
            menu.add(0, 12, 0, cRes.getCustomString("new_loan_app_menu_text"))
            setOnMenuItemClickListener { menuItem: MenuItem ->
                logUtils.logEvent("LOAN_DETAILS_" + "nav_button_new_loan_app")
                if (multiLoanEnabled) {
                    startActivity(
                        Intent(
                            this@BorrowerDashboardActivity,
                            EmbeddedLoanAppActivity::class.java
                        )
                            .putExtra("for_multi_loan_app", true)
                    )
                } else {
                    NewLoanDialog.create(
                        this@BorrowerDashboardActivity,
                        myLoanActivityResolver
                    ).show()
                }
                true
            }
            show()
        }
    }

    /**
     * Spacer items are left untouched. Other items get an elevation of 3 dp converted to pixels,
     * medium-large padding on the left and right, and small top padding; bottom padding stays as
     * it was.
     */
    fun View.applyItemStyle(item: CardModel) {
        // Spacer items keep their own styling
        if (item !is CardModel.Spacer) {
            elevation = 3F.dpToPixels(resources)
            val pt = resources.getDimension(R.dimen.element_spacing_small).toInt()
            val p = resources.getDimension(R.dimen.element_spacing_medium_large).toInt()

            updatePadding(left = p, right = p, top = pt)
        }
    }

    /** Styles a dashboard row the way [applyItemStyle] does, for the fragments that lay out rows. */
    fun styleItem(view: View, item: CardModel) = view.applyItemStyle(item)

    /**
     * The side menu button and the badge are visible exactly when the back button is hidden.
     */
    private fun updateToolbarButtons(showGoBack: Boolean) {
        binding.toolbar.goBackButton.visibility = if (showGoBack) View.VISIBLE else View.GONE
        binding.toolbar.menuButtonLayout.sideMenuButton.visibility = if (!showGoBack) View.VISIBLE else View.GONE
        binding.toolbar.menuButtonLayout.notificationCountBadge.visibility = if (showGoBack) View.GONE else View.VISIBLE
    }

    /**
     * The plus options button, which opens showPopupMenu, appears only when the title equals the
     * my_loan_title string and the permission check passes. Both branches route back through
     * onBackPressed, so the pending-changes dialog still applies.
     */
    fun setToolbarTitle(title : String){
        toolbarHelper.showInlineChat(binding.bottomBarInclude)
        if (title == getString(R.string.my_loan_title) && permissions.hasPermission("user_has_1003")) {
            createMenuBuilder()
                .setTitle(title)
                .setGoBackListener { onBackPressed() }
                .setOptionsListener { this.showPopupMenu(it) }
                .bindToolbar()

            binding.toolbar.optionsBtn.setImageDrawable(resources.getDrawable(R.drawable.sn_icon_plus_circle, null))
        } else {
            createMenuBuilder()
                .setTitle(title)
                .setGoBackListener { onBackPressed() }
                .bindToolbar()
        }
    }

    /**
     * Hands the subscription to the base class's trackDisposable.
     */
    fun registerDisposable(disposable: Disposable) {
        super.trackDisposable(disposable)
    }
    /**
     * Forwards to the extension showError together with this activity's logUtils.
     */
    fun showError(e: Throwable): Unit = showError(logUtils, e)

    companion object
}
