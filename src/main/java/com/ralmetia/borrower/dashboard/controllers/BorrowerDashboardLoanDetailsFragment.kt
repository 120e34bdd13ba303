/*
 * Shows a borrower's loan-details list, driven by a view model shared with the host activity. On
 * view creation it sets up swipe-to-refresh and builds a view factory from the host activity. It
 * then observes the dashboard items and the borrower context, and starts context validation from
 * the activity's intent. A valid context triggers a loan reload, while a null one opens a blocking
 * dialog that leads to the context picker. The swipe container's refreshing flag is shared state:
 * it is set before each load starts and cleared when items arrive or validation fails.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.borrower.BorrowerContext
import app.contacts4.ProfileRepository
import app.di.AppInjector
import app.json2.SwipeRefreshUtils
import app.json2.hide
import app.loan.mapping2.BorrowerDashboardViewFactory
import app.loan.mapping2.BorrowerDashboardViewModel
import app.loans.AssignmentRepository
import app.loans.RedirectingImageLoader
import app.ui.binding2.BorrowerDashboardLoanDetailsBinding
import app.ui2.SnackbarHelper
import cards.CardModel
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject

class BorrowerDashboardLoanDetailsFragment : SNFragment() {

    private lateinit var binding: BorrowerDashboardLoanDetailsBinding

    @Inject
    lateinit var sessionStore: AssignmentRepository

    @Inject
    lateinit var dashboardClient: ProfileRepository

    @Inject
    lateinit var loanRepository: RedirectingImageLoader

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it through the getter before then
     * throws.
     */
    private lateinit var borrowerDashboardViewHandler: BorrowerDashboardViewFactory

    /**
     * Scoped to the activity, so the items, the context and the loanContextChanged flag are shared
     * with the activity and with anything else using the same view model.
     */
    private val viewModel by activityViewModels<BorrowerDashboardViewModel>()

    fun getBorrowerDashboardViewHandler(): BorrowerDashboardViewFactory {
        return borrowerDashboardViewHandler
    }

    fun reloadLoans() {
        viewModel.loadDashboardLoanDetails()
    }

    fun setBorrowerDashboardViewHandler(borrowerDashboardViewHandler: BorrowerDashboardViewFactory) {
        this.borrowerDashboardViewHandler = borrowerDashboardViewHandler
    }

    /**
     * Rebuilds the whole list on each emission and may mutate the passed list by appending a
     * spacer.
     */
    private fun renderItems(items: MutableList<CardModel>) {
        binding.borrowerDashboardList.removeAllViews()
        // An empty list leaves the container cleared and adds no spacer.
        if (items.isEmpty()) return

        // Add a spacer to the end of the list
        if (items.last() !is CardModel.Spacer) {
            // For example, [A, B] becomes [A, B, Spacer(8.0)]. A list that already ends in a
            // spacer is left alone, so rendering the same list object again does not stack
            // spacers.
            items.add(CardModel.Spacer(8.0))
        }

        // Create views for each item
        items.forEach { item ->
            val view = getBorrowerDashboardViewHandler().createView(item)
            binding.borrowerDashboardList.addView(view)
            (requireActivity() as BorrowerDashboardActivity).styleItem(view, item)
            // Document items rely on the factory returning a DashboardDocCard; the cast throws for
            // any other view.
            if (item is CardModel.Document) {
                val statusObserver = item.submitStatus
                val cardObserver = (view as DashboardDocCard).cardObserver
                // The card follows the document's submit status until the fragment's view
                // lifecycle ends.
                statusObserver.observe(viewLifecycleOwner, cardObserver)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        // Every later callback reads views through this binding, so nothing may touch it before
        // onCreateView runs.
        binding = BorrowerDashboardLoanDetailsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Skips the reload while a load is already running. For example, on the first resume,
        // onViewCreated has already set refreshing while the context is being validated.
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            viewModel.loadDashboardLoanDetails()
        }

        val activity = activity as BorrowerDashboardActivity
        activity.setToolbarTitle(activity.getString(R.string.loan_details))

        // Hides the activity's bottom bar while this screen is shown; nothing in this class shows
        // it again.
        activity.findViewById<View>(R.id.bottom_bar_include).hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up swipe-to-refresh
        SwipeRefreshUtils.configure(binding.swipeContainer)
        // Pulling to refresh only reloads the loans and does not revalidate the context.
        binding.swipeContainer.setOnRefreshListener { viewModel.loadDashboardLoanDetails() }

        // Set up view handler
        setBorrowerDashboardViewHandler(BorrowerDashboardViewFactory(requireActivity() as BorrowerDashboardActivity))

        // Listen for update to list of loans
        viewModel.dashboardItems.observe(viewLifecycleOwner) { items ->
            binding.swipeContainer.isRefreshing = false
            renderItems(items)
        }

        // Listen for update to context
        viewModel.context.observe(viewLifecycleOwner) { bc ->
            if (bc != null) {
                // The flag is consumed here, so the snackbar appears once per context change
                // rather than on every emission.
                if (viewModel.loanContextChanged) {
                    viewModel.loanContextChanged = false
                    // With title "T", a LOAN context gives "Viewing loan for T", and any other
                    // type gives "Viewing T".
                    val prefix = if (bc.contextType == BorrowerContext.ContextType.LOAN) "Viewing loan for " else "Viewing "
                    val message = prefix + bc.title
                    val snack = SnackbarHelper.makeSnackbar(view, message)
                    // The snackbar stays for 5000 ms unless the user dismisses it earlier with the
                    // X action.
                    snack.setAction("X", View.OnClickListener { snack.dismiss() }).setDuration(5000).show()
                }
                // Every non-null context emission, including the result of validateContext,
                // reloads the loan details.
                reloadLoans()
            } else {
                // A null context means validation failed. The spinner stops, and a dialog that
                // cannot be cancelled sends the user to the picker without closing this screen.
                binding.swipeContainer.isRefreshing = false
                AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.context_validation_failed_title))
                        .setMessage(getString(R.string.context_validation_failed_subject))
                        .setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ -> startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java)) }
                        .setCancelable(false)
                        .show()
            }
        }

        // Start real work by trying to refresh context
        if (!binding.swipeContainer.isRefreshing) {
            // Because onResume runs after this, setting the flag here makes it skip its own load,
            // so the first load comes from the context observer.
            binding.swipeContainer.isRefreshing = true
            viewModel.validateContext((requireActivity() as BorrowerDashboardActivity).readBorrowerContextFromIntent())
        }
    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }
}
