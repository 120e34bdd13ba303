/*
 * Hosts the credit ordering flow and picks which navigation screen to show from the order status
 * exposed by CreditViewModel. On creation it reads a loan or loan application reference from the
 * intent and asks the view model to load that loan's borrowers. Each emitted order status inflates
 * the navigation graph again with a start destination chosen by resolveDestinationId, which also
 * uses borrower consent and the available report kinds. A destination listener keeps the toolbar
 * title in step with the current screen. A loading flag drives a progress dialog.
 */
package com.ralmetia.creditV2.controllers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.activity.viewModels
import app.di.AppInjector
import app.hermes.types.ConsentStatus
import app.hermes.types.OrderStatus
import app.json2.DateParser
import app.json2.LiveDataUtils
import utils.hide
import utils.show
import app.loan.LoanReference
import app.ui.binding2.CreditOrderActivityBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.app.R
import credit.controllers.CreditViewModel
import credit.controllers.CreditViewModel.Constants.CreditReportKind
import text.StringUtils
import androidx.navigation.Navigation
import androidx.navigation.NavController
import java.util.Locale

class CreditActivityV2 : SNAppCompatActivity() {
    private lateinit var binding: CreditOrderActivityBinding
    private val viewModel: CreditViewModel by viewModels()
    private lateinit var navController: NavController

    private var progressDialog: SNProgressDialog? = null

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreditOrderActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        createMenuBuilder()
            .setTitle("")
            .setGoBackListener { onBackPressed() }
            .bindToolbar()

        applyStatusBarStyle()

        // Both extras go through a safe cast, so a missing extra or one of another type gives null
        // rather than a crash; a loan id wins over an application id when both are present.
        val loanId = intent.extras?.get("CREDIT_LOAN_ID") as? LoanReference
        val loanApplicationId = intent.extras?.get("CREDIT_LOAN_APP_ID") as? LoanReference

        when {
            loanId != null -> {
                viewModel.initializeBorrowersForLoan(loanId)
            }

            loanApplicationId != null -> {
                viewModel.initializeBorrowersForLoan(loanApplicationId)
            }

            else -> {
                // With neither reference present, onCreate throws NotImplementedError and the
                // activity never finishes setting up.
                throwNotYetImplemented()
            }
        }

        // This must run after setContentView, because the nav host fragment is looked up by id
        // inside the layout just inflated.
        navController = Navigation.findNavController(this, R.id.credit_order_v2_nav_host_fragment)
        // The graph is rebuilt and reassigned on every status emission. Assigning a new graph
        // moves the controller to the new start destination, so a change of status takes the user
        // straight to the matching screen.
        LiveDataUtils.observe(viewModel.orderStatus, this) { state ->
            val navInflater = navController.navInflater

            // Inflate the credit nav graph
            val graph = navInflater.inflate(R.navigation.order_credit_v2_graph)

            // Set the dynamic start destination
            graph.setStartDestination(resolveDestinationId(state))

            // Apply updated nav graph
            navController.graph = graph
        }
        binding.topToolbar.closeButton.show()
        binding.topToolbar.menuButtons.hide()
        // Titles are matched on the destination label, so these strings must equal the labels in
        // the navigation graph. A label not listed here leaves the toolbar as the previous screen
        // set it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when(destination.label){
                "CreditAuthBorrowerSelectionFragment" ->{
                    binding.topToolbar.titleText.text = getString(R.string.credit_authorization)
                    binding.topToolbar.contentContainer.show()
                }
                "CreditRequestAuthFragment" ->{
                    binding.topToolbar.titleText.text = getString(R.string.credit_authorization)
                    binding.topToolbar.contentContainer.show()
                }

