/*
 * Shows a report of bank accounts (VoaResponse) as a list and, depending on intent extras, lets
 * the user review it (approve or upgrade, or refine a selection), request a refresh, or only view
 * it. onCreate reads the extras, can build the report from activity-feed extras, and then either
 * fetches it through voaUtils.fetchLoanDetails with refreshPair or goes straight to
 * configureViewerUi. configureViewerUi installs an AccountAdapter and picks the button layout.
 * When accounts are selectable, loadAccountsIntoAdapter subscribes to the adapter's checkbox
 * events, and onAccountToggled keeps the accounts selection and the button states in step. The id
 * of the progress message is kept in progressMessage so a recreated activity can show its loading
 * dialog again.
 */
package com.ralmetia.loans.client.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.resources.R
import app.di.AppInjector
import app.api2.ViewIds
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.loans.LoanOrderLinker
import app.loan.RefreshPair
import app.loan.VoaAccount
import app.loan.VoaResponse
import app.prefs.Preferences
import app.ui2.LoadingDialog
import app.json2.formatCurrency
import app.json2.formatDate
import utils.hide
import utils.isToday
import utils.isYesterday
import app.json2.makeInvisible
import app.json2.DateFormats
import app.json2.orZero
import utils.show
import app.adapters.VoaViewModel

class VOAViewerActivity : SNAppCompatActivity() {
        
    /**
     * Set from the ALLOW_VOA_REVIEW extra; it selects review mode in configureViewerUi and gates
     * the submit/refine swap in onAccountToggled.
     */
    private var allowReview: Boolean = false
    /**
     * Read from the VOA_REFRESH_PAIR extra; onCreate fetches only when it is non-null, and
     * refreshReport expects it to be set.
     */
    internal var refreshPair: RefreshPair? = null
    /**
     * The accounts currently checked by the user, not the report's full list;
     * loadAccountsIntoAdapter starts it as a copy of every report account, and onAccountToggled
     * adds to it or removes from it by id.
     */
    internal var accounts: MutableList<VoaAccount> = mutableListOf()

    /**
     * Holds the loaded report across configuration changes, which is why onCreate checks hasVoa
     * before fetching again.
     */
    internal val viewModel: VoaViewModel by viewModels()
    
    private var progressDialog: LoadingDialog? = null
    /**
     * Message id of the visible loading dialog; onSaveInstanceState saves it only while it is
     * non-null.
     */
    private var progressMessage: Int? = null

    @Inject
    internal lateinit var dependency: Preferences
    
    @Inject
    internal lateinit var voaUtils: LoanOrderLinker
    
