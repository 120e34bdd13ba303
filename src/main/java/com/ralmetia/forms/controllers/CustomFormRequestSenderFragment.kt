/*
 * Lets the user choose which of a loan's selected borrowers receive a custom form request, and
 * then sends it. The fragment reads the form type and loan reference from its arguments and asks
 * the view model to load the loan. It redraws the recipient list whenever the view model reports a
 * change in the selected borrowers. The adapter keeps only a set of borrowers the user has
 * unticked, and the ticked list is worked out from the view model's current selection when it is
 * needed. Submitting sends those borrowers and closes the activity on success.
 */
package com.ralmetia.forms.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import app.loan.LoanReference
import app.loanform.AllowableCustomFormRequest
import app.loanform.CustomFormRequestsViewModel
import app.loans.UiHelper

class CustomFormRequestSenderFragment : SNFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes; the adapter
     * reads the form type, selected borrowers and count from it.
     */
    private val vm: CustomFormRequestsViewModel by viewModels()

    override fun inject(appComponent: AppInjector) = appComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Drop any children still animating out of the container.
        container?.clearDisappearingChildren()

        return inflater.inflate(R.layout.custom_form_request_sender_fragment, container, false) as ViewGroup
    }

    /**
     * Wire-up the Visual components.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // ~ Recipient list
        val adapter = RecipientAdapter(requireContext(), vm)
        // Rows read the view model directly, so the adapter holds no list of its own and only
        // tracks which rows were unticked.
        val rv = requireView().requireViewById<RecyclerView>(R.id.rvBorrowers).apply {
            this.adapter = adapter
        }
        rv.layoutManager = LinearLayoutManager(requireContext()).apply {
            // 1 is LinearLayoutManager.VERTICAL, so rows stack from top to bottom.
            orientation = 1
        }

        // Any change to the selected borrowers redraws every row, because both the item count and
        // the row contents come from the view model.
        vm.observeSelectedBorrowers(this@CustomFormRequestSenderFragment) {
            adapter.notifyDataSetChanged()
        }


        // ~ Commands

        requireView().requireViewById<Button>(R.id.btnFormRequestSubmit)
            .setOnClickListener {
                // adapter.checked is read when the button is tapped, so it reflects the latest
                // ticks. On success the hosting activity finishes; on failure the error is
                // reported and the screen stays open. The subscription is handed to
                // addViewModelDisposable.
                vm.sendRequests(adapter.checked)
                    .subscribe({ activity?.finish() }) { handleLoadError(it) }
                    .let { addViewModelDisposable(it) }
            }


        requireView().requireViewById<CheckBox>(R.id.cbSelectAll)
            .setOnCheckedChangeListener { _, checked ->
                adapter.setAllSelected(checked)
            }

        // Both keys match the ones newInstance writes; the !! makes a missing argument throw here.
        val formType = arguments?.getParcelable<AllowableCustomFormRequest>("FORM_TYPE")!!
        val loanId = arguments?.getParcelable<LoanReference>("abstract_loan_id")!!

        // Loading starts only after the list, its observer and the listeners are set up.
        vm.loadLoan(formType, loanId)
    }


    /**
     * ViewHolder for a custom requests recipients.
     */
    private inner class RecipientViewHolder(
        private val v: View,
        private val formType: String,
        private val onChecked: (Boolean, CustomFormRequestsViewModel.SelectedBorrower) -> Unit
    ) : RecyclerView.ViewHolder(v) {

        /**
         * Fills one row with the name, the email, an optional status badge and the tick box.
         */
        fun bind(model: CustomFormRequestsViewModel.SelectedBorrower, checked: Boolean) {
            v.requireViewById<TextView>(R.id.name).setText(model.borrower.fullName)
            v.requireViewById<TextView>(R.id.email).setText(model.borrower.email)

            // A badge exists only for the "econsent_request" form type. The status is matched
            // after lowercasing, so "Pending" becomes "pending" and maps to REQUESTED, while any
            // unlisted value gives null.
            val status: RequestStatus? = when (formType) {
                "econsent_request" -> {
                    when (model.borrower.econsentStatus.lowercase()) {
                        "accepted" -> RequestStatus.ACCEPTED
                        "requestedmuted", "requested", "pending" -> RequestStatus.REQUESTED
                        "rejected", "declined" -> RequestStatus.REJECTED
                        else -> null
                    }
                }
                else -> null
            }

            if (status == null) {
                // INVISIBLE rather than GONE keeps the label's space, so rows with and without a
                // badge line up.
                v.requireViewById<TextView>(R.id.requestStatus).visibility =
                    View.INVISIBLE
            } else {
                v.requireViewById<TextView>(R.id.requestStatus).visibility =
                    View.VISIBLE
                v.requireViewById<TextView>(R.id.requestStatus)
                    .setText(status.labelRes)

                val drawable = UiHelper.getDrawable(v.context, status.iconRes)
                // The icon goes in the top slot, above the label text.
                v.requireViewById<TextView>(R.id.requestStatus)
                    .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }

            // Detach the listener while restoring the checked state so the
            // previous binding is not notified.
            v.requireViewById<CheckBox>(R.id.checkBox)
                .apply {
                    setOnCheckedChangeListener(null)
                    isChecked = checked
                    setOnCheckedChangeListener { _, c ->
                        onChecked(c, model)
                    }
                }
        }
    }

    /**
     * The adapter stores only the borrowers the user has unticked, so every borrower the view
     * model lists starts out ticked.
     */
    private inner class RecipientAdapter(
        ctx: Context,
        private val vm: CustomFormRequestsViewModel
    ) : RecyclerView.Adapter<RecipientViewHolder>() {

        private val inflater = LayoutInflater.from(ctx)

        /**
         * Exclusion set: a borrower is ticked unless it is in here.
         */
        val unchecked = mutableSetOf<CustomFormRequestsViewModel.SelectedBorrower>()

        /**
         * Recomputed on each access; for example, selection [A, B, C] with unchecked {B} gives [A,
         * C].
         */
        val checked get() = vm.selectedBorrowers.filterNot { it in unchecked }

        fun setAllSelected(checked: Boolean) {
            if (checked) {
                unchecked.clear()
            } else {
                // Adds every currently selected borrower, so each row unticks. Clearing the set
                // instead ticks every row, including borrowers added later.
                unchecked.addAll(vm.selectedBorrowers)
            }

            notifyDataSetChanged()
        }

        override fun getItemCount() = vm.selectedCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RecipientViewHolder(
                inflater.inflate(R.layout.custom_form_request_recipient_line, parent, false),
                vm.formType.formType
            ) { c, model ->
                if (c)
                    // Ticking removes the borrower from the exclusion set, and unticking adds it.
                    unchecked.remove(model)
                else unchecked.add(model)
            }

        override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
            // A position with no borrower leaves the recycled row showing whatever it was last
            // bound to.
            val borrower = vm.getSelectedBorrower(position) ?: return

            holder.bind(borrower, borrower !in unchecked)
        }
    }

    /**
     * The label and top icon for each econsent status a row can show.
     */
    private enum class RequestStatus(@StringRes val labelRes: Int, @DrawableRes val iconRes: Int) {
        REQUESTED(R.string.request_status_sent, R.drawable.sn_icon_paper_airplane),
        ACCEPTED(R.string.request_status_accepted, R.drawable.sn_icon_check_circle),
        REJECTED(R.string.request_status_rejected, R.drawable.sn_icon_exit_circle),
    }

    companion object {
        /**
         * Stores both values as parcelables under the keys that onViewCreated reads back.
         */
        fun newInstance(
            formType: AllowableCustomFormRequest,
            loanID: LoanReference?
        ): CustomFormRequestSenderFragment =
            CustomFormRequestSenderFragment().apply {
                arguments = Bundle().apply {
                    this.putParcelable("FORM_TYPE", formType)
                    this.putParcelable("abstract_loan_id", loanID)
                }
            }
    }

    /** A failed request is reported like the screen's other errors. */
    private fun handleLoadError(error: Throwable) = reportError(error)
}