                "CreditMethodOfAuthFragment" -> {
                    binding.topToolbar.titleText.text = getString(R.string.credit_authorization)
                    binding.topToolbar.contentContainer.show()
                }
                "CreditChooseReportTypeFragment" -> {
                    binding.topToolbar.titleText.text = getString(R.string.choose_report_type)
                    binding.topToolbar.contentContainer.show()
                }
                "CreditOrderCreditFragment" -> {
                    // The chosen report kind fills the title's placeholder after capitalization;
                    // for example a reportType of "soft" would be inserted as "Soft".
                    binding.topToolbar.titleText.text = getString(R.string.credit_check)
                        .format(StringUtils.capitalize(viewModel.reportType, Locale.getDefault()))
                    binding.topToolbar.contentContainer.show()
                }
                "CreditErrorFragment" -> {
                    binding.topToolbar.titleText.text = ""
                    binding.topToolbar.contentContainer.hide()
                }
                "CreditOrderPendingFragment" ->{
                    // Only the container is hidden here; the title text keeps whatever the
                    // previous destination set.
                    binding.topToolbar.contentContainer.hide()
                }
                "CreditReportsFragment" ->{
                    binding.topToolbar.titleText.text = getString(R.string.credit_score)
                    binding.topToolbar.contentContainer.show()
                }
                "CreditPreviousReportsListFragment" ->{
                    binding.topToolbar.titleText.text = getString(R.string.previous_credit_check)
                    binding.topToolbar.contentContainer.show()
                }
                "CreditPreviousReportFragment" ->{
                    val report = viewModel.selectedCreditReport.value
                    // The title is the date of the report picked in the previous-reports list;
                    // when no report is selected, null is passed to the formatter.
                    binding.topToolbar.titleText.text = DateParser.format(report?.updatedDate)
                    binding.topToolbar.contentContainer.show()
                }
                "CreditOrderFailedFragment" ->{
                    binding.topToolbar.titleText.text = getString(R.string.credit_run_error)
                    binding.topToolbar.contentContainer.show()
                }
            }
        }

        viewModel.loading.observe(this) {
            if (it) {
                // Each true value creates and shows a new dialog under the same tag, and the field
                // then refers to the newest one. A false value dismisses only that instance.
                progressDialog = SNProgressDialog.newInstance()
                progressDialog?.show(supportFragmentManager, "SNPROGRESS")
            } else {
                progressDialog?.dismiss()
            }
        }
        binding.topToolbar.closeButton.setOnClickListener { finish() }
    }

    /**
     * Maps an order status to a destination id in the credit graph. Both ordered states share the
     * pending screen, both received states share the reports screen, and both error states share
     * the failed screen.
     */
    private fun resolveDestinationId(creditState: OrderStatus?): Int {
        return when (creditState) {
            OrderStatus.NOT_ORDERED -> {
                // Ordering is offered only once every borrower has consented. Otherwise this
                // branch falls through to the borrower selection screen further down.
                if (isAllAuthorized()) {
                    val availableCreditReportTypes = viewModel.availableCreditReportTypes

                    // If every report kind is available, the user picks one. Otherwise the first
                    // kind mapped to true is preselected; when none are true the user goes to the
                    // choice screen, as with an empty map, since all() is true for an empty map.
                    return when (availableCreditReportTypes.values.all { it == true }) {
                        true -> R.id.creditChooseReportTypeFragment
                        false -> {
                            // Example: with {SOFT=false, HARD=true}, not all values are true, so
                            // the filter leaves HARD. reportType is then set to the hard string
                            // and the order screen opens.
                            val reportType = availableCreditReportTypes.filterValues { value ->
                                value == true
                            }.keys.firstOrNull() ?: return R.id.creditChooseReportTypeFragment
                            // This string is stored on the shared view model, and the order
                            // screen's toolbar title reads it back later.
                            viewModel.reportType = when (reportType) {
                                CreditReportKind.SOFT -> getString(R.string.soft)
                                CreditReportKind.HARD -> getString(R.string.hard)
                            }
                            R.id.creditOrderCreditFragment
                        }
                    }
                }
                R.id.creditAuthBorrowerSelectionFragment
            }

            OrderStatus.AUTHORIZATION_PENDING -> {
                R.id.creditAuthBorrowerSelectionFragment
            }

            OrderStatus.SOFT_ORDERED -> R.id.creditOrderPendingFragment

            OrderStatus.HARD_ORDERED -> R.id.creditOrderPendingFragment

            OrderStatus.SOFT_RECEIVED -> R.id.creditReportsFragment

            OrderStatus.HARD_RECEIVED -> R.id.creditReportsFragment
            OrderStatus.UNKNOWN_ERROR_RECEIVED -> R.id.creditOrderFailedFragment
            OrderStatus.SYSTEM_ERROR_RECEIVED -> R.id.creditOrderFailedFragment

            null -> TODO()

            OrderStatus.UNKNOWN__ -> TODO()
        }
    }

    /**
     * Returns false when the borrower list has not loaded. It returns true for an empty list,
     * because all() holds vacuously.
     */
    private fun isAllAuthorized(): Boolean {
        return viewModel.borrowers.value?.all {
            it.authorizationState == ConsentStatus.AUTHORIZED
        } ?: false
    }

    /**
     * Gives the system bars a white background with dark icons. On API 30 and up only the status
     * bar is changed. On 26–29 both bars are changed. Below 26 nothing is changed.
     */
    private fun applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // ✅ API 30+ supports setting status bar appearance
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            // The mask and the value are the same flag, so only the light-status-bar bit is set
            // and other appearance bits are left alone.
            window.insetsController?.setSystemBarsAppearance(
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // ✅ API 26–29 — fallback for white background and dark icons
            @Suppress("DEPRECATION")
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            // This assignment replaces the whole visibility value, so any other system UI flags
            // set earlier on the decor view are cleared.
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            )
        }

    }

    companion object

    /**
     * The return type is Nothing, so the compiler knows control never continues past a call to
     * this function.
     */
    private fun throwNotYetImplemented(): Nothing =
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
}