    /**
     * Binds one row per report account and publishes each checkbox change as an (account,
     * isChecked) pair; the flags are passed unchanged to every bind call.
     */
    internal class AccountAdapter(
        private val context: Context,
        private val voa: VoaResponse,
        private val reviewable: Boolean,
        private val refreshable: Boolean,
        private val refineRefreshedReportsEnabled: Boolean
    ) : RecyclerView.Adapter<AccountViewHolder>() {

        /**
         * A report with null accounts gives an empty list, so the list shows no rows.
         */
        private val accounts: List<VoaAccount> = voa.accounts ?: emptyList()
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * A PublishSubject does not replay, so toggles made before loadAccountsIntoAdapter
         * subscribes are never delivered.
         */
        internal val onClickSubject: PublishSubject<Pair<VoaAccount, Boolean>> = PublishSubject.create()

        /**
         * hide() exposes only the Observable side, so subscribers cannot cast it back and push
         * their own events.
         */
        val clickEvents: Observable<Pair<VoaAccount, Boolean>>
            get() = onClickSubject.hide()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            val view = inflater.inflate(R.layout.voa_review_line, parent, false)
            return AccountViewHolder(view, context, voa)
        }

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            // Passes the whole list and the position so bind can compare the row with the previous
            // one for the institution header.
            holder.bind(accounts, position, reviewable, refreshable, refineRefreshedReportsEnabled) { onClickSubject.onNext(it) }
        }

        override fun getItemCount(): Int {
            return accounts.size
        }
    }

    internal class AccountViewHolder(
        view: View,
        private val context: Context,
        private val voa: VoaResponse
    ) : RecyclerView.ViewHolder(view) {

        fun bind(
            accounts: List<VoaAccount>,
            pos: Int,
            reviewable: Boolean,
            refreshable: Boolean,
            refineRefreshedReportsEnabled: Boolean,
            clicker: (Pair<VoaAccount, Boolean>) -> Unit
        ) {
            // Also looks up the row's views with findViewById on every bind; no views are cached
            // in the holder.
            val account = accounts[pos]

            val cb = itemView.findViewById<CheckBox>(ViewIds.account_checkbox)
            // The checkbox shows in review mode for a non-lite report, or whenever the refine
            // feature is on, even outside review mode.
            if ((reviewable && !voa.isLite()) || refineRefreshedReportsEnabled) {
                show(cb)
            } else {
                hide(cb)
            }
            // The listener is replaced on every bind, so a recycled row reports its current
            // account rather than the one it showed before.
            cb.setOnCheckedChangeListener { _, isChecked -> clicker(Pair(account, isChecked)) }

            // the institution header is only shown on the first account of each institution
            val txt = itemView.findViewById<TextView>(ViewIds.institution_name)
            // Relies on the accounts list being grouped by institution; an institution split
            // across non-adjacent rows gets its header repeated. The header is hidden on rows
            // continuing the same institution, so a recycled row never keeps a stale header.
            if (pos > 0 && accounts[pos - 1].institution == account.institution) {
                hide(txt)
            } else {
                show(txt)
                txt.text = account.institution
            }
            itemView.findViewById<TextView>(ViewIds.account_name).text = account.name
            itemView.findViewById<TextView>(ViewIds.account_type).text = account.type
            itemView.findViewById<TextView>(ViewIds.account_number).text = account.number
            itemView.findViewById<TextView>(ViewIds.account_balance).text =
                account.balance.formatCurrency()

            // Rows with an error show the error icon, hide the update status, and open the error
            // page instead of the details page when tapped.
            if (!account.accountError.isNullOrEmpty()) {
                show(itemView.findViewById<View>(ViewIds.account_error_icon)) // icon showing error
                hide(itemView.findViewById<View>(ViewIds.account_update_status)) // no more pending status
                itemView.findViewById<View>(ViewIds.account_row).setOnClickListener { openRefreshError(account) }
            } else {
                hide(itemView.findViewById<View>(ViewIds.account_error_icon))
                show(itemView.findViewById<View>(ViewIds.account_update_status))
                itemView.findViewById<View>(ViewIds.account_row).setOnClickListener { openAccountDetails(account) }

                val lastUpdatedTime = voa.reportRefreshedAt
                val readyAt = voa.reportReadyAt

                // set up status message
                val updateStatusText =
                    if (lastUpdatedTime == null) {
                        getStringResource(R.string.voa_update_status_ordered) + ":\n" + formatDateLabel(readyAt)
                    } else if (voa.isReportReady() && !lastUpdatedTime!!.after(readyAt)) {
                        getStringResource(R.string.voa_update_status_reordered) + ":\n" + formatDateLabel(readyAt)
                    } else {
                        getStringResource(R.string.voa_update_status_pending) + ":\n" + formatDateLabel(lastUpdatedTime)
                    }
                itemView.findViewById<TextView>(ViewIds.account_update_status).text = updateStatusText

                // some things only relevant during an update
                if (refreshable && !reviewable) {
                    // mark un-selectable if we don't have an updated report for it
                    if (lastUpdatedTime != null && !voa.isReportReady()) {
                        itemView.findViewById<TextView>(ViewIds.account_balance).apply {
                            text = getStringResource(R.string.voa_amount_pending)
                            setTextColor(ContextCompat.getColor(context, R.color.gray))
                        }
                        itemView.findViewById<TextView>(ViewIds.account_update_status).setTextColor(ContextCompat.getColor(context, R.color.gray))
                        itemView.findViewById<AppCompatImageView>(ViewIds.account_details_icon).makeInvisible()
                        itemView.isEnabled = false
                    }
                    else {
                        itemView.findViewById<TextView>(ViewIds.account_balance).apply {
                            text = account.balance.formatCurrency()
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                        }
                        itemView.findViewById<TextView>(ViewIds.account_update_status).setTextColor(ContextCompat.getColor(context, R.color.black))
                        show(itemView.findViewById<AppCompatImageView>(ViewIds.account_details_icon))
                        itemView.isEnabled = true
                    }
                }
            }
        }

        /**
         * Passes the account and the report's lite flag to the details screen.
         */
        private fun openAccountDetails(account: VoaAccount) {
            val intent = Intent(context, VOAAccountDetailsActivity::class.java)
            intent.putExtra("ACCOUNT", account)
            intent.putExtra("IS_LITE", voa.isLite())
            context.startActivity(intent)
        }

        /**
         * Passes the row's error text and the report's order guid to the error page.
         */
        private fun openRefreshError(account: VoaAccount) {
            val intent = Intent(context, VOARefreshErrorPage::class.java)
            intent.putExtra("VOA_REFRESH_ERROR", account.accountError)
            intent.putExtra("ORDER_GUID", voa.orderGuid)
            context.startActivity(intent)
        }
        
        /**
         * Null gives an empty string, so the status reads as the bare label; today and yesterday
         * use string resources; other dates are formatted and upper-cased in the default locale.
         */
        private fun formatDateLabel(date: Date?): String {
            return when {
                date == null -> ""
                isToday(date) -> getStringResource(R.string.today)
                isYesterday(date) -> getStringResource(R.string.yesterday)
                else -> DateFormats.formatDate(date).uppercase(Locale.getDefault())
            }
        }

        private fun getStringResource(id: Int): String {
            return context.resources.getString(id)
        }
    }

    /**
     * True when the refine feature is on and nothing is selected; configureViewerUi then leaves
     * the refresh button without an action.
     */
    private val isEmptyAndRefineEnabled: Boolean
        get() = isRefineRefreshEnabled() && accounts.size <= 0

    /**
     * Example: with three report accounts, all start selected; unchecking one leaves two and, in
     * review mode, swaps submit for refine; checking it again brings the count back to three,
     * equal to the report's size, so submit returns and refine hides.
     */
    private fun onAccountToggled(selection: Pair<VoaAccount, Boolean>) {

        if (selection.second) {
            accounts.add(selection.first)
            viewModel.voa.accounts?.let {
                if (accounts.size == it.size) {
                    findViewById<Button>(ViewIds.voa_submit_button).visibility = View.VISIBLE
                    findViewById<Button>(ViewIds.voa_refine_button).visibility = View.GONE
                }
            }
        } else {
            accounts = accounts.filter { account -> account.id != selection.first.id }
                .toMutableList()

            if (allowReview) {
                findViewById<Button>(ViewIds.voa_submit_button).visibility = View.GONE
                findViewById<Button>(ViewIds.voa_refine_button).visibility = View.VISIBLE
            }
        }

        // With nothing selected, submit and refine are dimmed and made unclickable, and refresh is
        // too, only while the refine feature is on; any non-empty selection makes all three
        // clickable and fully opaque again.
        if (accounts.size == 0) {
            findViewById<Button>(ViewIds.voa_submit_button).isClickable = false
            findViewById<Button>(ViewIds.voa_refine_button).isClickable = false
            if (isRefineRefreshEnabled()) {
                findViewById<Button>(ViewIds.voa_refresh_button).isClickable = false
            }
            findViewById<Button>(ViewIds.voa_submit_button).alpha = 0.5f
            findViewById<Button>(ViewIds.voa_refine_button).alpha = 0.5f
            if (isRefineRefreshEnabled()) {
                findViewById<Button>(ViewIds.voa_refresh_button).alpha = 0.5f
            }
        } else {
            findViewById<Button>(ViewIds.voa_submit_button).isClickable = true
            findViewById<Button>(ViewIds.voa_refine_button).isClickable = true
            findViewById<Button>(ViewIds.voa_refresh_button).isClickable = true
            findViewById<Button>(ViewIds.voa_submit_button).alpha = 1f
            findViewById<Button>(ViewIds.voa_refine_button).alpha = 1f
            findViewById<Button>(ViewIds.voa_refresh_button).alpha = 1f
        }
    }

    /**
     * Returns false at the first account whose accountError is null or empty, so it is true only
     * when every account has an error text, or when the list is null or empty.
     */
    private fun allAccountsHaveIdentifiers(): Boolean {
        viewModel.voa.accounts?.forEach {
            when  {
                it.accountError.isNullOrEmpty() -> {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Refresh mode needs both the report's allowRefresh flag and isRefreshable to hold.
     */
    private fun hasRefreshableReports(): Boolean {
        return viewModel.voa.allowRefresh && viewModel.voa.isRefreshable()
    }

    /**
     * True only when a refresh time exists and either no ready time is known or the refresh
     * happened after it; no refresh time gives false.
     */
    private fun hasPendingReorder(): Boolean {
        val reportRefreshedAt = viewModel.voa.reportRefreshedAt ?: return false

        val reportReadyAt = viewModel.voa.reportReadyAt
        return reportReadyAt == null || reportRefreshedAt.after(reportReadyAt)
    }

    /**
     * Same as showSubmitError but also closes the screen; used when a fetch fails.
     */
    internal fun showSubmitErrorAndFinish(e: Throwable) {
        dismissProgress()
        e.printStackTrace()

        Toast.makeText(this, R.string.voa_submit_report_error_message, Toast.LENGTH_LONG).show()
        logUtils.reportError(e)
        finish()
    }

    /**
     * Clearing progressMessage here keeps onSaveInstanceState from restoring a dialog that is
     * already gone.
     */
    private fun dismissProgress() {
        progressDialog?.hide()
        progressDialog = null
        progressMessage = null
    }

    private fun onVoaLoaded(voa: VoaResponse) {
        dismissProgress()
        // The report is stored before configureViewerUi runs, because that method reads everything
        // from the view model.
        viewModel.voa = voa
        configureViewerUi()
    }

    /**
     * Picks one of three layouts: review buttons when allowReview is set, otherwise a refresh
     * button when the report is refreshable, otherwise no buttons at all. Each call installs a new
     * adapter built from the current report.
     */
    private fun configureViewerUi() {
        findViewById<RecyclerView>(ViewIds.voa_accounts_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.voa_accounts_list).adapter = AccountAdapter(this, viewModel.voa, allowReview, hasRefreshableReports(), isRefineRefreshEnabled())

        //configure buttons based on page type
        if (allowReview) {
            findViewById<FrameLayout>(ViewIds.voa_buttons_container).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.voa_refresh_button).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.voa_review_buttons).visibility =View.VISIBLE

            // Must run after the adapter is set on the list, since it casts the list's adapter to
            // AccountAdapter and subscribes to it.
            loadAccountsIntoAdapter()

            bindConfirmAction(findViewById(ViewIds.voa_refine_button)) {
                ConfirmationDialog.show(
                    supportFragmentManager,
                    R.string.voa_confirm_refine_message,
                    confirmation = R.string.voa_confirm_refine_yes,
                    cancelation = R.string.voa_confirm_refine_no,
                    confirmationHandler = RefineRequestAction(this)
                )
            }

            // A lite report turns the submit button into an upgrade action with its own
            // confirmation message.
            if (viewModel.voa.isLite()) {
                findViewById<Button>(ViewIds.voa_submit_button).setText(R.string.voa_upgrade_report)
                bindConfirmAction(findViewById(ViewIds.voa_submit_button)) {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        R.string.voa_confirm_upgrade_message,
                        confirmation = R.string.voa_confirm_approve_yes,
                        cancelation = R.string.voa_confirm_approve_no,
                        confirmationHandler = UpgradeRequestAction(this)
                    )
                }
            } else {
                findViewById<Button>(ViewIds.voa_submit_button).setText(R.string.voa_approve_report)
                bindConfirmAction(findViewById(ViewIds.voa_submit_button)) {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        R.string.voa_confirm_approve_message,
                        confirmation = R.string.voa_confirm_approve_yes,
                        cancelation = R.string.voa_confirm_approve_no,
                        confirmationHandler = SubmitRequestAction(this)
                    )
                }
            }
        } else if (hasRefreshableReports()) {
            findViewById<FrameLayout>(ViewIds.voa_buttons_container).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.voa_refresh_button).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.voa_review_buttons).visibility = View.GONE

            // In refresh mode, selection tracking is wired up only when the refine feature is on.
            if (isRefineRefreshEnabled()) loadAccountsIntoAdapter()

            // Any of these cases binds a null action, which leaves the refresh button disabled,
            // dimmed and without a listener; otherwise a tap asks for confirmation first.
            if (allAccountsHaveIdentifiers() || hasPendingReorder() || isEmptyAndRefineEnabled) {
                bindConfirmAction(findViewById(ViewIds.voa_refresh_button), null)
            } else {
                bindConfirmAction(findViewById(ViewIds.voa_refresh_button)) {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        R.string.refresh_voa_confirmation,
                        confirmation = R.string.confirm,
                        confirmationHandler = RefreshRequestAction(this)
                    )
                }
            }
        } else {
            findViewById<FrameLayout>(ViewIds.voa_buttons_container).visibility = View.GONE
        }
    }

    /**
     * Shows the success toast, then shows a loading dialog while the report is fetched again with
     * refreshPair; on success it stores the new report, and on failure it shows the error and
     * closes the screen.
     */
    internal fun refreshReport() {
        dismissProgress()
        Toast.makeText(
            this,
            R.string.voa_refresh_report_success_message,
            Toast.LENGTH_SHORT
        ).show()

        showProgressDialog(R.string.progress_loading)
        addDisposable(
            voaUtils.fetchLoanDetails(refreshPair!!)
                .subscribe(
                    { voa ->
                        dismissProgress()

                        viewModel.voa = voa
                        finish()
                        configureViewerUi()
                    },
                    { e -> showSubmitErrorAndFinish(e) }
                )
        )
    }

    /**
     * Sends RESULT_OK back to the caller before closing.
     */
    internal fun onSubmitSuccess() {
        dismissProgress()

        Toast.makeText(this, R.string.voa_submit_report_success_message, Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Feature flag read from userPermissions; it is checked again on every call rather than
     * cached.
     */
    private fun isRefineRefreshEnabled(): Boolean =
        userPermissions.isFeatureEnabled("refine_refreshed_reports_enabled")

    /**
     * Hides any dialog already showing before replacing it, records the message id for restoring,
     * and makes the new dialog non-cancelable.
     */
    internal fun showProgressDialog(message: Int) {
        progressDialog?.hide()
        progressMessage = message
        progressDialog = LoadingDialog(this, message).apply {
            show()
            setCancelable(false)
        }
    }

    internal fun showSubmitError(e: Throwable) {
        dismissProgress()
        e.printStackTrace()

        Toast.makeText(this, R.string.voa_submit_report_error_message, Toast.LENGTH_LONG).show()
        logUtils.reportError(e)
    }
    
    /**
     * Resets the selection to every account in the report and ties the subscription to the
     * activity's disposables.
     */
    private fun loadAccountsIntoAdapter() {
        accounts = viewModel.voa.accounts?.toMutableList() ?: mutableListOf()

        val adapter = (findViewById<RecyclerView>(ViewIds.voa_accounts_list).adapter as AccountAdapter)
        addDisposable(adapter.clickEvents.subscribe { selection -> onAccountToggled(selection) })
    }

    /**
     * The button is enabled only when the report has at least one account and an action is given;
     * zero accounts dims it even with an action. A null action also removes any click listener.
     */
    private fun bindConfirmAction(button: Button, action: ((View) -> Unit)?) {
        when {
            (viewModel.voa.accounts?.size).orZero() > 0 && action != null -> {
                button.alpha = 1.0f
                button.isEnabled = true
            }
            else -> {
                button.alpha = 0.5f
                button.isEnabled = false
            }
        }

        button.setOnClickListener(action?.let{ View.OnClickListener { view -> action(view) } })
    }

    override fun onSessionReady(appComponent: AppInjector) {
        // The lateinit fields dependency and voaUtils are usable only after this injection.
        appComponent.inject(this)
    }

    /**
     * Saves the message id only while a dialog is showing, so a restore shows it again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        progressMessage?.let { outState.putInt("progress_message", it) }

        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    
        setContentView(R.layout.voa_viewer)
    
        createMenuBuilder()
            .setTitleRes(R.string.voa_page_title)
            .setGoBackToFinish()
            .bindToolbar()

        // Review mode defaults to off when the extra is absent.
        allowReview = intent.getBooleanExtra("ALLOW_VOA_REVIEW", false)
        refreshPair = intent.getParcelableExtra("VOA_REFRESH_PAIR")

        when {
            allowReview -> {
                logUtils.logEvent("VOA_REVIEW_REQUEST")
            }
            else -> {
                logUtils.logEvent("VOA_VIEW_REQUEST")
            }
        }

        findViewById<Button>(ViewIds.voa_submit_button).visibility = if (allowReview) View.VISIBLE else View.GONE
        // Refine starts hidden; onAccountToggled shows it once a selection is reduced in review
        // mode.
        findViewById<Button>(ViewIds.voa_refine_button).visibility = View.GONE

        // restore to progress mode
        if (savedInstanceState != null) {
            // -1 marks that no dialog was showing when the state was saved.
            val progressMessage = savedInstanceState.getInt("progress_message", -1)
            if (progressMessage != -1) {
                showProgressDialog(progressMessage)
            }
        }

        // we're getting this from the activity feed
        if (intent.getBooleanExtra("from_activity_feed", false)) {
            // Builds the report from the feed's extras; the accounts extra is cast unchecked to a
            // list of VoaAccount.
            viewModel.voa = VoaResponse(
                intent.getSerializableExtra("accounts") as List<VoaAccount>,
                intent.getStringExtra("orderGuid"),
                voaType = intent.getStringExtra("voaType")
            )
        }

        // Fetch only when the view model has no report yet, so a rotation reuses the loaded one.
        // This subscription is added to the disposables, like the one in refreshReport.
        if (!viewModel.hasVoa() && refreshPair != null) {
            showProgressDialog(R.string.progress_loading)
            addDisposable(
                voaUtils.fetchLoanDetails(refreshPair!!)
                    .subscribe({ voa -> onVoaLoaded(voa) }) { throwable -> showSubmitErrorAndFinish(throwable) }
            )
        } else {
            // Reached when the view model already holds a report or there is no refreshPair to
            // fetch with.
            configureViewerUi()
        }
    }
}
