/*
 * Shows a borrower's loan progress as a vertical list of card views inside a swipe-to-refresh
 * container. On first display it reads the borrower context from the host activity's intent and
 * asks the view model to validate it. The view model's context LiveData then either triggers a
 * dashboard load or, when null, forces the user into a context picker. Loaded items arrive through
 * dashboardItems and are rebuilt into views by renderLoans. The host must be
 * BorrowerDashboardActivity, since several calls cast to it.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.borrower.BorrowerContext
import cards.CardModel
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import app.contacts4.ProfileRepository
import app.loan.mapping2.BorrowerDashboardViewFactory
import app.loan.mapping2.BorrowerDashboardViewModel
import app.ui.binding2.BorrowerDashboardLoanProgressBinding
import app.di.AppInjector
import javax.inject.Inject
import app.loans.AssignmentRepository
import app.loans.RedirectingImageLoader
import app.ui2.SnackbarHelper
import app.json2.SwipeRefreshUtils.applyStyle as applySwipeRefreshStyle
import app.json2.hide

class BorrowerDashboardLoanProgressFragment : SNFragment() {

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    @Inject
    lateinit var viewHelper: AssignmentRepository

    @Inject
    lateinit var dateFormatter: ProfileRepository

    @Inject
    lateinit var currencyFormatter: RedirectingImageLoader

    /**
     * The view model is scoped to the activity, so the same instance, with its loanContextChanged
     * flag and loaded data, is returned to any fragment of this activity that asks for it.
     */
    private val viewModel: BorrowerDashboardViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated before the observers are registered, so renderLoans never runs
     * before it is set.
     */
    lateinit var borrowerDashboardViewHandler: BorrowerDashboardViewFactory
    private lateinit var binding: BorrowerDashboardLoanProgressBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        this.binding = BorrowerDashboardLoanProgressBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Skips work if a refresh is already running. On first display onViewCreated has just set
        // refreshing to true, so this does not start a second validation.
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.setRefreshing(true)
            viewModel.validateContext()
        }

        (this.activity as BorrowerDashboardActivity).apply {
            // Casting fails with ClassCastException if the host is another activity. The bottom
            // bar is hidden while this screen is shown.
            setToolbarTitle(getString(R.string.progress))
            findViewById<View>(R.id.bottom_bar_include).hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applySwipeRefreshStyle(binding.swipeContainer)
        // A swipe revalidates the current context without an argument, unlike the first load,
        // which passes the intent's context.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.validateContext()
        }

        borrowerDashboardViewHandler = BorrowerDashboardViewFactory(requireActivity() as BorrowerDashboardActivity)

        // Each emission stops the spinner and fully rebuilds the list.
        viewModel.dashboardItems.observe(viewLifecycleOwner) { loans ->
            binding.swipeContainer.setRefreshing(false)

            renderLoans(loans)
        }

        viewModel.context.observe(viewLifecycleOwner) { context ->
            if (context != null) {
                // The flag is cleared first so the message is not shown again when the latest
                // context value is redelivered, for example after the view is recreated.
                if (viewModel.loanContextChanged) {
                    viewModel.loanContextChanged = false

                    // For a LOAN context titled "A" this gives "Viewing loan for A". Any other
                    // type gives "Viewing A".
                    val contextMessage = "${if (context.contextType == BorrowerContext.ContextType.LOAN) "Viewing loan for " else "Viewing "}${context.title}"
                    val contextMessageSnack = SnackbarHelper.makeSnackbar(view, contextMessage)
                    // The snackbar stays for 5000 ms unless dismissed with the X action.
                    contextMessageSnack.setAction("X") {
                        contextMessageSnack.dismiss()
                    }.setDuration(5000).show()
                }

                // Every non-null context, including ones from swipes and resumes, reloads the
                // progress data.
                reloadData()
            } else {
                // A null context means validation failed. The dialog cannot be cancelled, so its
                // button is the only way forward.
                binding.swipeContainer.setRefreshing(false)

                AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.context_validation_failed_title))
                        .setMessage(getString(R.string.context_validation_failed_subject))
                        .setPositiveButton(getString(R.string.context_validation_failed_action)) { dialog, which ->
                            openContextPicker(dialog, which)
                        }
                        .setCancelable(false)
                        .show()
            }
        }

        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.setRefreshing(true)

            val context = (requireActivity() as BorrowerDashboardActivity).readBorrowerContextFromIntent()

            viewModel.validateContext(context)
        }
    }

    /**
     * The list is modified in place. The last-item check means a repeated emission of the same
     * list does not get a second spacer.
     */
    private fun renderLoans(dashboardItems: MutableList<CardModel>) {
        binding.borrowerDashboardList.removeAllViews()

        // An empty list leaves the container blank, with no spacer added.
        if (dashboardItems.isNotEmpty()) {
            // The list always ends with a spacer card
            if (dashboardItems.last() !is CardModel.Spacer) {
                dashboardItems.add(CardModel.Spacer(8.0))
            }

            for (i in dashboardItems.indices) {
                val item = dashboardItems[i]
                val view = borrowerDashboardViewHandler.createView(item)
                binding.borrowerDashboardList.addView(view)

                (requireActivity() as BorrowerDashboardActivity).styleItem(view, item)

                (item as? CardModel.Document)?.apply {
                    // Document cards have their views cast to DashboardDocCard. Their submit
                    // status is observed only for the view's lifetime.
                    submitStatus.observe(viewLifecycleOwner, (view as DashboardDocCard).cardObserver)
                }
            }
        }
    }

    fun reloadData() {
        viewModel.loadDashboardLoanProgress()
    }

    private fun openContextPicker(dialog: DialogInterface, which: Int) {
        // Launches the context picker as a new activity on top of the dashboard.
        val switchBorrowerContextIntent = Intent(requireActivity(), BorrowerContextPickerActivity::class.java)

        startActivity(switchBorrowerContextIntent)
    }
}
