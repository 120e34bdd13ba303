/*
 * Loads a letter form for a given letter type and loan. On submit it requests the letter, saves
 * the returned base64 PDF to app storage and opens it in PdfViewerActivity with email details for
 * sharing. onCreate takes letterType and loanId from the intent, keeps letterType across
 * recreation through saved state, and loads the form only when connected; otherwise a
 * not-connected dialog blocks the screen. loadingDialog and blockingDialog are shared by every
 * step and dismissed on completion, error and destroy. loanUtils is used from onCreate on, so
 * injection through onSessionReady must already have run by then.
 */
package com.ralmetia.loans.client.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import android.widget.Toast
import app.contacts4.ProfileRepository
import app.di.AppInjector
import utils.isConnected
import utils.showNotConnectedDialog
import app.loan.LetterParameterResponse
import app.loan.LoanReference
import app.loanform.LoanForm
import app.loans.LetterRepository
import app.ui2.LoadingDialog
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.pdf.PdfViewerActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class LetterGenerationMainActivity : AbstractCustomFormActivity() {
    @Inject lateinit var formProvider: ProfileRepository
    @Inject lateinit var loanUtils: LetterRepository

    /**
     * Set in onCreate; it stays blank when neither the intent nor the saved state supplied a type.
     */
    private lateinit var letterType: String
    private var loadingDialog: LoadingDialog? = null
    private var blockingDialog: Dialog? = null
    /**
     * Passed unchanged to every repository request and to the PDF viewer; it may be null when the
     * intent carries none.
     */
    private var loanId: LoanReference? = null

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loanId = intent.getParcelableExtra("abstract_loan_id")
        letterType = intent.getStringExtra("letter_type").orEmpty()
        // The intent value wins; the saved value is used only when the intent's value is blank
        // after recreation.
        if (savedInstanceState != null && letterType.isBlank()) {
            letterType = savedInstanceState.getString("letter_type", "")
        }

        if (isConnected(this)) {
            loadingDialog = LoadingDialog.showLoading(this)
            loadLetterForm()
        } else {
            // Any earlier blocking dialog is dismissed first, so two are never stacked.
            dismissErrorDialog()
            blockingDialog = showNotConnectedDialog(this)
        }
        // letterTitle is looked up from letterType here, so the title is empty when the repository
        // has no term for that type.
        findViewById<TextView>(R.id.screenTitle).text = letterTitle
        logUtils.logEvent("letter_wizard_screen_displayed")
    }

    public override fun onDestroy() {
        super.onDestroy()
        dismissErrorDialog()
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-blank type is saved, so the restore path in onCreate sees either a real type
        // or its empty default.
        if (letterType.isNotBlank()) {
            outState.putString("letter_type", letterType)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onFormSaved(form: LoanForm) {
        // Do nothing
    }

    override fun onFormSubmit(form: LoanForm) {
        if (isConnected(this)) {
            loadingDialog = LoadingDialog.showLoadingText(this, getString(R.string.progress_generating_letter, letterTitle))
            // Read before the request, so the address entered in the form reaches the viewer as
            // the email recipient.
            val email = form.getString("email")
            // The PDF is written inside map, so every emitted result carries a file. Errors from
            // the request or from map go to handleError, and completion dismisses the dialog.
            addDisposable(
                    loanUtils.requestLetterEmail(letterType, form, loanId)
                            .map { letterParameterResponse ->
                                LetterResult(
                                        writeLetterPdf(letterParameterResponse.doc),
                                        letterParameterResponse
                                )
                            }
                            .subscribe({ result -> sendLetterEmail(email, result) },
                                    { error -> handleError(error) },
                                    { dismissProgressDialog() }))
        } else {
            dismissErrorDialog()
            blockingDialog = showNotConnectedDialog(this)
        }
    }

    /**
     * Computed on each access from the repository, so it follows letterType; a null term becomes
     * an empty string.
     */
    private val letterTitle: String
        get() = loanUtils.getLetterTerm(letterType).orEmpty()

    private fun handleError(error: Throwable) {
        dismissProgressDialog()
        reportError(error)
    }

    /**
     * On success the form is handed to the base class's onFormLoaded, and on failure the error is
     * reported. Either way, the loading dialog shown in onCreate is dismissed first.
     */
    private fun loadLetterForm() {
        addDisposable(loanUtils.requestForm(letterType, loanId)
                .subscribe({ form ->
                    dismissProgressDialog()
                    super.onFormLoaded(form)
                }, { error ->
                    dismissProgressDialog()
                    reportError(error)
                }))
    }

    /**
     * Writes into filesDir/shared, creating it if needed, under a name made from the title with
     * spaces turned into dashes, so "Loan Letter" becomes Loan-Letter.pdf. Any existing file is
     * overwritten rather than appended to. The data-URI prefix is stripped before decoding. Bad
     * base64 throws IllegalArgumentException, which is not caught here and reaches the
     * subscriber's error handler through map. An IOException is logged and reported, and the File
     * is returned anyway, possibly missing or empty.
     */
    private fun writeLetterPdf(letter: String): File {
        val directory = "${application.filesDir}/shared"
        val sharedDir = File(directory)
        if (!sharedDir.exists()) {
            sharedDir.mkdirs()
        }
        val letterPdf = File(directory, "${this.letterTitle.replace(" ", "-")}.pdf")
        try {
            val imageBytes =
                    Base64.decode(letter.replace("data:application/pdf;base64,", ""), Base64.DEFAULT)
            FileOutputStream(letterPdf, false).write(imageBytes)
        } catch (e: IOException) {
            e.printStackTrace()
            logUtils.reportError(e)
        }

        return letterPdf
    }

    /**
     * The file path, recipient, CC list, subject, body and document id travel as extras, with
     * sharing allowed. finish runs only after startActivity succeeds; if no activity handles the
     * intent, a toast is shown and this screen stays open.
     */
    private fun sendLetterEmail(email: String, result: LetterResult) {
        dismissProgressDialog()
        try {
            startActivity(Intent(this, PdfViewerActivity::class.java).apply {
                putExtra("FILE_PATH_EXTRA", result.file.absolutePath)
                putExtra("ALLOW_SHARE", true)
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_CC, result.emailResponse.ccList.toTypedArray())
                putExtra(Intent.EXTRA_SUBJECT, result.emailResponse.subject)
                putExtra(Intent.EXTRA_TEXT, result.emailResponse.body)
                putExtra("LOAN_DOC_GUID", result.emailResponse.loanDocGuid)
                putExtra("abstract_loan_id", loanId)
                putExtra("letter_type", letterType)
            })
            finish()
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show()
        }
    }

    private fun dismissErrorDialog() {
        // A null dialog counts as not showing, so calling this before any dialog exists does
        // nothing.
        if (blockingDialog?.isShowing == true) {
            blockingDialog?.dismiss()
        }
    }

    private fun dismissProgressDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Pairs the written PDF with the response that produced it, so sendLetterEmail gets both from
     * one emission.
     */
    private class LetterResult(
            val file: File,
            val emailResponse: LetterParameterResponse
    )
}
