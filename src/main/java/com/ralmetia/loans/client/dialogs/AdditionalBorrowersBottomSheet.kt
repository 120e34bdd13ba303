/*
 * Fetches the loan through LoanRepository2 when the view is created (and on updateContent), then
 * binds it to a fresh AdditionalBorrowersAdapter. The fetched loan is kept so that clicks can map
 * a row position back to its borrower pair.
 */
package com.ralmetia.loans.client.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.di.AppInjector
import app.loan.Loan
import app.loan.LoanReference
import app.loans3.LoanRepository2
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.core.context.SNBottomSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loan.ui.AdditionalBorrowersAdapter
import javax.inject.Inject

/**
 * Lists the borrower pairs of a loan; tapping a borrower or co-borrower opens that person's
 * contact sheet.
 */
class AdditionalBorrowersBottomSheet : SNBottomSheet(), AdditionalBorrowersAdapter.BorrowerClickListener {

    @Inject
    lateinit var loansRepository: LoanRepository2

    private var recyclerView: RecyclerView? = null
    /**
     * Holds the last loan bound; it stays null until the first fetch succeeds, so earlier clicks
     * are ignored.
     */
    private var loan: Loan? = null

    /**
     * Throws when the arguments or the LOAN_ID_KEY entry are missing, so the sheet must be created
     * with newInstance.
     */
    private val loanID: LoanReference by lazy { requireArguments().getParcelable<LoanReference>(LOAN_ID_KEY)!! }

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // Kept for bindLoan, which sets the adapter once the loan arrives.
            recyclerView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load is not forced.
        updateContent(false)
    }

    override fun updateContent(forceUpdate: Boolean) {
        addDisposable(loansRepository.getLoan<Loan>(loanID, forceUpdate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindLoan) { error ->
                context?.let { Toast.makeText(it, error.message ?: "", Toast.LENGTH_SHORT).show() }
                // A failed fetch shows its message (when a context is still attached) and closes
                // the sheet.
                dismissAllowingStateLoss()
            })
    }

    private fun bindLoan(loan: Loan) {
        // A result that arrives after detach is dropped.
        val context = context ?: return
        this.loan = loan
        recyclerView?.adapter = AdditionalBorrowersAdapter(context, loan, this).apply {
            setBorrowerPairs(loan.borrowerPairs)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // A position outside the bound pairs, or a click before any loan has arrived, does
        // nothing.
        val pair = loan?.borrowerPairs?.getOrNull(position) ?: return
        // The boolean is true only for a tap on the coBorrowerName view; pair.index identifies the
        // pair.
        ContactBottomSheet.newInstanceForLoan(loanID, view.id == ViewIds.coBorrowerName, pair.index)
            .show(parentFragmentManager, "ContactBottomSheet")
        // This sheet closes once the contact sheet is shown.
        dismiss()
    }

    companion object {
        private const val LOAN_ID_KEY = "abstract_loan_id"

        fun newInstance(loanID: LoanReference) = AdditionalBorrowersBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(LOAN_ID_KEY, loanID) }
        }
    }
}
