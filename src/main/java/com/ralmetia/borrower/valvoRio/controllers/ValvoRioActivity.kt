/*
 * Hosts the document portal screen and its fragments, and runs the flow for picking and sending a
 * file. onCreate inflates the binding, colours the system bars, loads the current profile for the
 * side menu and compliance footer, and switches the toolbar and bottom bar whenever the navigation
 * destination changes. startSendFlow and startUploadFlow make sure selectedFolder is set, asking
 * through a chooser if it is not, then open a picker with request code 1. onActivityResult passes
 * that pick to handleDocumentIntent, which imports the file and opens either the dashboard or
 * DocSendActivity. selectedFolder is shared by all these steps.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.viewModels
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.LoProfile
import app.contacts4.ProfileRepository
import app.di.AppInjector
import app.document.Document
import app.document.DocumentFilter as SendMode
import app.valvorio.ValvoRioClickUtils
import app.valvorio.ValvoRioViewModel
import app.json2.dpToPx
import app.json2.showError
import app.json2.initComplianceFooter
import app.json2.runDelayedOnApp
import app.json2.setBottomNavState
import app.json2.show
import app.json2.showShortToast
import app.loan.Assignment
import app.loan.Folder
import app.loan.LoanDocumentViewModel
import app.loans.RedirectingImageLoader
import app.ui.binding2.ValvoRioBinding
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import ui.component.Component

class ValvoRioActivity : SNAppCompatActivity() {

    @Inject
    lateinit var profileProvider: ProfileRepository
    @Inject
    lateinit var valvoRioClickUtils: ValvoRioClickUtils
    @Inject
    lateinit var picassoUtils: RedirectingImageLoader
    @Inject
    lateinit var scannerUtils: ScannerUtils

    /**
     * Activity-scoped view model from the standard viewModels() delegate, created the first time
     * it is read.
     */
    val valvoRioViewModel: ValvoRioViewModel by viewModels()

    /**
     * Created on first access through ViewModelLazy, using the store, factory and creation extras
     * supplied by the three getter objects.
     */
    val loanDocumentViewModel: LoanDocumentViewModel by ViewModelLazy(
        LoanDocumentViewModel::class,
        ViewModelStoreGetter(this),
        DefaultViewModelProviderFactoryGetter(this),
        CreationExtrasGetter(null, this)
    )

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Folder used for the next import. Once a chooser sets it, later send or upload flows reuse it
     * without asking again, and nothing in this class clears it. It is a plain field, so it starts
     * as null again when the activity is recreated.
     */
    var selectedFolder: Folder? = null
    /**
     * Assigned in onCreate from the portal host fragment; reading it earlier throws.
     */
    lateinit var navController: NavController
    internal lateinit var binding: ValvoRioBinding

    /**
     * Public entry point so callers outside this class hierarchy can register subscriptions with
     * the base class tracking.
     */
    fun addDisposable(disposable: Disposable) = super.trackDisposable(disposable)

    fun handleItemClick(valvoRioItem: Component) {
        valvoRioClickUtils.onItemClick(this, valvoRioItem)
    }

    fun onError(throwable: Throwable) {
        showError(logUtils, throwable)
    }

    /**
     * true shows the back button and hides the side menu button and the notification badge; false
     * does the opposite. The destination listener passes true for every route except the portal
     * root.
     */
    internal fun applyToolbarState(showCustomUI: Boolean) {
        binding.toolbar.goBackButton.visibility = if (showCustomUI) View.VISIBLE else View.GONE
        binding.toolbar.menuButtonLayout.sideMenuButton.visibility =
            if (!showCustomUI) View.VISIBLE else View.GONE
        binding.toolbar.menuButtonLayout.notificationCountBadge.visibility =
            if (showCustomUI) View.GONE else View.VISIBLE
    }

    /**
     * Sets up inline chat on the bottom bar before building the toolbar, whose back action routes
     * through onBackPressed.
     */
    fun setToolbarTitle(title: String) {
        toolbarHelper.showInlineChat(binding.bottomBarInclude)
        createMenuBuilder()
            .setTitle(title)
            .setGoBackListener { onBackPressed() }
            .bindToolbar()
    }

    /** Styles a portal row the way [applyCardStyle] does, for the fragments that lay out rows. */
    fun styleCard(view: View, item: Component) = view.applyCardStyle(item)

    /**
     * Title rows are left untouched. Every other row gets a 3dp elevation, medium-large start and
     * end margins and a small top margin. updateLayoutParams casts to MarginLayoutParams, so the
     * view's parent must supply that type.
     */
    fun View.applyCardStyle(item: Component) {
        if (item !is Component.Title) {
            elevation = 3.0f.dpToPx(resources).toFloat()
            val smallSpacing = resources.getDimension(R.dimen.element_spacing_small).toInt()
            val mediumLargeSpacing = resources.getDimension(R.dimen.element_spacing_medium_large).toInt()
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = mediumLargeSpacing
                marginEnd = mediumLargeSpacing
                topMargin = smallSpacing
            }
        }
    }

    /**
     * Opens a PDF picker. If no folder is remembered, the folder chooser runs first and stores its
     * choice before the picker opens, so onActivityResult normally finds a folder.
     */
    fun startSendFlow() {
        val chosenFolder = selectedFolder
        if (chosenFolder == null) {
            LoanDocFolderChooser.showForLoans(supportFragmentManager) { loanDocFolder ->
                selectedFolder = loanDocFolder
                val intent = scannerUtils.createPdfPickerIntent()
                startActivityForResult(intent, REQUEST_CONTENT_CHOOSE_CODE)
            }
        } else {
            val intent = scannerUtils.createPdfPickerIntent()
            startActivityForResult(intent, REQUEST_CONTENT_CHOOSE_CODE)
        }
    }

    /**
     * Same as startSendFlow but with an image picker. Both flows use request code 1, so their
     * results cannot be told apart in onActivityResult.
     */
    fun startUploadFlow() {
        val chosenFolder = selectedFolder
        if (chosenFolder == null) {
            LoanDocFolderChooser.showForLoans(supportFragmentManager) { choice ->
                selectedFolder = choice
                val intent = scannerUtils.createImagePickerIntent()
                startActivityForResult(intent, REQUEST_CONTENT_CHOOSE_CODE)
            }
        } else {
            val intent = scannerUtils.createImagePickerIntent()
            startActivityForResult(intent, REQUEST_CONTENT_CHOOSE_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CONTENT_CHOOSE_CODE -> {
                // A cancelled pick or a result with no data is dropped without any message.
                if (data != null && resultCode != Activity.RESULT_CANCELED) {
                    runDelayedOnApp {
                        val chosenFolder = selectedFolder
                        // The folder can be null here, for example after the activity was
                        // recreated while the picker was open. In that case the type chooser
                        // supplies the folder, and its string and send-mode arguments are ignored.
                        if (chosenFolder == null) {
                            DocTypeChooser.showForPermissions(
                                supportFragmentManager,
                                userPermissions
                            ) { _: String, loanDocFolder: Folder?, _: SendMode? ->
                                handleDocumentIntent(loanDocFolder, resultCode, data)
                            }
                        } else {
                            handleDocumentIntent(chosenFolder, resultCode, data)
                        }
                    }
                }
            }
            // Code 2 is the return from DocSendActivity, started in handleDocumentIntent, and is
            // left to the base class.
            REQUEST_CONTENT_VIEW_CODE -> super.onActivityResult(requestCode, resultCode, data)
            else -> {
                // Any other request code with RESULT_OK is treated as a disclosure: it becomes a
                // "disclosure_doc" card click. The guid is null when the "assignment" extra is
                // missing.
                if (resultCode == Activity.RESULT_OK) {
                    val assignment = data?.getParcelableExtra<Assignment>("assignment")
                    val cardItem = Component.DocumentCardButton(
                        documentType = "disclosure_doc",
                        documentGuid = assignment?.guid
                    )
                    handleItemClick(cardItem)
                }
            }
        }
    }

    /**
     * Imports the picked content into a Document built from the folder and tracks the
     * subscription. On success, a logged-in user with both the dashboard and multi-upload
     * permissions has the data stored and is taken to the dashboard with the folder guid and name.
     * Anyone else goes to DocSendActivity with request code 2.
     */
    internal fun handleDocumentIntent(loanDocFolder: Folder?, resultCode: Int, data: Intent) {
        trackDisposable(
            scannerUtils
                .importFromIntent(
                    applicationContext,
                    data,
                    resultCode,
                    Document.Factory.createFromFolder(loanDocFolder)
                )
                .subscribe(
                    { fileDocData ->
                        if (userPermissions.isLoggedIn()
                            && userPermissions.hasPermission("borrower_dashboard")
                            && userPermissions.hasPermission("borrower_multi_doc_upload_enabled")
                        ) {
                            scannerUtils.upsertDocData(fileDocData)
                            Intent(this, BorrowerDashboardActivity::class.java).also { intent ->
                                intent.putExtra("folder_guid", fileDocData.loanDocFolderGuid)
                                intent.putExtra("folder_name", fileDocData.folderName)
                                startActivity(intent)
                            }
                        } else {
                            val nextIntent = Intent(applicationContext, DocSendActivity::class.java).also {
                                fileDocData.putIntoIntent(it)
                            }
                            startActivityForResult(nextIntent, REQUEST_CONTENT_VIEW_CODE)
                        }
                    },
                    { error ->
                        when (error) {
                            is ScannerUtils.NotAPdfException -> {
                                // A non-PDF import shows a toast and also finishes this activity.
                                applicationContext.showShortToast(getString(R.string.file_must_be_pdf))
                                finish()
                            }
                            is SecurityException -> {
                                // A SecurityException only shows a toast and is neither logged nor
                                // reported.
                                applicationContext.showShortToast(getString(R.string.cant_send_locked_doc))
                            }
                            else -> {
                                // Any other error is printed, reported, then shown to the user as
                                // a generic loading problem.
                                error.printStackTrace()
                                logUtils.reportError(error)
                                applicationContext.showShortToast(getString(R.string.problem_loading_file))
                            }
                        }
                    }
                )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned here, before any other method that touches it can run.
        binding = ValvoRioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 30 and up uses the insets controller for dark status bar icons and leaves the
        // navigation bar colour alone. API 26 to 29 uses the older flags for both bars. Below 26
        // nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        // Marks the document portal tab as selected in the shared bottom navigation.
        setBottomNavState(R.id.docPortalBtn, R.id.docPortalBtnTxt)

        lifecycleScope.launch {
            // If the profile Maybe completes empty, awaitSingleOrNull returns null and a
            // servicer-type placeholder profile is used, so the menu and footer still get built.
            val profile = profileProvider.getCurrentProfile(false).awaitSingleOrNull()
                ?: LoProfile(ContactRef(ContactType.SERVICER))

            // Initialize the shared side menu and toolbar
            binding.drawerLayout?.let { drawerLayout ->
                drawerLayout.configureSideMenu(this@ValvoRioActivity, profile)
                // The menu button is shown only when the layout contains a drawer, because
                // drawerLayout can be null.
                binding.toolbar.menuButtonLayout.sideMenuButton.show()
            }

            // The footer is built after the profile resolves, so it appears after the first frame.
            this@ValvoRioActivity.initComplianceFooter(profile, picassoUtils, logUtils)
        }

        // Navigation host setup for document portal module
        navController = Navigation.findNavController(this, R.id.document_portal_host_fragment)

        // Only display portal root UI elements on root document portal screen
        navController.addOnDestinationChangedListener { _, destination, _ ->
            applyToolbarState(destination.route != "ValvoRioMainFragment")

            // The bottom bar is visible only on the root route. NavController also calls a newly
            // added listener with the current destination, so the state is correct from the start.
            binding.bottomBarInclude.apply {
                visibility =
                    if (destination.route == "ValvoRioMainFragment") View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        /**
         * Request code for both picker flows; handled in onActivityResult.
         */
        private const val REQUEST_CONTENT_CHOOSE_CODE = 1
        /**
         * Request code for DocSendActivity; its result is left to the base class.
         */
        private const val REQUEST_CONTENT_VIEW_CODE = 2
    }
}
