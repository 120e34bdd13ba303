/*
 * Shows one tab of a loan screen: either a paged list of loans or a full list of loan
 * applications, picked by the LoanListType passed through arguments. newInstance stores that type
 * and onCreateView reads it back, so both must run before onViewCreated wires the chosen adapter,
 * the view models shared with the host activity, and the observers. Loans arrive as paging data
 * whose load states drive the spinner and error reporting, while applications arrive as a whole
 * list with separate loading and error streams. Both paths report counts to the host's tab title
 * and send item clicks to detail screens.
 */
package com.ralmetia.loans.client.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LoansViewModel
import app.adapters.PaginatedLoansViewModel
import app.auth.PermissionChecker
import app.contacts4.ProfileRepository
import app.di.AppInjector
import app.json2.defaultErrorMessage
import app.json2.hide
import app.json2.setupTouchToHideKeyboard
import app.json2.showShortToast
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanListType
import app.loans.LetterRepository
import app.loans.LoanFiltersRepo
import app.loans.LoanFilterStore
import app.loans.LoanRepository
import app.loans3.LoanAppsRepository
import app.loans3.LoanMetaStore
import app.prefs.Preferences
import app.ui.binding2.LoanListTabBinding
import androidx.paging.LoadState
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loan.ui.LoanAppAdapter
import loan.ui.LoanListAdapter

class LoanListFragment : SNFragment() {

    @Inject
    lateinit var loanRepo: LetterRepository
    @Inject
    lateinit var loanStatusRepo: LoanAppsRepository
    @Inject
    lateinit var loanFiltersRepo: LoanFiltersRepo
    @Inject
    lateinit var loanSettings: LoanFilterStore
    @Inject
    lateinit var loanTracker: ProfileRepository
    @Inject
    lateinit var loanAnalytics: Preferences
    @Inject
    lateinit var loanNavigator: LoanMetaStore
    @Inject
    lateinit var permissions: PermissionChecker
    @Inject
    lateinit var loanRequestUtils: LoanRepository

    private lateinit var binding: LoanListTabBinding
    private lateinit var source: LoanListType
    /**
     * Both view models are scoped to the host activity, so every fragment of that activity shares
     * the same instances and their state.
     */
    private val loanViewModel: PaginatedLoansViewModel by activityViewModels()
    private val loanAppViewModel: LoansViewModel by activityViewModels()

    /**
     * Set through setOnError and called only from onLoadFailed when a non-null error arrives.
     */
    private var onError: ((Throwable) -> Unit)? = null
    private var onLoadingChanged: ((Boolean) -> Unit)? = null

    companion object {

        /**
         * The type is stored by enum name under "LOANS_SOURCE", and onCreateView restores it with
         * valueOf, so key and name must match exactly.
         */
        fun newInstance(source: LoanListType): LoanListFragment {
            val fragment = LoanListFragment()
            val args = Bundle()
            args.putString("LOANS_SOURCE", source.name)
            fragment.arguments = args
            return fragment
        }
    }


    private fun openLoanDetails(loan: Loan) {
        // Partners with the flag get the full-screen LoanDetailsV2 activity, keyed by the loan
        // guid; everyone else gets a bottom sheet. onViewCreated runs the same check to configure
        // the adapter.
        if (permissions.isPartner() && permissions.hasPermission("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.getLoanGuidExtraKey(), loan.loanInfo.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(parentFragmentManager,loan.loanInfo)
        }
    }

    private fun openLoanAppDetails(loanApp: LoanApp) {
        LoanAppBottomSheet.newInstance(parentFragmentManager, loanApp.loanInfo)
    }

    private fun refreshLoans() {
        // Returns early when detached, since the offline toast needs a context.
        val ctx = context ?: return
        // When online this shows the spinner, reloads filters, refreshes the paged adapter,
        // recounts the filtered total and turns on auto-pull for this source. On the applications
        // tab the adapter cast yields null, so only the paging refresh is skipped. When offline it
        // clears the spinner and toasts the default message, or an empty string when none exists.
        if (GlobalApplication.instance.isNetworkAvailable()) {
            binding.swipeContainer.isRefreshing = true
            addDisposable(loanFiltersRepo.refreshFilters().subscribe())
            (binding.loanList.adapter as? LoanListAdapter)?.refresh()
            loanViewModel.loadFilteredTotal()
            loanAppViewModel.setAutoPull(source, true)
        } else {
            binding.swipeContainer.isRefreshing = false
            ctx.showShortToast(ctx.defaultErrorMessage.orEmpty())
        }
    }

    private fun setupRecyclerView(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        view.layoutManager = layoutManager
        view.adapter = adapter
    }

    /**
     * Always stops the spinner; a null error does nothing more.
     */
    private fun onLoadFailed(e: Throwable?) {
        binding.swipeContainer.isRefreshing = false
        e?.let {
            onError?.invoke(it)
        }
    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SNAppCompatActivity).registerBusReceiver("REFRESH_LOAN_LIST_FRAGMENT") {
            binding.swipeContainer.isRefreshing = true
            refreshLoans()
        }
        }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The argument must hold a valid LoanListType name, because valueOf throws for any other
        // string.
        val sourceStr = arguments?.getString("LOANS_SOURCE") ?: ""
        source = LoanListType.valueOf(sourceStr)
        binding = LoanListTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val isNewPartnerExperience = permissions.isPartner() && permissions.hasPermission("enable_new_partner_loan_experience")

