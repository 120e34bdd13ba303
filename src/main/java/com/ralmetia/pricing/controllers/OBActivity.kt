/*
 * Hosts a navigation graph of pricing fragments and sends their requests to one of two view
 * models, picked by the pricing vendor read from preferences: OBViewModel when isOptimalBlue() is
 * true, PricingViewModel otherwise. onCreate reads the vendor and the loan extras, then picks the
 * first screen: rate details, a product search for the loan, or the search form. Fragments call
 * the public methods, which start a view-model job, show a loading dialog and attach a one-shot
 * observer to pricingLiveData that navigates on the awaited state. A separate long-lived observer
 * turns error states into dialogs, and backEnabled gates back presses per destination.
 */
package com.ralmetia.pricing.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.get
import androidx.navigation.ui.setupActionBarWithNavController
import json.jsonArrayToList
import utils.findFirstChildFragment
import utils.hasValue
import utils.isConnected
import utils.showNotConnectedDialog
import app.di.AppInjector
import app.loan.LoanReference
import app.loan.Loan
import app.loanform.LoanForm
import app.loans.LetterRepository
import app.pricing.OBViewModel
import app.pricing.PricingResult
import app.pricing.PricingResult.ComplianceError
import app.pricing.PricingResult.ComplianceSubmitted
import app.pricing.PricingResult.ExpiredSearchRateLockError
import app.pricing.PricingResult.GenericPricingError
import app.pricing.PricingResult.IdleState
import app.pricing.PricingResult.InvalidProductRateLockError
import app.pricing.PricingResult.LabeledError
import app.pricing.PricingResult.LoadingState
import app.pricing.PricingResult.OBUnknownError
import app.pricing.PricingResult.PendingState
import app.pricing.PricingResult.RateLockSuccess
import app.pricing.PricingResult.UnavailableState
import app.pricing.PricingViewModel
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.product.FeeList
import app.product.IneligibleResult
import app.product.Lender
import app.product.SelectedRate
import app.product.ProductFees
import app.product.ProductGroup
import app.product.Quote
import app.ui.binding2.ObActivityBinding
import app.ui2.LoadingDialog
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.loans.client.app.R
import io.reactivex.Maybe
import io.reactivex.Observable
import app.pricing.generateOutputJSON
import app.pricing.valuesObject
import io.reactivex.Single
import kotlinx.coroutines.Job
import org.json.JSONArray
import javax.inject.Inject

/**
 * Activity for the pricing search, quote and rate lock flow.
 */
class OBActivity : SNAppCompatActivity() {

    /**
     * Every id in backNavigableIds is also in topLevelIds, so an Up-arrow destination always
     * accepts back presses. A destination in neither list, such as OBRateLockResultFragment, gets
     * no Up arrow and back presses are ignored there.
     */
    companion object {

        /**
         * The set of view identifiers for destinations that have their Up navigation enabled & the
         * back button navigable.
         */
        val backNavigableIds = listOf(
            R.id.OBExtraFieldsFragment,
            R.id.OBQuoteFragment,
            R.id.OBIneligibleProductsFragment,
            R.id.OBScenarioFragment,
            R.id.OBRateLockRequestFragment,
            R.id.OBRateDetailsFragment,
        )

        /**
         * The set of view identifiers for destinations on which the back button is enabled.
         */
        val topLevelIds = listOf(
            R.id.OBPendingFragment,
            R.id.OBSearchFragment,
            R.id.OBComplianceQuestionsFragment,
        ) + backNavigableIds
    }

    private lateinit var binding: ObActivityBinding
    @Inject
    lateinit var prefs: Preferences
    /**
     * Used only by rateLockObservable.
     */
    @Inject
    lateinit var loanUtils: LetterRepository

    private lateinit var navController: NavController
    private var loadingDialog: LoadingDialog? = null
    private var connectionDialog: Dialog? = null

    /**
     * Assigned once in onCreate and never changed, so every dual-path method below keeps taking
     * the same branch for the activity's lifetime.
     */
    private lateinit var pricingVendor: Lender
    /**
     * Cleared by showSearchForPricing and, when editing can't be pushed, by showSearchForLos.
     * After that, submitForm falls back to the search, canRateLock returns false and
     * showPendingFragment does nothing.
     */
    private var loanReference: LoanReference? = null
    private var rateLockBorrowerName: String? = null
    /**
     * The -1 default of the int extra is mapped to null, so a real channel of -1 can't be passed
     * through.
     */
    private var businessChannel: Int? = null

