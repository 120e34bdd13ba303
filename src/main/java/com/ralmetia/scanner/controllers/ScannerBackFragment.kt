/*
 * Shows a dialog offering three ways to go on from a captured scan: recrop it, retake it or start
 * over. newInstance keeps the scan page and the document both in fields and as extras in the
 * arguments. The recrop and retake paths merge the argument extras with whatever the fields still
 * hold and open the crop or scanner activity. The selected radio position is stored in choice and
 * acted on only when OK is pressed.
 */
package com.ralmetia.scanner.controllers

import javax.inject.Inject
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import app.auth.PermissionChecker
import app.di.AppInjector
import app.document.Document
import app.document.ScanPage
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.s__27013.R

class ScannerBackFragment : SNDialogFragment() {
    private var scanData: ScanPage? = null
    private var docData: Document? = null
    /**
     * Starts at 0 to match the item preselected in onCreateDialog, so pressing OK without a tap
     * means recrop.
     */
    private var choice: Int = 0
    @Inject
    lateinit var userPermissions: PermissionChecker

    companion object {
        /**
         * The data is kept in fields and also as intent extras in the arguments, so a recreated
         * fragment still passes it on to the recrop and retake intents.
         */
        fun newInstance(scanData: ScanPage?, docData: Document?): ScannerBackFragment {
            val fragment = ScannerBackFragment()
            fragment.scanData = scanData
            fragment.docData = docData
            val extrasHolder = Intent()
            docData?.putIntoIntent(extrasHolder)
            scanData?.writeToIntent(extrasHolder)
            fragment.arguments = extrasHolder.extras
            return fragment
        }
    }

    private fun startRecrop() {
        logUtils.logEvent("SCAN_image_re_crop")
        val intent = Intent(activity, CropActivity::class.java)
        // Argument extras go in first and the fields are written after them, so while the fields
        // are set their values replace any matching keys; after recreation the fields are null and
        // only the extras remain.
        arguments?.let { intent.putExtras(it) }
        docData?.putIntoIntent(intent)
        scanData?.writeToIntent(intent)
        requireActivity().startActivity(intent)
    }

    private fun startRetake() {
        logUtils.logEvent("SCAN_image_retake")
        val intent = Intent(activity, AbstractScannerActivity.activityClass)
        arguments?.let { intent.putExtras(it) }
        docData?.putIntoIntent(intent)
        scanData?.writeToIntent(intent)
        requireActivity().startActivity(intent)
    }

    private fun startOver() {
        logUtils.logEvent("SCAN_start_over")
        val intent  = when {
            // Users with that permission return to ValvoRioActivity, and all others go to
            // ScannerMain.
            userPermissions.hasPermission("borrower_document_portal_enabled") -> Intent(activity, ValvoRioActivity::class.java)
            else -> Intent(activity, ScannerMain::class.java)
        }
        requireActivity().startActivity(intent)
        dismiss()
        // The host activity is finished after the new screen is started, so back navigation does
        // not return to it.
        requireActivity().finish()
    }

    override fun inject(component: AppInjector) {
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(activity)
            .setTitle(R.string.scanner_back_choice_title)
            .setSingleChoiceItems(resources.getStringArray(R.array.scanner_back_choices), 0) { _, which ->
                choice = which
            }
            .setPositiveButton(R.string.basic_ok) { _, _ ->
                when(choice) {
                    // The positions follow the order of the scanner_back_choices array; any other
                    // value only dismisses the dialog.
                    0-> startRecrop()
                    1-> startRetake()
                    2-> startOver()
                }
                dismiss()
            }
            .setNegativeButton(R.string.basic_cancel) { _, _ ->
                dismiss()
            }
            .create()
}