        // Each branch installs its own adapter type, and the rest of the fragment casts the
        // adapter to find out which one is in use.
        when (source) {
            LoanListType.LOANS -> {
                val adapter = LoanListAdapter(context, isNewPartnerExperience,loanRequestUtils)
                setupRecyclerView(binding.loanList, adapter)

                addDisposable(adapter.clicks().subscribe { loan ->
                        openLoanDetails(loan)
                    })
                // Paging data is collected in the view's lifecycle scope, so collection stops when
                // the view is destroyed. collectLatest drops an unfinished block when newer data
                // arrives.
                viewLifecycleOwner.lifecycleScope.launch {
                    loanViewModel.pagedLoans.collectLatest { paging ->
                        if (binding.swipeContainer.isRefreshing) {
                            binding.swipeContainer.isRefreshing = false
                        }
                        adapter.submitData(paging)
                    }
                }

                // Load states are collected in the fragment's lifecycle scope rather than the
                // view's. The indicator shows while the first load or an appended page is in
                // progress.
                lifecycleScope.launch {
                    adapter.loadStateFlow.collectLatest { loadState ->
                        binding.loadingIndicator.isVisible =
                            loadState.refresh is LoadState.Loading ||
                                    loadState.append is LoadState.Loading
                        // Each of refresh, append and prepend in an Error state is reported
                        // separately, so one emission can call onLoadFailed up to three times.
                        listOf(loadState.refresh, loadState.append, loadState.prepend)
                            .forEach { state ->
                                if (state is LoadState.Error) {
                                    onLoadFailed(state.error)
                                }
                            }
                    }
                }

                // The host must be LoanListActivity, or this cast throws.
                loanViewModel.filteredTotal.observe(viewLifecycleOwner) { total ->
                    val tabHost = activity as LoanListActivity
                    tabHost.updateTabTitle(source, total)
                }

                // A new search query restarts paging from the first page and recounts the total.
                loanViewModel.searchQuery.observe(viewLifecycleOwner) {
                    (binding.loanList.adapter as? LoanListAdapter)?.refresh()
                    loanViewModel.loadFilteredTotal()
                }

                // LiveData sends its current value on observe, so a refresh can run as soon as the
                // view is created if filters are already loaded.
                loanFiltersRepo.loanFilters.observe(viewLifecycleOwner) {
                    refreshLoans()
                }
            }
            LoanListType.LOAN_APPS -> {
                val adapter = LoanAppAdapter(requireContext())
                setupRecyclerView(binding.loanList, adapter)
                addDisposable(adapter.clicks.subscribe { loan ->
                    openLoanAppDetails(loan)
                })
                // Each emission replaces the adapter's list, and the tab title shows that list's
                // size.
                loanAppViewModel.getLoanApps().observe(viewLifecycleOwner) { list ->
                    if (binding.swipeContainer.isRefreshing) {
                        binding.swipeContainer.isRefreshing = false
                    }
                    adapter.setLoanApps(list)
                    val tabHost = activity as LoanListActivity
                    tabHost.updateTabTitle(source, list.size)
                }
                // Hidden at first; the loading-state observer below shows or hides it from then
                // on.
                binding.loadingIndicator.hide()
                loanAppViewModel.getLoadingState(LoanListType.LOAN_APPS).observe(viewLifecycleOwner) {
                    binding.loadingIndicator.isVisible = it
                }
                // Errors for the applications tab go through the same path as paging errors.
                loanAppViewModel.getErrors(LoanListType.LOAN_APPS).observe(viewLifecycleOwner) { err ->
                    onLoadFailed(err)
                }
            }
        }

        binding.swipeContainer.setOnRefreshListener { refreshLoans() }
        binding.swipeContainer.setupTouchToHideKeyboard()
        logUtils.logEvent("LOAN_list_view")
    }

    /**
     * Passing null stops error delivery.
     */
    fun setOnError(listener: ((Throwable) -> Unit)?) {
        onError = listener
    }

    fun setOnLoadingChanged(listener: ((Boolean) -> Unit)?) {
        onLoadingChanged = listener
    }
}
