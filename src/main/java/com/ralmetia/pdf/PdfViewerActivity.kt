/*
 * Shows a PDF inside the app and lets it be shared, emailed, or sent as a letter by the server.
 * onCreate picks a source: a local file path, a direct URL, or a key whose DocumentRepository
 * metadata gives the real URL plus the passcode, share and external-viewer flags. showDocument
 * downloads the file through loadPdfFile and hands it to a retained PdfViewerFragment. Display
 * waits on PasscodeActivity when the document needs a passcode and one is stored. The passcode
 * result comes back in onActivityResult, which clears requiresPasscode and runs showDocument
 * again, with the fields carrying state between steps and across recreation.
 */
package com.ralmetia.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.loans.client.s__27013.R
import app.api2.ViewIds
import app.auth.PasscodeManager
import app.di.AppInjector
import app.hermes.types.EmailType as LetterType
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.ui2.LoadingDialog
import app.ui2.SnackbarHelper
import pdf.DocumentRepository
import pdf.SendLetterResult
import app.json2.toSpanned
import android.content.Context
import extensions.show
import utils.showLongToastRes
import utils.showShortToast
import utils.showShortToastRes
import java.io.File
import java.io.InterruptedIOException
import javax.inject.Inject

class PdfViewerActivity : SNAppCompatActivity() {

    /**
     * Local copy of the document, either downloaded through DocumentRepository or the path handed
     * in; it is deleted when the activity is destroyed for good.
     */
    private var pdfFile: File? = null
    /**
     * Empty means the real URL is still unknown and onCreate must fetch metadata first; it is
     * filled from a direct URL, saved state or that metadata.
     */
    private var pdfUrl = ""

    /**
     * Starts true; cleared for direct URLs, by metadata, or after the passcode screen succeeds. It
     * only takes effect when a passcode is actually stored, as shouldRequirePasscode shows.
     */
    private var requiresPasscode = true
    /**
     * Ensures at most one PasscodeActivity launch, even though loadPdfFile can ask both right
     * after subscribing and again on completion; it is saved so a recreated activity does not
     * prompt a second time.
     */
    private var passcodeRequested = false
    /**
     * Lets showDocument proceed when the view mode is not the in-app viewer, and is passed to
     * getPdfFile.
     */
    private var allowExternalViewer = false

    /**
     * Only forwarded to the fragment as allow_share.
     */
    private var allowShare = false

    // 0: in-app viewer, 1: share the file, 2: open the file in an external viewer
    private var viewModeStrategy = 0

    /**
     * acceptPdf and rejectPdf are only forwarded to the fragment, as ACCEPTABLE and REJECTABLE.
     */
    private var acceptPdf = false
    private var rejectPdf = false

    private var fromActivityFeed = false

    /**
     * Both injected fields are lateinit and are filled in onSessionReady; onCreate subscribes
     * through pdfUtils, so reading it before injection would throw.
     */
    @Inject
    lateinit var authUtils: PasscodeManager

