/*
 * Works out which loan or loan application the caller should use and reports it to a callback as a
 * map from entity type to reference. Only show() creates the chooser and sets that callback, and
 * onCreate needs it. onCreate can finish at once with no selection, or with the item already
 * selected in the shared document view model. Otherwise it refreshes the shared loans and observes
 * them. Zero loans completes empty, one is picked automatically, and more fill the adapter, whose
 * row taps complete with that loan. Both completion helpers dismiss the dialog before calling the
 * callback.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.s__27013.R
import app.adapters.MultiLoanAppViewModel
import app.auth.PermissionChecker
import app.di.AppInjector
import javax.inject.Inject
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanDocumentViewModel
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.json2.KeyboardUtils
import app.json2.LiveDataUtils
import app.json2.formatCurrency

//TODO: This could be converted to use the PickerDialog.
class MultiLoanChooser : SNDialogFragment() {
    private val loanViewModel: LoanDocumentViewModel by activityViewModels()
    private val multiLoanViewModel: MultiLoanAppViewModel by activityViewModels()

    @Inject
    lateinit var userPermissions: PermissionChecker

    /**
     * This is set only by show(); a chooser recreated by the system without it closes in onCreate.
     */
    private lateinit var onComplete: (selectedLoans: Map<LoanEntityType, LoanReference?>) -> Unit
    /**
     * Created with the fragment rather than in onCreateDialog, so loans the observer delivers are
     * kept in the adapter even before the RecyclerView exists.
     */
    private var adapter = LoanAdapter(mutableListOf())

    override fun inject(component: AppInjector) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recreated by the system, the chooser has lost what it reports to: it closes rather than
        // crash on a pick.
        if (!::onComplete.isInitialized) {
            dismiss()
            return
        }

        // If the user doesn't have multiple loans or the account type doesn't indicate multidoc
        // just complete with nothing selected.
        if (!userPermissions.hasMultiLoanAndMultiDoc() || userPermissions.isNotAppUser()) {
            completeWithSelection(null)
            return
        }

        // A selection already held by the activity-scoped document view model takes priority, and
        // no list is ever shown.
        loanViewModel.selectedItem?.let {
            completeWithSelection(it)
            return
        }

        // Subscribe up-to-date list of loans
        multiLoanViewModel.refreshLoansAndLoanApps(true)
        // The observer is bound to the activity's lifecycle, not this fragment's, so updates that
        // arrive after this dialog has been dismissed are ignored.
        LiveDataUtils.observe(multiLoanViewModel.loans, requireActivity()) {
            if (!isAdded || isRemoving) return@observe
            // For example, an emission of three loans fills the list, and a later emission holding
            // one loan completes with that loan without a tap.
            when (it.size) {
                // There are no local loans so just complete with nothing selected.
                0 -> completeWithSelection(null)

                // Automatically select the only loan.
                1 -> completeWithLoan(it.first())

                // Update the list with the given loans.
                else -> adapter.updateLoans(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        inject(GlobalApplication.component)

        // The list is built in code to fill the dialog and shares the fragment's single adapter
        // instance.
        val view = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MultiLoanChooser.adapter
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.choose_a_loan)
            .setView(view)
            .create()
    }

    /**
     * A LoanApp reports two entries, its loanID under LOAN and its loanInfo under LOAN_APP. Any
     * other loan reports one entry keyed by its own loanType.
     */
    private fun completeWithLoan(loan: AbstractLoan) {
        dismiss()
        if (loan is LoanApp) {
            onComplete(mapOf(
                LoanEntityType.LOAN to loan.loanID,
                LoanEntityType.LOAN_APP to loan.loanInfo
            ))
        } else {
            onComplete(mapOf(loan.loanType to loan.loanInfo))
        }
    }

    /**
     * A null selection reports a map of LOAN to null rather than an empty map, so the callback
     * always gets at least one key.
     */
    private fun completeWithSelection(selectedLoan: LoanReference?) {
        dismiss()
        if (selectedLoan != null) {
            onComplete(mapOf(selectedLoan.loanType to selectedLoan))
        } else {
            onComplete(mapOf(LoanEntityType.LOAN to null))
        }
    }

    /**
     * Inner so rows can use the fragment's getString, layoutInflater and completeWithLoan.
     */
    inner class LoanAdapter(private val dataset: MutableList<AbstractLoan>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = dataset.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
            val loan = dataset[index]
            val text: TextView = holder.itemView.findViewById(android.R.id.text1)

            // Only LocalLoan and LoanApp set row text here; other AbstractLoan kinds set none.
            when (loan) {
                is Loan.LocalLoan -> {
                    // A missing amount falls back to "0.0", which parses to 0.0 before formatting.
                    // A null or empty address shows the unknown string.
                    val loanAmount = loan.loanAmount ?: "0.0"
                    val address = if (loan.loanProperty?.fullAddress.isNullOrEmpty()) getString(R.string.unknown) else loan.loanProperty?.fullAddress ?: getString(R.string.unknown)

                    text.text = getString(
                        R.string.doc_status_format,
                        formatCurrency(loanAmount.toDouble(), true),
                        address)
                }
                is LoanApp -> {
                    text.text = getString(R.string.loan_app_title_alt, loan.createdAtIndex, loan.displayName)
                }
            }

            // The listener is set on every bind, so a recycled row completes with the loan now at
            // its position, not the one it first showed.
            text.setOnClickListener { completeWithLoan(loan) }
            KeyboardUtils.hideKeyboard(text)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * Replaces the whole dataset in place, so the adapter reference held by the RecyclerView
         * stays valid.
         */
        fun updateLoans(newLoans: List<AbstractLoan>) {
            dataset.clear()
            dataset.addAll(newLoans)
            // TODO: notifyItemInserted/Removed/Changed
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The fragment is added under the tag "MultiLoanChooser" and committed; the callback lives
         * only in memory on this instance.
         */
        fun show(manager: FragmentManager, onComplete: (selectedLoans: Map<LoanEntityType, LoanReference?>) -> Unit) {
            val t = MultiLoanChooser().apply {
                this.onComplete = onComplete
            }
            manager.beginTransaction().run {
                add(t, "MultiLoanChooser")
                commit()
            }
        }
    }
}

/**
 * Gives the imported formatCurrency extension a plain function form for the adapter, passing
 * roundToDollar through unchanged.
 */
private fun formatCurrency(amount: Double, roundToDollar: Boolean): String = amount.formatCurrency(roundToDollar)
