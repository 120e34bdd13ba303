/*
 * Shows three scanner actions: take a picture, send a PDF file, or open drafts and sent documents.
 * For borrowers with loan context enabled, it copies the current borrower context into the view
 * model's selected loan reference. Sending a file runs a folder chooser, then a picker started
 * with request code 1, then onActivityResult. That result imports the file through ScannerUtils
 * and passes the resulting Document to a borrower dashboard or to DocSendActivity (request code
 * 2). The selectedFolder field carries the chosen folder from the click handler to the result
 * callback.
 */
package com.ralmetia.scanner.controllers

import android.content.Context
import app.stats.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.utils.ScannerUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import app.contacts3.LoProfile
import databinding.ScannerMainBinding
import app.di.AppInjector
import app.document.Document
import app.json2.initComplianceFooterWithExtras
import extensions.onClick
import app.json2.runDelayedOnApp
import app.json2.setBottomNavState
import app.json2.showShortToast
import app.loans.RedirectingImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.Folder
import app.loan.LoanDocumentViewModel
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.contacts4.ProfileRepository

class ScannerMain: SNAppCompatActivity() {
    private lateinit var binding: ScannerMainBinding

    private val viewModel: LoanDocumentViewModel by viewModels()
    /**
     * Set only by the send-file chooser and read in onActivityResult. When it is null, the user is
     * asked for a document type instead.
     */
    private var selectedFolder: Folder? = null

    private lateinit var rxPermissions: RxPermissions

    @Inject lateinit var picassoUtils: RedirectingImageLoader
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var prefs: Preferences

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(savedInstanceState)
        binding = ScannerMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.pictureText.setText(cRes.getCustomString("scanner_take_picture_button"))
        binding.sendFileText.setText(cRes.getCustomString("scanner_send_file_button"))
        binding.draftsText.setText(cRes.getCustomString("scanner_drafts_and_sent_button"))

        // The context is followed only when loan_context is enabled and the user is a borrower.
        if (userPermissions.isEnabled("loan_context")) {
            if (userPermissions.isBorrower()) {
                val repository = BorrowerContextRepository.getRepository(application)
                lifecycleScope.launch {
                    // The activity is the lifecycle owner, so observation ends when it is
                    // destroyed. Each emission overwrites selectedItem for LOAN or LOAN_APP
                    // contexts, keeping the same guid with the matching entity type. Other context
                    // types leave selectedItem unchanged.
                    repository.borrowerContextFlow.asLiveData().observe(this@ScannerMain) {
                        when (it.contextType) {
                            BorrowerContext.ContextType.LOAN -> viewModel.selectedItem = (
                                LoanReference(LoanEntityType.LOAN, it.guid)
                            )

                            BorrowerContext.ContextType.LOAN_APP -> viewModel.selectedItem = (
                                LoanReference(LoanEntityType.LOAN_APP, it.guid)
                            )

                            else -> {}
                        }
                    }
                }
            }
        }