    private val pricingViewModel: OBViewModel by viewModels()

    private val rateLockViewModel: PricingViewModel by viewModels()

    /**
     * Set by the destination listener; while false, onBackPressed does nothing, and so do Up and
     * goBack, which route through it.
     */
    private var backEnabled = true

    /**
     * Starts as an idle Job so startRateLock and hideSearch can call cancel() before any search
     * has been started.
     */
    private var searchJob: Job = Job()

    override fun onSessionReady(appComponent: AppInjector) {
        // Fills prefs and loanUtils.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing preference throws the explicit Exception, and a string that isn't a Lender
        // constant name makes valueOf throw IllegalArgumentException, so onCreate doesn't finish
        // in either case.
        pricingVendor = prefs.getString(AppPrefKey.PRICING_VENDOR)
            ?.let { Lender.valueOf(it) }
            ?: throw Exception("Error parsing pricing vendor")
        val extras = intent.extras
        // The safe cast leaves loanReference null when the extra is missing or of another type.
        loanReference = extras?.get("abstract_loan_id") as? LoanReference
        rateLockBorrowerName = extras?.getString("RATE_LOCK_BORROWER_NAME")
        businessChannel = intent.getIntExtra("BUSINESS_CHANNEL", -1).let { if (it == -1) null else it }

        binding = ObActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Set the navigation.
        navController = findNavController(R.id.ob_fragment_container)
        setSupportActionBar(binding.toolbar.toolbar)
        // The action bar title comes from each destination's label, which is why the quote label
        // is rewritten next, before any navigation reaches that page.
        setupActionBarWithNavController(navController)

        // Update the title to include the pricing vendor.
        navController.graph[R.id.OBQuoteFragment].label =
            getString(R.string.pricing_vendor_label, pricingVendor.text)

        // Enable the back button & up navigation as necessary.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            invalidateOptionsMenu()
            // For example, OBSearchFragment is top-level but not back-navigable: back works and no
            // Up arrow shows.
            supportActionBar?.setDisplayHomeAsUpEnabled(backNavigableIds.contains(destination.id))
            setBackEnabled(topLevelIds.contains(destination.id))
        }

        // Checked in order: a stored-lock flag goes straight to details; otherwise a loan plus
        // isOptimalBlue plus the rate locking permission starts a product search; anything else
        // opens the search form.
        if (intent.extras?.getBoolean("already locked, show lock details").hasValue()) {
            // If we've already got a rate lock, then we go straight to the rate lock details.
            navigateToRateDetails()
        } else if (isOptimalBlue() && loanReference != null && userPermissions.hasPermission(
                "rate_locking_enabled"
            )
        ) {
            // If we've got a valid Loan ID and rate locking is enabled, then start the rate lock flow.
            startRateLockFlow()
        } else {
            searchWithFlag()
        }
        // Registered after the first job starts; LiveData hands over its latest value once the
        // activity is started, so an error posted before then still shows a dialog.
        observeRateLockState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation is blocked while the user is on the extra fields page.
        if (currentFragment is OBExtraFieldsFragment) return false

