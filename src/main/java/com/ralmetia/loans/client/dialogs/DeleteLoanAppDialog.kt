/*
 * Confirms and performs deletion of a loan application through the injected repository, and
 * reports the outcome with a toast. The Delete button is rebound when the dialog shows, so a tap
 * starts deleteLoanApp instead of closing the dialog. The dialog then stays open until the
 * subscription reports success or an error, and both of those paths dismiss it. On success, a
 * local broadcast asks the loan list to refresh.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import javax.inject.Inject
import app.loan.LoanReference
import app.loans3.LoanAppsRepository
import app.menu.AppMessenger
import app.json2.isNetworkError

class DeleteLoanAppDialog : SNDialogFragment() {
    companion object {
        fun newInstance(loanId: LoanReference): DeleteLoanAppDialog {
            val fragment = DeleteLoanAppDialog()
            val args = Bundle()
            // loanId reads this key back, and its !! throws if the dialog was created without it.
            args.putParcelable("loan_app_id", loanId)
            fragment.arguments = args
            return fragment
        }

        private fun onDeleteSuccess(dialog: DeleteLoanAppDialog) {
            // The refresh broadcast is sent only when the host activity is an SNAppCompatActivity;
            // the toast and the dismissal happen either way.
            if (dialog.activity is SNAppCompatActivity) {
                (dialog.activity as SNAppCompatActivity).sendLocalBroadcast("REFRESH_LOAN_LIST_FRAGMENT")
            }
            dialog.toaster.showToast(dialog.getString(R.string.loan_app_deleted))
            dialog.dismiss()
        }

        private fun onDeleteError(
            dialog: DeleteLoanAppDialog,
            e: Throwable,
        ) {
            // Network failures get the messenger's default message; any other error gets the
            // loan-specific text.
            if (e.isNetworkError()) {
                dialog.toaster.showDefaultMessage()
            } else {
                dialog.toaster.showToast(dialog.getString(R.string.problem_deleting_loan_app))
            }
            dialog.dismiss()
        }

        private fun onConfirmDelete(
            dialog: DeleteLoanAppDialog,
            di: DialogInterface,
            i: Int,
        ) {
            dialog.deleteLoanApp()
        }

        private fun onCancelDelete(
            dialog: DeleteLoanAppDialog,
            di: DialogInterface,
            something: Int,
        ) {
            dialog.dismiss()
        }
    }

    val loanId: LoanReference by lazy { arguments?.getParcelable("loan_app_id")!! }

    override fun inject(component: AppInjector) {
        component.inject(this)
    }

    @Inject
    lateinit var loanAppsRepo: LoanAppsRepository

    @Inject
    lateinit var toaster: AppMessenger

    private fun deleteLoanApp() {
        val dialog = this
        // Both callbacks close the dialog, so it stays open only while the delete request is
        // pending.
        val disposable =
            loanAppsRepo.deleteLoanApp(loanId).subscribe(
                { onDeleteSuccess(dialog) },
                { err -> onDeleteError(dialog, err) },
            )
        addDisposable(disposable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = this
        return AlertDialog.Builder(activity)
            .setMessage(R.string.delete_loan_app_title)
            .setPositiveButton(R.string.delete, null)
            .setNegativeButton(R.string.basic_cancel) { di, i ->
                onCancelDelete(dialog, di, i)
            }
            .create().apply {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                // OK's own click listener, so that the button does not close the dialog itself.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { onConfirmDelete(dialog, this, DialogInterface.BUTTON_POSITIVE) }
                }
            }
    }
}