    @Inject
    lateinit var pdfUtils: DocumentRepository

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same fade pair is applied again in onResume so returning to this screen also fades.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.pdf_viewer)

        // The loading panel starts with an indeterminate spinner; loadPdfFile switches it to real
        // progress once download ticks arrive.
        findViewById<LinearLayout>(ViewIds.loading_layout).visibility = View.VISIBLE
        findViewById<ProgressBar>(ViewIds.progress_bar).isIndeterminate = true
        findViewById<TextView>(ViewIds.back_button).let {
            it.show()
            it.setOnClickListener { onBackPressed() }
        }


        // One-off message passed in by the launcher. It shows in a five-second snackbar with an X
        // action that dismisses it.
        val showContextChanged = intent.getStringExtra("show_context_changed")
        if (showContextChanged != null && !showContextChanged.isBlank()) {
            val rootView = findViewById<LinearLayout>(ViewIds.root_layout)

            val snackbarMsg = intent.getStringExtra("show_context_changed") ?: ""
            SnackbarHelper.makeSnackbar(rootView, snackbarMsg).apply {
                setAction("X") { dismiss() }
                duration = 5000
                show()
            }

            // Removing the extra means later reads of this intent find no message.
            intent.removeExtra("show_context_changed")
        }

        // Fixing the mode at 0 sends a local file, and both download modes, to the in-app viewer.
        viewModeStrategy = 0

        val url = intent.getStringExtra("URL_EXTRA") ?: ""

        // A direct URL is used as given: no passcode and external viewing allowed. Because pdfUrl
        // is then non-blank, the metadata fetch below is skipped.
        if (intent.getBooleanExtra("URL_DIRECT", false)) {
            pdfUrl = url
            requiresPasscode = false
            allowExternalViewer = true
        }

        // A non-empty local path bypasses any network work entirely.
        val localFile = intent.getStringExtra("FILE_PATH_EXTRA")

        acceptPdf = intent.getBooleanExtra("ACCEPT_EXTRA", false)
        rejectPdf = intent.getBooleanExtra("REJECT_EXTRA", false)

        allowShare = intent.getBooleanExtra("ALLOW_SHARE", false)
        fromActivityFeed = intent.getBooleanExtra("from_activity_feed", false)

        // A null or empty title falls back to the generic preview string.
        val pdfTitle = intent.getStringExtra("TITLE_EXTRA")
        if (pdfTitle != null && pdfTitle.isNotEmpty()) {
            findViewById<TextView>(ViewIds.title_text).text = pdfTitle
        } else {
            findViewById<TextView>(ViewIds.title_text).setText(R.string.pdf_preview)
        }

        // Saved values override everything read from the intent above. For example, a restored
        // non-blank PDF_URL sends onCreate straight to showDocument without fetching metadata
        // again.
        savedInstanceState?.apply {
            pdfUrl = getString("PDF_URL", "")
            requiresPasscode = getBoolean("REQUIRES_PASSCODE", false)
            allowExternalViewer = getBoolean("ALLOW_EXTERNAL_VIEWER", true)

            acceptPdf = getBoolean("ACCEPT_EXTRA", true)
            rejectPdf = getBoolean("REJECT_EXTRA", true)

            passcodeRequested = getBoolean("PASSCODE_REQUESTED", false)
            fromActivityFeed = getBoolean("from_activity_feed", false)
        }

        // Both hide calls leave the loading panel gone whichever mode branch runs.
        if (localFile != null && localFile.isNotEmpty()) {
            pdfFile = File(localFile)
            when (viewModeStrategy) {
                0 -> {
                    findViewById<LinearLayout>(ViewIds.loading_layout).visibility = View.GONE
                    pdfFile?.let { showPdfFragment(it) }
                }
                1 -> sharePdf()
                2 -> openFileUriExternally(localFile)
            }
            findViewById<LinearLayout>(ViewIds.loading_layout).visibility = View.GONE
        } else if (pdfUrl.isBlank()) {
            addDisposable(
                pdfUtils.fetchMetaData(url)
                    .subscribe({ metaData ->
                        val urlValue = metaData.pdfUrl
                        val externalViewerValue = metaData.allowExternal
                        val requirePasscodeValue = metaData.requiresPasscode
                        val allowShareValue = metaData.allowShare

                        requiresPasscode = requirePasscodeValue
                        allowExternalViewer = externalViewerValue
                        pdfUrl = urlValue
                        allowShare = allowShareValue

                        showDocument()
                    }, { e ->
                        logUtils.reportError(e)
                        e.printStackTrace()
                        Toast.makeText(
                            this@PdfViewerActivity,
                            getString(R.string.error_retrieving_document),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Any metadata failure is reported, toasted and closes the screen, since
                        // there is nothing to show.
                        finish()
                    }, {
                        // The completion callback also shows the retrieval error and closes the
                        // screen.
                        Toast.makeText(
                            this@PdfViewerActivity,
                            getString(R.string.error_retrieving_document),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    })
            )
        } else {
            showDocument()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During rotation the retained fragment keeps reading the file by path, so the file
        // survives configuration changes and is only removed on a real exit. That includes a file
        // passed in through FILE_PATH_EXTRA.
        if (!isChangingConfigurations) {
            pdfFile?.delete()
        }
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Everything stored here is read back at the end of onCreate under the same keys.
        super.onSaveInstanceState(outState)
        outState.apply {
            putString("PDF_URL", pdfUrl)
            putBoolean("PASSCODE_REQUESTED", passcodeRequested)
            putBoolean("REQUIRES_PASSCODE", requiresPasscode)
            putBoolean("ALLOW_EXTERNAL_VIEWER", allowExternalViewer)

            putBoolean("ACCEPT_EXTRA", acceptPdf)
            putBoolean("REJECT_EXTRA", rejectPdf)

            putBoolean("from_activity_feed", fromActivityFeed)
        }
    }

    /**
     * Starts the download into the given file and, when a passcode is needed, asks for it in
     * parallel so the user types it while bytes arrive.
     */
    private fun loadPdfFile(file: File) {
        addDisposable(
            pdfUtils.downloadPdf(pdfUrl, file)
                .subscribe(
                    { prog ->
                        findViewById<SNProgressBar>(ViewIds.progress_bar).isIndeterminate = false
                        findViewById<ProgressBar>(ViewIds.progress_bar).progress = prog
                    }, { throwable ->
                        logUtils.reportError(throwable)
                        throwable.printStackTrace()
                        Toast.makeText(
                            this@PdfViewerActivity,
                            getString(R.string.error_retrieving_document),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        // A failed download closes the viewer after the error toast.
                        finish()
                    },
                    {
                        when {
                            // The name is inverted: true means no passcode is needed. Only then is
                            // the file shown, in the fragment for mode 0 or an external app
                            // otherwise; if a passcode is needed, the prompt is requested instead.
                            shouldRequirePasscode() -> {
                                when (viewModeStrategy) {
                                    0 -> showPdfFragment(file)
                                    else -> openPdfInExternalApp()
                                }
                                findViewById<LinearLayout>(ViewIds.loading_layout).visibility = View.GONE
                            }
                            else -> requestPasscode()
                        }
                    }
                )
        )

        // Launches the prompt right away when a passcode is needed; passcodeRequested keeps the
        // completion branch from launching it again.
        if (!shouldRequirePasscode())
            requestPasscode()
    }

    private fun showPdfFragment(file: File) {
        try {
            // The tag lookup stops a second fragment from being added when a retained one is
            // already attached, for example after rotation.
            if (supportFragmentManager.findFragmentByTag("fragment_pdf_viewer") as PdfViewerFragment? == null) {
                val fragment = PdfViewerFragment()
                fragment.arguments = Bundle().apply {
                    putString("temp_pdf_filename", file.absolutePath)
                    putString("ORIGINAL_URL", pdfUrl)
                    putBoolean("with_pagination", true)
                    putBoolean("allow_share", allowShare)
                    putBoolean("ACCEPTABLE", acceptPdf)
                    putBoolean("REJECTABLE", rejectPdf)
                    putBoolean("from_activity_feed", fromActivityFeed)
                }
                // Retaining keeps the fragment and its loaded state across configuration changes,
                // which is why onDestroy keeps the file then.
                fragment.retainInstance = true
                supportFragmentManager.beginTransaction()
                    .add(R.id.pdf_viewer_container, fragment, "fragment_pdf_viewer").commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logUtils.reportError(e)
        }
    }

    private fun openPdfInExternalApp() {
        pdfFile?.let {
            // The file goes out as a content URI under the authority returned by getApiBaseUrl, so
            // the receiving app reads it through FileProvider.
            val contentUri = FileProvider.getUriForFile(this, getApiBaseUrl(this), it)

            val shareIntent = Intent(Intent.ACTION_VIEW)
                .setType("application/pdf")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setData(contentUri)

            // The request code 1 result is handled in onActivityResult, but this screen finishes
            // immediately after launching.
            startActivityForResult(shareIntent, 1)
            finish()
        }
    }

    private fun showDocument() {
        // The in-app viewer always proceeds; other modes need allowExternalViewer, otherwise the
        // upgrade message shows and the screen closes.
        if (allowExternalViewer || viewModeStrategy == 0) {
            when (viewModeStrategy) {
                0, 1 -> {
                    // The same URL and flag pick the target file each time; this path is taken
                    // again after a successful passcode.
                    pdfFile = pdfUtils.getPdfFile(pdfUrl, allowExternalViewer)
                    pdfFile?.let { file ->
                        try {
                            loadPdfFile(file)
                        } catch (earlyEofException: InterruptedIOException) {
                            logUtils.reportError(earlyEofException)
                            earlyEofException.printStackTrace()
                            Toast.makeText(
                                this@PdfViewerActivity,
                                getString(R.string.error_retrieving_document),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            finish()
                        }
                    }
                }
                2 -> {
                    // Opening in a browser needs no local file, so only the passcode gate applies
                    // before leaving.
                    if (shouldRequirePasscode())
                        openPdfInBrowser()
                    else
                        requestPasscode()
                }
                else -> {
                    if (shouldRequirePasscode())
                        openPdfInBrowser()
                    else
                        requestPasscode()
                }
            }
        } else {
            Toast.makeText(
                this@PdfViewerActivity,
                getString(R.string.must_upgrade_device),
                Toast.LENGTH_SHORT
            )
                .show()
            finish()
        }
    }

    private fun openFileUriExternally(localFile: String) {
        // setDataAndType replaces the URI from the constructor and adds the PDF type.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(localFile))
        intent.setDataAndType(Uri.parse("file:///$localFile"), "application/pdf")

        startActivityForResult(intent, 1)
    }

    public fun showRemoveMenu(view: View, click: () -> Unit) {
        // The menu has a single item with id 13. Choosing it runs click, and the listener returns
        // true to consume every selection.
        val popup = PopupMenu(this, view)
        popup.menu.add(0, 13, 0, getString(R.string.remove))

        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                13 -> click()
            }

            true
        }

        popup.show()
    }

    public fun openPdfInBrowser() {
        // Hands pdfUrl to whatever app handles it and closes this viewer.
        val downloadUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl))
        startActivity(downloadUrlIntent)
        finish()
    }

    public fun sharePdf() {
        pdfFile?.let {
            // The chooser gets the file as EXTRA_STREAM along with recipients, subject and CC
            // copied from the launching intent. Its text is converted from HTML, with a missing
            // text becoming an empty string.
            val contentUri = FileProvider.getUriForFile(this, getApiBaseUrl(this), it)

            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, contentUri)
                .putExtra(Intent.EXTRA_EMAIL, intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
                .putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_SUBJECT))
                .putExtra(
                    Intent.EXTRA_TEXT,
                    intent.getStringExtra(Intent.EXTRA_TEXT).fromHtml()
                )
                .putExtra(Intent.EXTRA_CC, intent.getStringArrayExtra(Intent.EXTRA_CC))

            val title = getString(R.string.share_pdf)
            val chooser = Intent.createChooser(shareIntent, title)
            // With request code 1, onActivityResult finishes only in modes 1 and 2, so in the
            // in-app mode the viewer stays open after sharing.
            startActivityForResult(chooser, 1)
        }
    }

    public fun emailPdf() {
        pdfFile?.let {
            val contentUri = FileProvider.getUriForFile(this, getApiBaseUrl(this), it)

            // Builds the same attachment and forwarded extras as sharePdf but as HTML text, titled
            // with the send string.
            val shareIntent = Intent(Intent.ACTION_SEND, Uri.parse("mailto:"))
                .setType("text/html")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, contentUri)
                .putExtra(Intent.EXTRA_EMAIL, intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
                .putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_SUBJECT))
                .putExtra(
                    Intent.EXTRA_TEXT,
                    intent.getStringExtra(Intent.EXTRA_TEXT).fromHtml()
                )
                .putExtra(Intent.EXTRA_CC, intent.getStringArrayExtra(Intent.EXTRA_CC))

            val title = getString(R.string.send_pdf)
            val chooser = Intent.createChooser(shareIntent, title)
            startActivityForResult(chooser, 1)
        }
    }

    public fun sendEmailFromServer() {
        // Only letter_type values "prequal" and "pre_approval" map to a letter type; anything else
        // leaves it null and fails the check below.
        val docGuid = intent.getStringExtra("LOAN_DOC_GUID")
        val letterType = when (intent.getStringExtra("letter_type")) {
            "prequal" -> LetterType.PRE_QUALIFICATION
            "pre_approval" -> LetterType.PRE_APPROVAL
            else -> null
        }
        var loanGuid: String? = null
        var loanApplicationGuid: String? = null
        // The loan reference decides which single GUID is sent: LOAN and REMOTE_LOAN fill
        // loanGuid, LOAN_APP fills loanApplicationGuid.
        val loanId: LoanReference? = getIntent().getParcelableExtra("abstract_loan_id")
        when (loanId?.loanType) {
            LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN -> loanGuid = loanId?.guid
            LoanEntityType.LOAN_APP -> loanApplicationGuid = loanId?.guid
            null -> {}
        }
        val emailArray: Array<String>? = getIntent().getStringArrayExtra(Intent.EXTRA_EMAIL)
        // Only the first address is used, and a blank one counts as none. For example, ["", "a@b"]
        // gives null.
        val email: String? = emailArray?.firstOrNull()?.let { if (it.isBlank()) null else it }

        // Missing doc GUID or letter type is reported with every gathered value, and nothing is
        // sent. Past this check both are non-null.
        if (docGuid == null || letterType == null) {
            val error =
                "Acme (PdfViewerActivity#sendEmailFromServer): \n\tDoc GUID: $docGuid, " +
                        "\n\tEmail Type: $letterType, \n\tLoan/Loan App GUID: ${loanId?.guid}, \n\tEmail: $email"
            logUtils.reportError(Exception(error))
            showShortToastRes(this, R.string.error_completing_request)
            return
        } else if (loanId == null && email == null) {
            val error =
                "Acme (PdfViewerActivity#sendEmailFromServer): no GUID or Email"
            logUtils.reportError(Exception(error))
            showLongToastRes(this, R.string.contact_csm)
            return
        }

        // For example, letter_type "prequal" with a LOAN_APP reference "g1" and no email calls
        // sendEmailRequest(doc, PRE_QUALIFICATION, null, "g1", null).
        when (loanId?.loanType) {
            LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN ->
                sendEmailRequest(docGuid, letterType, loanGuid, null, email)
            LoanEntityType.LOAN_APP ->
                sendEmailRequest(docGuid, letterType, null, loanApplicationGuid, email)
            null -> sendEmailRequest(docGuid, letterType, null, null, email)
        }
    }

    private fun sendEmailRequest(
        docGuid: String,
        letterType: LetterType,
        loanGuid: String?,
        loanApplicationGuid: String?,
        email: String?
    ) {
        val progressDialog = LoadingDialog.showLoadingText(
            this,
            getString(R.string.sending)
        )
        // Outside touches cannot close the dialog; it is dismissed first in both result callbacks.
        progressDialog.setCanceledOnTouchOutside(false)

        addDisposable(
            pdfUtils.sendLetter(docGuid, letterType, loanGuid, loanApplicationGuid, email)
                .subscribe(
                    { sendLetterResult ->
                        progressDialog.dismiss()
                        val message: String
                        // Only Sent closes the screen. A server error shows its own message, or
                        // the generic one when it is null, and leaves the viewer open for a retry.
                        when (sendLetterResult) {
                            is SendLetterResult.SendLetterError -> {
                                logUtils.reportError(Exception(sendLetterResult.error))
                                message = sendLetterResult.error
                                    ?: getString(R.string.error_completing_request)
                                showShortToast(this, message)
                            }
                            is SendLetterResult.Sent -> {
                                showShortToastRes(this, R.string.letter_sent_success)
                                finish()
                            }
                            else -> showShortToastRes(this, R.string.error_completing_request)
                        }
                    },
                    {
                        // A transport failure is reported and toasted; the screen stays open.
                        progressDialog.dismiss()
                        logUtils.reportError(it)
                        showShortToastRes(this, R.string.error_completing_request)
                    })
        )
    }

    public fun setupOptionsButton(click: () -> Unit) {
        // Shows the options button and routes its click through the single-item remove menu, so
        // click runs only when that item is chosen.
        findViewById<ImageButton>(ViewIds.options_button).let { btn ->
            btn.show()
            btn.setOnClickListener { v -> showRemoveMenu(v, click) }
        }
    }

    // True when the document may be shown without asking for the passcode
    private fun shouldRequirePasscode(): Boolean {
        // True when the document carries no passcode requirement or no passcode is stored.
        return !requiresPasscode || !authUtils.isPasscodeSet()
    }

    private fun requestPasscode() {
        // The first call wins; later calls do nothing, and the flag is never cleared in this
        // class.
        if (!passcodeRequested) {
            passcodeRequested = true
            val intent = Intent(this, PasscodeActivity::class.java)
            intent.putExtra(
                "initialAuthenticationState",
                PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name
            )
            // Request code 2 ties the result to the branch in onActivityResult that unlocks the
            // document.
            intent.putExtra("authenticationResolve", 2)
            startActivityForResult(intent, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2 -> {
                if (resultCode == RESULT_OK) {
                    // Clearing the requirement makes shouldRequirePasscode true, so the second
                    // pass through showDocument goes straight to the viewer.
                    requiresPasscode = false
                    showDocument()
                } else {
                    // The passcode screen was left without the passcode: the document stays
                    // hidden and the viewer closes.
                    finish()
                }
            }
            // Results from the share, view and external-open launches close the viewer only in
            // modes 1 and 2.
            1 -> {
                when (viewModeStrategy) {
                    1 -> {
                        finish()
                    }
                    2 -> {
                        finish()
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}

/** The FileProvider authority the shared PDF goes out under (the one the other share screens use). */
private fun getApiBaseUrl(context: Context): String = "com.ralmetia.loans.client.sn_file_provider.s__27013"

/**
 * A null receiver becomes an empty string before conversion, so forwarded text extras are never
 * null.
 */
private fun String?.fromHtml() = (this ?: "").toSpanned()

/**
 * Reports whether a passcode is stored, through hasStoredPasscode.
 */
private fun app.auth.PasscodeManager.isPasscodeSet(): Boolean = hasStoredPasscode()