        // Up goes through onBackPressed so it honours backEnabled like the system back key.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun navigateToRateDetails() {
        // Pop the current destination before showing the rate details.
        navController.popBackStack()
        navController.navigate(R.id.OBRateDetailsFragment)
    }

    private fun navigateToQuote() {
        // Dismissing the dialog also fires the dismiss listener set in observeProgress, detaching
        // the one-shot observer that called this.
        dismissProgressDialog()
        navController.navigate(R.id.OBQuoteFragment)
    }

    private fun navigateToCompliance() {
        navController.navigate(
            R.id.ob_compliance_to_request,
            bundleOf("RATE_LOCK_BORROWER_NAME" to rateLockBorrowerName),
        )
    }

    private fun navigateToScenarioRequest() {
        navController.navigate(
            R.id.ob_scenario_to_request,
            bundleOf("RATE_LOCK_BORROWER_NAME" to rateLockBorrowerName)
        )
    }

    private fun navigateToScenarioCompliance() {
        navController.navigate(R.id.ob_scenario_to_compliance)
    }

    fun navigateQuoteToIneligible() {
        navController.navigate(R.id.ob_quote_to_ineligible)
    }

    /**
     * Title and message fall back to generic strings when the result leaves them null.
     */
    private fun showRateLockError(result: ComplianceError) {
        dismissDialogs()

        val title = if (result.label != null) result.label else getString(R.string.err)
        val message = if (result.error != null) result.error else getString(R.string.error_completing_request)
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            // startRateLock(true) fetches a fresh form and searchWithFlag(false) opens the search
            // page, which starts a second fetch. Its showProgressDialog replaces the first dialog,
            // so only the later job stays cancellable from the dialog.
            setPositiveButton(getString(R.string.ob_view_scenarios_only)) {
                _, _ ->
                startRateLock(true)
                searchWithFlag(false)
            }
            setNegativeButton(
                R.string.retry
            ) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    /**
     * Unlike showRateLockError, both Cancel and backing out of the dialog finish the activity.
     */
    private fun showRateLockMessage(title: String?, message: String?) {
        dismissDialogs()
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(getString(R.string.ob_view_scenarios_only)) { _, _ ->
                startRateLock(true)
                searchWithFlag(false)
            }
            setNegativeButton(
                R.string.basic_cancel
            ) { _, _ ->
                finish()
            }
            setOnCancelListener {
                finish()
            }
        }.create().show()
    }

    /**
     * bundleOf accepts only types a Bundle can hold and throws IllegalArgumentException otherwise,
     * so the LabeledError value must be parcelable or serializable.
     */
    fun showRateLockResult(error: LabeledError) {
        navController.navigate(
            R.id.OBRateLockResultFragment,
            bundleOf(
                "RATE_LOCK_SUCCESS" to false,
                "RATE_LOCK_ERROR" to error,
            ),
        )
    }

    /**
     * Same action as showRateLockStatus, but flagged as pending and with no lock period.
     */
    fun showPendingToSuccess() {
        navController.navigate(
            R.id.ob_pending_to_success,
            bundleOf(
                "RATE_LOCK_SUCCESS" to true,
                "RATE_LOCK_PENDING" to true,
            ),
        )
    }

    fun showRateLockStatus(status: RateLockSuccess) {
        navController.navigate(
            R.id.ob_pending_to_success,
            bundleOf(
                "RATE_LOCK_SUCCESS" to true,
                "RATE_LOCK_PERIOD" to status.lockPeriod,
            ),
        )
    }

    private fun startRateLockFlow() {
        // Does nothing without a loan; the job is kept in searchJob so startRateLock and
        // hideSearch can cancel it.
        loanReference?.let { loanReference ->
            searchJob = pricingViewModel.fetchProductSearch(
                loanId = loanReference.guid,
                businessChannel = businessChannel,
            )
        }
    }

    /**
     * Default canEdit false means that, for isOptimalBlue, the loan reference is cleared unless
     * the caller passes true.
     */
    fun searchWithFlag(canEdit: Boolean = false) {
        if (isOptimalBlue()) {
            showSearchForLos(canEdit)
        } else {
            showSearchForPricing(canEdit)
        }
    }

    /**
     * The default comes from the launching intent's "force_new" extra, read on every call without
     * an argument.
     */
    fun startRateLock(forceNew: Boolean = intent.getBooleanExtra("force_new", false)) {
        searchJob.cancel()
        showProgressDialog()
        hideKeyboard()
        val job = pricingViewModel.fetchSearchForm(forceNew, loanReference)
        // loadingDialog is the dialog just made by showProgressDialog, so cancelling it cancels
        // this fetch.
        loadingDialog?.setOnCancelListener {
            job.cancel()
        }
    }

    fun finishActivity() {
        finish()
    }

    /**
     * Fetches the compliance questions, then navigates to the compliance or request page.
     */
    fun cancelSearch() {
        // LoadingState leads to the scenario-to-compliance action and UnavailableState to
        // scenario-to-request; any other first state only closes the dialog, which also removes
        // this observer through observeProgress's dismiss listener.
        observeProgress(
            observer = Observer<PricingResult> {
                when (it) {
                    is LoadingState -> navigateToScenarioCompliance()
                    is UnavailableState -> navigateToScenarioRequest()
                }
                loadingDialog?.dismiss()
            },
            job = pricingViewModel.fetchComplianceQuestions(businessChannel)
        )
    }

    // PUBLIC API

    fun submitForm(form: LoanForm) {
        // With a loan, compliance answers go as JSON text with requestLoanUpdate false. Without
        // one (for example after showSearchForPricing cleared it), the search page is opened
        // again.
        loanReference?.let {
            observeProgress(
                observer = Observer<PricingResult> {
                    // Non-idle states leave the observer attached; navigateToQuote dismisses the
                    // dialog, so the quote page is opened at most once per call.
                    if (it is IdleState) navigateToQuote()
                },
                job = pricingViewModel.fetchProductSearch(
                    loanId = it.guid,
                    requestLoanUpdate = false,
                    complianceAnswers = form.generateOutputJSON().toString(),
                    businessChannel = businessChannel,
                )
            )
        } ?: searchWithFlag(false)
    }

    /**
     * Only the invalid-product and expired-search errors retry, by re-running the quote with the
     * stored search form. A null error, any other error or a missing form finishes the activity.
     */
    fun handleRateLockFailure(error: LabeledError?) {
        when (error) {
            is InvalidProductRateLockError,
            is ExpiredSearchRateLockError -> pricingViewModel.searchForm.value?.let { loanForm ->
                showProgressDialog(getString(R.string.progress_pricing, pricingVendor.text))
                // submitQuote's observeProgress shows its own dialog with the same text, replacing
                // the one just shown.
                submitQuote(loanForm)
            } ?: finish()
            else -> finish()
        }
    }

    fun submitCustomForm(customForm: LoanForm) {
        loanReference?.guid?.let { loanId ->
            observeProgress(
                observer = Observer<PricingResult> {
                    if (it is ComplianceSubmitted) {
                        navigateToCompliance()
                    }
                    // The dialog is dismissed on the first emission whatever its state, which also
                    // detaches this observer; only ComplianceSubmitted navigates.
                    loadingDialog?.dismiss()
                },
                job = pricingViewModel.submitComplianceAnswers(
                    rateLockAnswers = customForm.generateOutputJSON().toString(),
                    loanId = loanId,
                    businessChannel = businessChannel,
                )
            )
        }
    }

    /**
     * Both paths give a Single the caller must subscribe to; nothing runs here.
     */
    fun getQuoteResult(quote: Quote, scenario: ProductFees): Single<FeeList> =
        if (isOptimalBlue()) {
            pricingViewModel.fetchProductRate(quote, scenario.productId)
        } else {
            rateLockViewModel.loadScenario(scenario)
        }

    fun submitQuote(form: LoanForm) {
        if (isOptimalBlue()) {
            observeProgress(
                observer = Observer<PricingResult> {
                    if (it is IdleState) navigateToQuote()
                },
                job = pricingViewModel.submitQuoteForm(form)
            )
        } else {
            // A missing or non-array "products" value gives an empty list.
            val productIds: List<String?> =
                (form.valuesObject.opt("products") as? JSONArray)?.jsonArrayToList() ?: listOf()
            // For example, 0 or 11 ids are rejected only for the vendor compared next; other
            // vendors search with any count.
            if (productIds.isEmpty() || productIds.size > 10) {
                if (pricingVendor == Lender.MORTECH) {
                    showErrorDialog("Select 10 or less products only")
                    return
                }
            }
            observeProgress(
                observer = Observer<PricingResult> {
                    if (it is IdleState) navigateToQuote()
                },
                job = rateLockViewModel.searchProducts(form)
            )
        }
    }

    /**
     * The selection is stored in whichever view model the vendor uses before the scenario page
     * reads it.
     */
    fun selectScenario(productFeeIndex: Int, quoteIndex: Int) {
        if (isOptimalBlue()) {
            pricingViewModel.selectRate(productFeeIndex, quoteIndex)
        } else {
            rateLockViewModel.updatePrice(productFeeIndex, quoteIndex)
        }
        navController.navigate(R.id.ob_quote_to_scenario)
    }

    /**
     * Null when nothing is selected; canRateLock treats that as available.
     */
    fun rateLockState(): ProductGroup? =
        if (isOptimalBlue()) pricingViewModel.selectedRate else rateLockViewModel.currentPrice

    /**
     * Passes loanReference even when it is null.
     */
    val rateLockObservable: Maybe<Loan> get() = loanUtils.fetchLetters(loanReference, true)

    val customFormLiveData: LiveData<LoanForm> get() = pricingViewModel.complianceForm

    val formLiveData: LiveData<LoanForm> get() =
        if (isOptimalBlue()) pricingViewModel.searchForm else rateLockViewModel.form

    val quoteLiveData: Single<IneligibleResult> get() =
        if (isOptimalBlue()) pricingViewModel.fetchQuote() else rateLockViewModel.productDetails

    val scenarioLiveData: LiveData<Quote> get() =
        if (isOptimalBlue()) pricingViewModel.quote else rateLockViewModel.products

    val productLiveData: LiveData<SelectedRate> get() =
        if (isOptimalBlue()) pricingViewModel.rate else rateLockViewModel.price

    /**
     * Each read calls startFakeProgress() again.
     */
    val rateLockProgress: LiveData<Float> get() = pricingViewModel.startFakeProgress()

    /**
     * Observers are added and removed through this getter; since pricingVendor is fixed after
     * onCreate, it always picks the same view model's property.
     */
    val pricingLiveData: LiveData<PricingResult> get() =
        if (isOptimalBlue()) pricingViewModel.pricingStatus else rateLockViewModel.messages

    val formStatusLiveData: LiveData<LoanForm> get() = pricingViewModel.productForm

    /**
     * Null when the first child fragment isn't a custom form page.
     */
    val customFormFragment: AbstractCustomFormFragment? get() = currentFragment as? AbstractCustomFormFragment

    fun showPendingFragment() {
        // Navigates before starting the lock, so the pending page is showing while it runs;
        // nothing happens without a loan.
        loanReference?.let {
            navController.navigate(R.id.OBPendingFragment, bundleOf("IS_RATE_LOCK" to true))
            pricingViewModel.lockRate(it.guid)
        }
    }

    /**
     * For example, a loan, the permission and a selected group with isAvailable false give false;
     * no selection gives true.
     */
    fun canRateLock(): Boolean =
        loanReference != null && userPermissions.hasPermission("rate_locking_enabled") &&
                (rateLockState()?.isAvailable ?: true)

    /**
     * Whether we can push updates to the backing LOS.
     */
    fun isPushUpdatesToLosEnabled(): Boolean =
        userPermissions.hasPermission("push_updates_to_los_enabled")

    fun closeActivity() = finish()

    fun goBack() = onBackPressed()

    fun refreshQuote() {
        pricingViewModel.refreshQuote()
    }

    fun showExtraInfo(canEdit: Boolean) {
        // This progress dialog gets no cancel listener, so cancelling it stops no job.
        showProgressDialog()
        navController.navigate(
            R.id.ob_initial_search_to_extra_info,
            bundleOf(
                "MISSING_LOS_FIELDS" to canEdit,
                "UPDATE_LOS_FIELDS_ENABLED" to userPermissions.hasPermission("push_updates_to_los_enabled"),
            ),
        )
    }

    fun navigateInitialSearchToQuote() {
        navController.navigate(R.id.ob_initial_search_to_quote)
    }

    fun dismissProgressDialog() {
        // Keeps the field set; showProgressDialog replaces it later.
        LoadingDialog.dismissDialog(loadingDialog)
    }

    fun dismissDialogs() {
        LoadingDialog.dismissDialog(loadingDialog)
        // Also closes the offline dialog so error dialogs don't stack on it.
        LoadingDialog.dismissDialog(connectionDialog)
    }

    /**
     * Shows a not-connected dialog when offline; returns whether the device is connected.
     */
    fun ensureDocumentsAvailable(): Boolean {
        if (!isConnected(this)) {
            // The previous offline dialog is closed first so only one is tracked in
            // connectionDialog.
            LoadingDialog.dismissDialog(connectionDialog)
            connectionDialog = showNotConnectedDialog(this)
            return false
        }
        return true
    }

    fun setBackEnabled(enabled: Boolean) {
        this.backEnabled = enabled
    }

    /**
     * The vendor test that every dual-path method uses.
     */
    fun isOptimalBlue() = pricingVendor == Lender.OPTIMAL_BLUE

    fun setSearchText(cs: CharSequence) {
        // Passed through to OBViewModel regardless of vendor.
        pricingViewModel.updateQuoteOption(cs.toString())
    }

    override fun onBackPressed() {
        if (backEnabled) {
            // When disabled, the press is swallowed with no feedback.
            super.onBackPressed()
        }
    }

    /* PRIVATE API */

    /**
     * Use to observe the pricing state, given a single use [observer].
     */
    private fun observeProgress(
        observer: Observer<PricingResult>,
        job: Job,
        progressText: String = getString(R.string.progress_pricing, pricingVendor.text)
    ) {
        // A dialog showing custom text replaces any earlier loading dialog.
        showProgressDialog(progressText)
        hideKeyboard()
        // If the LiveData already holds a value, the observer receives it once the activity is
        // started, before any new emission.
        pricingLiveData.observe(this, observer)
        loadingDialog?.apply {
            // Any dismissal, including the observer's own, removes the observer; cancelling also
            // stops the job, which is how a one-shot observer and its work end together.
            setOnDismissListener { pricingLiveData.removeObserver(observer) }
            setOnCancelListener {
                pricingLiveData.removeObserver(observer)
                job.cancel()
            }
        }
    }

    private fun observeRateLockState() {
        // Lives as long as the activity and runs alongside every one-shot observer, so an error
        // state gets its dialog whichever job produced it.
        pricingLiveData.observe(this) {
            when (it) {
                is ComplianceError -> showRateLockError(it)
                is OBUnknownError -> showRateLockMessage(it.label, it.error)
                is GenericPricingError -> showErrorDialog(it.error)
                else -> {}
            }
        }
    }

    /**
     * OK only closes the dialog; Cancel finishes the activity.
     */
    private fun showErrorDialog(message: String) {
        dismissDialogs()
        AlertDialog.Builder(this).apply {
            setTitle(R.string.err)
            setMessage(message)
            setPositiveButton(getString(R.string.basic_ok)) { dialog, _ -> dialog.dismiss() }
            setNegativeButton(R.string.basic_cancel) { _, _ ->
                finish()
            }
        }.create().show()
    }

    private val currentFragment: Fragment? get() = findFirstChildFragment(supportFragmentManager)

    private fun showProgressDialog(text: String? = null) {
        // The old dialog is always closed first, so at most one loading dialog is tracked; null or
        // empty text gives the plain loader.
        LoadingDialog.dismissDialog(loadingDialog)
        loadingDialog = if (text.isNullOrEmpty()) {
            LoadingDialog.showLoading(this)
        } else {
            LoadingDialog.showLoadingText(this, text)
        }
    }

    private fun showSearchForLos(canEdit: Boolean) {
        // Editing from the search page needs both the caller's flag and the push permission.
        val canPush = canEdit && userPermissions.hasPermission("push_updates_to_los_enabled")
        showProgressDialog()

        // Always forces a new form, unlike startRateLock, whose flag defaults to the intent extra.
        val job = pricingViewModel.fetchSearchForm(true, loanReference)
        loadingDialog?.setOnCancelListener {
            job.cancel()
        }
        // Navigation happens right away; the progress dialog stays over the search page until the
        // form arrives or it is cancelled.
        navController.navigate(R.id.OBSearchFragment, bundleOf("CAN_EDIT_FROM_SEARCH" to canPush))
        if (!canPush) {
            loanReference = null
        }
    }

    private fun showSearchForPricing(canEdit: Boolean) {
        showProgressDialog()
        // The loan id is read here, before loanReference is cleared below.
        val job = rateLockViewModel.fetchPricingForm(loanId = loanReference?.guid)
        loadingDialog?.setOnCancelListener {
            job.cancel()
        }
        navController.navigate(
            R.id.OBSearchFragment,
            bundleOf("CAN_EDIT_FROM_SEARCH" to false)
        )
        // Cleared whatever canEdit was, so on this path later calls act as if there is no loan.
        loanReference = null
    }

    /** Fetches the search form again (the extra-info page's "edit loan" action). */
    fun loadForm() = startRateLock()

    /** Whether a form is being loaded (its progress dialog shows). */
    fun isLoadingForm(): Boolean = loadingDialog?.isShowing == true

    /** Stops the initial product search and opens the search form instead. */
    fun hideSearch() {
        // Cancelling first stops the product search started by startRateLockFlow from reporting
        // once the search form is shown.
        searchJob.cancel()
        searchWithFlag(true)
    }

    /** The search form has arrived: the progress of the stopped search goes. */
    fun clearSearch() = dismissProgressDialog()

    /**
     * Same as finishActivity and closeActivity.
     */
    fun exit() = finish()

}