        rxPermissions = RxPermissions(this)
        setupClickListeners()
        logUtils.logEvent("SCAN_main_menu")
    }

    /**
     * Builds a Document from the folder and imports the picked file into it. Success goes to
     * onFileLoaded and failure to onFileLoadError. The subscription is handed to trackDisposable.
     */
    private fun sendFileToFolder(fileData: Folder?, requestCode: Int, data: Intent) {
        trackDisposable(
            scannerUtils.importFromIntent(
                applicationContext,
                data,
                requestCode,
                Document.createFromFolder(fileData)
            ).subscribe(
                ::onFileLoaded,
                ::onFileLoadError
            )
        )
    }

    private fun setupClickListeners() {
        setBottomNavState(R.id.scanBtn, R.id.scanBtnTxt)

        // The loaded profile fills the compliance footer; a failed load is only printed.
        profileProvider.getProfile(false).subscribe(
            ::onProfileLoaded, ::logError
        )

        // Buttons
        binding.pictureGroup.onClick {
            // Borrowers with an active loan choose a loan folder first, and the scan starts with
            // that folder and its guid. Everyone else starts a scan with no folder.
            if (userPermissions.isBorrower() &&
                userPermissions.hasActiveLoan()
            ) {
                LoanDocFolderChooser.showForLoans(
                    supportFragmentManager
                ) {
                    NewScanFragment.newInstance(
                        supportFragmentManager,
                        it.guid,
                        null,
                        null,
                        folder = it,
                    )
                }
            } else {
                NewScanFragment.newInstance(supportFragmentManager)
            }
        }

        // The folder is stored before the picker opens, because the picker's result arrives later
        // in onActivityResult and reads it there. The upload event name is also saved in
        // preferences.
        binding.sendFileGroup.onClick {
            LoanDocFolderChooser.showForLoans(supportFragmentManager) {
                selectedFolder = it
                logUtils.logEvent("SCAN_chose_send_file")
                prefs.putString(AppPrefKey.CURRENT_DOC_UPLOAD_EVENT, "SCAN_chose_send_file")
                // Request code 1 sends the picker result to the first branch of onActivityResult.
                startActivityForResult(scannerUtils.createPdfPickerIntent(), 1)
            }
        }

        binding.draftsGroup.onClick {
            logUtils.logEvent("SCAN_chose_drafts")
            startActivity(Intent(this@ScannerMain, DocListActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> { // A file was picked to send
                // A cancelled pick or a missing intent ends here without any import.
                if (data == null || resultCode == Activity.RESULT_CANCELED) {
                    return
                }

                // The import is scheduled through runDelayedOnApp rather than run directly inside
                // this callback.
                runDelayedOnApp(this) {
                    // Ask for the document type when no folder was chosen beforehand
                    if (selectedFolder == null) {
                        DocTypeChooser.showForPermissions(
                            supportFragmentManager,
                            userPermissions
                        ) {
                            // Of the three values the chooser returns, only the folder is used.
                            _, folder, _ ->
                            sendFileToFolder(folder, resultCode, data)
                        }
                    } else {
                        sendFileToFolder(
                            selectedFolder,
                            resultCode,
                            data
                        )
                    }
                }
            }
            // Result of DocSendActivity, started from onFileLoaded; it is handled the same way as
            // any other code.
            2 -> {
                super.onActivityResult(requestCode, resultCode, data)
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun logError(error: Throwable) {
        error.printStackTrace()
    }

    private fun onProfileLoaded(profile: LoProfile) {
        initComplianceFooterWithExtras(
            profile = profile,
            imageLoader = picassoUtils,
            logUtils = logUtils,
            padForBottomNav = true
        )
    }

    /**
     * The document is saved and the user goes to a dashboard only when all three checks pass: the
     * user is a borrower, borrower_dashboard is enabled, and multi-doc upload is enabled. The
     * dashboard variant depends on another flag, and it receives the folder guid and name.
     * Otherwise the document is written into an intent for DocSendActivity.
     */
    private fun onFileLoaded(fileDocData: Document) {
        if (userPermissions.isBorrower() &&
            userPermissions.isEnabled("borrower_dashboard") &&
            userPermissions.isEnabled("borrower_multi_doc_upload_enabled")
        ) {
            scannerUtils.upsertDocData(document = fileDocData)

            val intent = if (userPermissions.isEnabled("borrower_dashboard_as_mobile_home_screen")) {
                Intent(this@ScannerMain, BorrowerObsaFenActivity::class.java)
            } else {
                Intent(this@ScannerMain, BorrowerDashboardActivity::class.java)
            }

            intent.putExtra("folder_guid", fileDocData.loanDocFolderGuid)
            intent.putExtra("folder_name", fileDocData.folderName)
            startActivity(intent)
        } else {
            val intent = Intent(
                applicationContext,
                DocSendActivity::class.java
            )

            fileDocData.putIntoIntent(intent)

            // Request code 2 sends this result to the second branch of onActivityResult.
            startActivityForResult(intent, 2)
        }
    }

    /**
     * A non-PDF file shows a toast and closes the activity. A SecurityException only shows a
     * toast. Any other error is printed, reported and shown as a generic loading problem.
     */
    private fun onFileLoadError(ex: Throwable) {
        when (ex) {
            is ScannerUtils.NotAPdfException -> {
                showShortToast(
                    applicationContext,
                    getString(R.string.file_must_be_pdf)
                )
                finish()
            }

            is SecurityException -> {
                showShortToast(
                    applicationContext,
                    getString(R.string.cant_send_locked_doc)
                )
            }

            else -> {
                ex.printStackTrace()
                logUtils.reportError(ex)
                showShortToast(
                    applicationContext,
                    getString(R.string.problem_loading_file)
                )
            }
        }
    }

    companion object {
        private val TAG = ScannerMain::class.java.simpleName
    }
}

/**
 * These private helpers forward to the same-named extension functions, renaming arguments on the
 * way.
 */
private fun runDelayedOnApp(context: Context, codeToRun: () -> Unit) = context.runDelayedOnApp(codeToRun = codeToRun)

/**
 * Maps profile to loInfo, imageLoader to picassoUtils and padForBottomNav to marginEnabled.
 */
private fun SNAppCompatActivity.initComplianceFooterWithExtras(profile: LoProfile, imageLoader: RedirectingImageLoader,
                                                                logUtils: AnalyticsTracker, padForBottomNav: Boolean) =
    initComplianceFooterWithExtras(loInfo = profile, picassoUtils = imageLoader, logUtils = logUtils, marginEnabled = padForBottomNav)

/**
 * Passes the document on as docData.
 */
private fun ScannerUtils.upsertDocData(document: Document) = upsertDocData(docData = document)

/**
 * Shows the text as a short toast on the given context.
 */
private fun showShortToast(context: Context, text: String) = context.showShortToast(text)
