/*
 * Returns a loan application with a written reason and, when more than one phase is complete, a
 * choice of which completed phase to return it to. onCreateDialog reads the LoanReference from the
 * arguments. It starts loading the loan app to fill the phase radio group and keeps a disposer
 * that onDestroy runs. OK gets its own click listener once the dialog is shown, so the dialog
 * stays open while repo.sendLoanAppMessage runs. The success and failure handlers each show a
 * toast and dismiss; success also notifies the host activity and sends a local reload broadcast.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api2.ViewIds
import app.di.AppInjector
import app.json2.resolveResourceString
import utils.showShortToast
import app.loan.LoanApp
import app.loan.LoanReference
import app.loanform.CustomFormPhaseLabel
import app.loans3.LoanAppsRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.app.R
import javax.inject.Inject

class ReturnLoanAppDialog : SNDialogFragment() {
    companion object {
        /**
         * Stores the reference under "loan_app_id", the key onCreateDialog reads with `!!`, so
         * creating the dialog another way and showing it throws.
         */
        fun newInstance(loanId: LoanReference): ReturnLoanAppDialog {
            val fragment = ReturnLoanAppDialog()
            fragment.arguments = Bundle().apply {
                putParcelable("loan_app_id", loanId)
            }
            return fragment
        }
        private fun showReturnReasons(view: View, inflater: LayoutInflater, self: ReturnLoanAppDialog, loanApp: LoanApp) {

            // Add reasons to the list
            if (loanApp.phasesComplete > 1) {
                view.findViewById<TextView>(ViewIds.phase_title).visibility = View.VISIBLE;
                val radioGroup = view.findViewById<RadioGroup>(ViewIds.phase_group);
                radioGroup.visibility = View.VISIBLE;
                // Clearing first means that if the load emits again, the buttons are rebuilt
                // rather than duplicated.
                radioGroup.removeAllViews();

                // Only completed phases become choices, kept in their original order; for example
                // labels A(done), B(done), C(open) give two buttons, A and B.
                val phaseLabels = loanApp.phaseLabels.filter { label ->
                    label.completed
                };

                phaseLabels.forEachIndexed { index: Int, phaseLabel: CustomFormPhaseLabel ->
                    val radioButtonItem = inflater.inflate(
                        R.layout.themed_radio_button_thin, view.findViewById(ViewIds.phase_group), false
                    ) as RadioButton;
                    // Using the phase value as the view id lets onReturnConfirmed read the chosen
                    // phase straight from checkedRadioButtonId.
                    radioButtonItem.id = phaseLabel.value
                    radioButtonItem.text = phaseLabel.label.resolveResourceString(self.requireContext());
                    // The first button starts checked, so a phase is always selected when the list
                    // is shown.
                    radioButtonItem.isChecked = index == 0;
                    view.findViewById<RadioGroup>(ViewIds.phase_group).addView(radioButtonItem);
                }
            } else {
                view.findViewById<RadioGroup>(ViewIds.phase_group).visibility = View.GONE;
                view.findViewById<TextView>(ViewIds.phase_title).visibility = View.GONE;
            }
        }

        /**
         * A failed load hides the picker but leaves OK working, so the return is then sent with
         * phase -1.
         */
        private fun onReasonsLoadError(self: ReturnLoanAppDialog, view: View, e: Throwable) {
            e.printStackTrace();
            self.logUtils.reportError(e);
            view.findViewById<RadioGroup>(ViewIds.phase_group).visibility = View.GONE;
            view.findViewById<TextView>(ViewIds.phase_title).visibility = View.GONE;
        }

        /**
         * The reason and phase are read when OK is pressed. The send subscription is not stored,
         * so onDestroy does not dispose it.
         */
        private fun  onReturnConfirmed(self: ReturnLoanAppDialog, view: View, loanId: LoanReference, dialog: DialogInterface, id: Int) {
            self.activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
            val reason = view.findViewById<AppCompatEditText>(ViewIds.return_reason).text.toString();
            val phase = view.findViewById<RadioGroup>(ViewIds.phase_group).checkedRadioButtonId;
            self.repo.sendLoanAppMessage(loanId, reason, phase)
                .subscribe(
                    { loanApp: LoanApp -> onReturnSucceeded(self, loanApp) },
                    { e: Throwable -> onReturnFailed(self, e) })
        }

        private fun onReturnSucceeded(self: ReturnLoanAppDialog, loanApp: LoanApp) {
            self.logUtils.logEvent("LOAN_request_borrower_revision")

            // The toast appears only while the fragment is still attached, and the host is told
            // only if it implements OnLoanReturnedListener.
            self.activity?.let {activity ->
                showShortToast(
                    activity,
                    self.getString(R.string.loan_app_return)
                )
            }

            (self.activity as? OnLoanReturnedListener)?.onLoanReturned(loanApp)

            // Ask broadcast receivers to reload
            val intent = Intent("RELOAD_REQUEST_BROADCAST_RECEIVER").apply {
                putExtra("RELOAD the bottom sheet?", true)
            }
            // Goes only to receivers registered through LocalBroadcastManager in this process for
            // the "RELOAD_REQUEST_BROADCAST_RECEIVER" action.
            LocalBroadcastManager.getInstance(self.application).sendBroadcast(intent)

            self.dismiss()
        }

        /**
         * The failure closes the dialog too, so retrying means opening it again and retyping the
         * reason.
         */
        private fun onReturnFailed(self: ReturnLoanAppDialog, e: Throwable) {
            self.activity?.let {activity ->
                showShortToast(
                    activity,
                    self.getString(R.string.problem_returning_loan_app)
                )
            }
            self.logUtils.reportError(e)
            e.printStackTrace()
            self.dismiss()
        }

        private fun onCancelClicked(self: ReturnLoanAppDialog, dialog: DialogInterface, id: Int) {
            // User cancelled the dialog
            self.dismiss()
        }
    }
    /**
     * Implemented by the host activity to receive the updated LoanApp after a successful return.
     */
    interface OnLoanReturnedListener {
        fun onLoanReturned(loanApp: LoanApp)
    }

    @Inject
    lateinit var repo: LoanAppsRepository
    @Inject
    lateinit var application: GlobalApplication

    /**
     * Wraps dispose() of the loan load, so onDestroy can stop a pending load before it writes into
     * the dialog's views.
     */
    private var loadSubscription: (() -> Unit)? = null

    override fun inject(component: AppInjector) {
        component.inject(this);
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = this.arguments;
        val loanId: LoanReference = args?.getParcelable("loan_app_id")!!;

        val inflater = requireActivity().layoutInflater;
        val view = inflater.inflate(R.layout.reject_loan_app_dialog, null)

        // Add reasons to the list
        val loadDisposable = repo.loadLoanApp(loanId, false)
            .subscribe(
                { loanApp: LoanApp ->
                    showReturnReasons(view, inflater, this, loanApp);
                }, { e -> onReasonsLoadError(this, view, e); }
            );
        loadSubscription = { loadDisposable.dispose() }

        val self = this;

        val builder = AlertDialog.Builder(activity)
        builder.setView(view);
        builder
            .setMessage(R.string.return_loan_app_title)
            .setPositiveButton(R.string.basic_ok, null)
            .setNegativeButton(R.string.basic_cancel) { dialog, id -> onCancelClicked(self, dialog, id) }
        val dialog = builder.create();
        // OK's own click listener leaves the dialog open while the return runs; the success or
        // error handler dismisses it.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { onReturnConfirmed(self, view, loanId, dialog, DialogInterface.BUTTON_POSITIVE) }
        }
        // Opens the keyboard with the dialog so the reason field can be typed into at once.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );
        return dialog;
    }

    override fun onDestroy() {
        // Cleared after running, so a later call finds nothing to dispose.
        loadSubscription?.invoke()
        loadSubscription = null
        super.onDestroy()
    }
}
