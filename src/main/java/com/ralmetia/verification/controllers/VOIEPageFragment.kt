/*
 * Runs one borrower's verification flow inside the host activity by swapping child screens in a
 * single container, driven by states from a view model shared across the activity. On view
 * creation it adds a loading child, subscribes to state updates for this borrower, and requests
 * the borrower's order. Each incoming state replaces the child with a form, summary, ordered or
 * PDF screen and closes any progress dialog. Child screens call the public methods here to start
 * view-model work, show progress or push confirmation screens. Back navigation pops pushed screens
 * and finishes the activity once one child remains.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.ViewIds
import app.di.AppInjector
import app.hermes.types.OrderInput
import theme.isAccentColorDark
import app.loan.LoanDoc
import app.ui2.LoadingDialog
import app.ui2.SnackbarHelper
import verification.controllers.VOIEViewModel
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEOrder
import com.ralmetia.verification.models.VOIEOrderFormData
import com.ralmetia.verification.models.VOIEStateData

class VOIEPageFragment : SNFragment() {

    /**
     * Scoped to the activity, so every page fragment shares one view model, and each call passes
     * borrowerPosition to select the right borrower.
     */
    private val viewModel by activityViewModels<VOIEViewModel>()
    private var borrowerPosition = 0
    private var borrower: VOIEBorrower? = null
    /**
     * Assigned only when an order-summary state arrives, and read when the refresh menu item opens
     * the bottom sheet.
     */
    private lateinit var orders: List<VOIEOrder>
    private var progressDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to position 0, and getOrNull leaves borrower null for an
        // index outside the list instead of throwing.
        borrowerPosition = arguments?.getInt("VOIE_BORROWER_POSITION") ?: 0
        borrower = voieActivity.borrowerList.getOrNull(borrowerPosition)
        setHasOptionsMenu(true)
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        voieActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = handleBack()
            }
        )

        // The loading child is added without a back stack entry, so on its own it is the single
        // child that handleBack treats as the root.
        childFragmentManager.beginTransaction()
            .add(R.id.voie_main_fragment_container, VOIELoadingFragment())
            .commit()

        // The observer is registered before the first fetch is requested.
        initState()
        viewModel.fetchOrderForBorrower(borrowerPosition)
        // Pull-to-refresh repeats the fetch, and the state observer turns the spinner off when the
        // next state arrives.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener {
            viewModel.fetchOrderForBorrower(borrowerPosition)
        }
    }

    private fun handleBack() {
        // The count covers every child in the container manager. With one left there is nothing to
        // pop, so the activity is finished instead.
        if (childFragmentManager.fragments.size <= 1) voieActivity.finish()
        else childFragmentManager.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.voie_page_fragment, container, false)
    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val fragment = childFragmentManager.findFragmentById(R.id.voie_main_fragment_container)
        // The refresh menu shows only while the report or the PDF viewer is the current child.
        if (fragment is VOIEReportFragment || fragment is PdfViewerFragmentNew) {
            inflater.inflate(R.menu.voie_menu, menu)
            // A white tint keeps the icon visible against a dark accent color.
            if (isAccentColorDark(voieActivity)) {
                menu.findItem(R.id.voie_menu).icon.setTint(ContextCompat.getColor(voieActivity, R.color.white))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> handleBack()
            R.id.voie_menu -> VOIEReportRefreshBottomSheet.show(
                childFragmentManager,
                orders,
                borrower?.fullName,
                borrower?.phone
            )
        }
        // Neither handled case reports the item as consumed itself, so the superclass decides the
        // return value.
        return super.onOptionsItemSelected(item)
    }

    private fun initState() {
        viewModel.observeStates(borrowerPosition, viewLifecycleOwner) { state ->
            // Always stop refreshing swipe layout
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false

            when (state) {
                is VOIEStateData.VOIEOrderFormStateData -> showOrderForm(state.formData)
                is VOIEStateData.VOIEOrderSummary -> {
                    // Kept for the refresh bottom sheet opened from the menu.
                    orders = state.orders
                    showOrderSummary(state.orders)
                }
                is VOIEStateData.VOIEOrdered -> showOrdered(false, state.orderGuid, state.borrowerName, state.orderDate)
                is VOIEStateData.VOIEOrderSuccess -> showOrdered(true, borrowerName = state.borrowerName)
                is VOIEStateData.VOIEApproved -> {
                    // The snackbar is skipped if the view is already gone, but the refetch below
                    // still runs so the screen reloads the approved order.
                    view?.also {
                        SnackbarHelper.makeSnackbar(
                            it, getString(R.string.voie_report_has_been_approved), null, 5000
                        ).show()
                    }
                    viewModel.fetchOrderForBorrower(borrowerPosition)
                }
                is VOIEStateData.VOIEOrderPDF -> showLoanDocument(state.loanDoc)
                else -> {}
            }

            // Runs after every state, including unmatched ones, to close dialogs opened by
            // placeOrder or downloadPdf.
            dismissProgress()
        }
    }

    private fun showOrderForm(formData: VOIEOrderFormData) {
        replaceChildFragment(VOIEFormFragment(), bundleOf("formData" to formData), false)
    }

    private fun showOrdered(
        fromForm: Boolean,
        orderGuid: String? = null,
        borrowerName: String?,
        orderDate: String? = null
    ) {
        replaceChildFragment(
            VOIEOrderedFragment(),
            bundleOf("fromForm" to fromForm, "orderGuid" to orderGuid, "borrowerName" to borrowerName, "orderDate" to orderDate),
            false
        )
    }

    private fun showOrderSummary(orders: List<VOIEOrder>) {
        // Copying into an ArrayList gives bundleOf a Serializable list, whatever List type the
        // state carries.
        val orderList = ArrayList<VOIEOrder>().apply {
            addAll(orders)
        }
        replaceChildFragment(VOIEReportFragment(), bundleOf("orders" to orderList), false)
    }

    private fun showLoanDocument(loanDoc: LoanDoc) {
        // Pushed onto the back stack, so back returns to the screen underneath.
        replaceChildFragment(PdfViewerFragmentNew(), bundleOf("loan_doc" to loanDoc))
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast throws for any host other
     * than VOIEActivity.
     */
    val voieActivity
        get() = requireActivity() as? VOIEActivity ?:
            throw IllegalStateException("Fragment created on wrong activity")

    /**
     * The dialog stays up until the next state from the view model closes it.
     */
    fun placeOrder(orderData: OrderInput) {
        showProgress(getString(R.string.voie_ordering_voie))
        viewModel.placeOrderForOwner(borrowerPosition, orderData)
    }

    fun confirmApprove(orderGuid: String) {
        replaceChildFragment(VOIEConfirmApproveFragment(), bundleOf("orderGuid" to orderGuid))
    }

    /**
     * The approval result arrives later as a state, which shows the snackbar and refetches.
     */
    fun loadOrder(orderGuid: String) {
        viewModel.approveVOIE(borrowerPosition, orderGuid)
        replaceChildFragment(VOIELoadingFragment())
    }

    fun downloadPdf(loanDocGuid: String) {
        showProgress(getString(R.string.voie_getting_pdf))
        viewModel.getVOIEOrderPDF(borrowerPosition, loanDocGuid)
    }

    fun refreshOrder(orderGuid: String) {
        viewModel.refreshVOIE(borrowerPosition, orderGuid)
        // Not added to the back stack, so the next state replaces this screen directly.
        replaceChildFragment(VOIERefreshingFragment(), addToBackStack = false)
    }

    fun confirmRefresh(updatedAt: String, orderGuid: String) {
        replaceChildFragment(
            VOIEConfirmRefreshFragment(),
            bundleOf("updatedAt" to updatedAt, "orderGuid" to orderGuid)
        )
    }

    fun sendEmail(orderGuid: String) {
        viewModel.sendReminderEmail(orderGuid)
        // The name is null when borrowerPosition found no borrower.
        replaceChildFragment(VOIEEmailSentFragment(), bundleOf("borrowerName" to borrower?.fullName))
    }

    fun showProgress(message: String?) {
        // The existing dialog is closed first, so only one dialog is held at a time. A null or
        // empty message shows a plain spinner.
        dismissProgress()
        progressDialog = if (message.isNullOrEmpty()) {
            LoadingDialog.showLoading(voieActivity)
        } else {
            LoadingDialog.showLoadingText(voieActivity, message)
        }
    }

    fun dismissProgress() {
        LoadingDialog.dismissDialog(progressDialog)
    }

    /**
     * With addToBackStack the new child is added on top and the previous one stays underneath
     * until popped. Otherwise the container's content is replaced. The same slide animations serve
     * push and pop.
     */
    private fun replaceChildFragment(
        fragment: Fragment,
        args: Bundle = bundleOf(),
        addToBackStack: Boolean = true
    ) {
        fragment.arguments = args
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_right, R.anim.slide_out_left)
            if (addToBackStack) {
                add(R.id.voie_main_fragment_container, fragment)
                // Each entry is named after the fragment's class.
                addToBackStack(fragment::class.java.name)
            } else {
                replace(R.id.voie_main_fragment_container, fragment)
            }
        }.commit()
    }

    // The names the child screens call these by.

    fun activity(): VOIEActivity = voieActivity

    fun submitOrder(orderData: OrderInput) = placeOrder(orderData)

    fun sendReminder(orderGuid: String) = sendEmail(orderGuid)
}
