/*
 * Shows a bottom sheet that summarises one loan and lists the actions the current user may take on
 * it. The loan reference and a show-summary flag travel in the fragment arguments. Each resume
 * asks the view model to reload, and the view model's loan LiveData drives bindLoan, which
 * re-decides every row: names, amount, program, milestones, credit, servicer tasks, VOA,
 * underwriting, letters, pricing, contacts and rate lock. Permission checks, custom strings and
 * flags on the loan decide which rows are visible, and most buttons start another activity or
 * sheet with the loan reference as an extra. The view binding and number formats are created in
 * onCreateView and must exist before bindLoan first runs.
 */
package com.ralmetia.loans.client.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceManager
import app.auth.EnvironmentManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.contacts4.ProfileRepository
import app.belnevik.BelneVikStore
import app.di.AppInjector
import app.dialog.LoanBottomSheetViewModel
import app.hermes.types.OrderStatus
import app.json.jsonObjectToMap
import app.json2.DateParser
import app.json2.ViewHolderInflater
import app.json2.asBoolean
import app.json2.hasValue
import app.json2.hide
import app.json2.setAdditionalBorrowersText
import app.json2.setMargin
import app.json2.setNameOrDefault
import app.json2.show
import utils.showLongToast
import app.loan.Loan
import app.loan.LoanMilestone
import app.loan.LoanReference
import app.loan.RefreshPair
import app.loans.LetterRepository
import app.loans.UiHelper
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.product.Lender
import app.product.RateInfo
import app.stats.AnalyticsTracker
import app.ui.binding2.LoanBottomSheetBinding
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loans.client.activities.AppraisalsActivity
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.client.resources.R
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.underwriting.views.AUSActivity
import com.ralmetia.underwriting.views.AUSFindingsActivity
import com.ralmetia.verification.controllers.VOIEActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import javax.inject.Inject

/**
 * Overrides injectComponent and loadLoan from AbstractVOABottomSheet. The base class calls these
 * to fill the injected fields and to fetch the loan.
 */
class LoanBottomSheet : AbstractVOABottomSheet() {
    /**
     * Scoped to this fragment. Its loan, letters, firstCount, firstText and secondText LiveData
     * feed bindLoan and the observers that bindLoan registers.
     */
    private val viewModel: LoanBottomSheetViewModel by viewModels()

    /**
     * Assigned in onCreateView. bindLoan and the rate-lock helpers all read it, so none of them
     * may run before the view is created.
     */
    private lateinit var binding: LoanBottomSheetBinding
    /**
     * Built in initNumberFormats. formatAmountInto tells this format apart from percentFormat by
     * reference identity, so it must stay the same instance.
     */
    private lateinit var currencyFormat: NumberFormat
    private lateinit var percentFormat: NumberFormat

    /**
     * Role and permission-string checks (isPartner, isServicer, hasPermission) that decide which
     * rows bindLoan shows.
     */
    @Inject
    lateinit var userPermissions: PermissionChecker
    /**
     * Holds the "ob_business_channels" JSON that the pricing button reads when rate locking is
     * enabled.
     */
    @Inject
    lateinit var sessionStorage: SessionStorage
    /**
     * Supplies the configured letter terms used in the prequal and pre-approval button labels.
     */
    @Inject
    lateinit var loanUtils: LetterRepository
    /**
     * Records button-tap events and reports the error from a failed loan-access request.
     */
    @Inject
    lateinit var logUtils: AnalyticsTracker
    /**
     * Source of custom strings: the requested-docs label, the loan-info-access message and button
     * text, and the partner docs-visibility flag.
     */
    @Inject
    lateinit var cRes: BelneVikStore
    /**
     * Its service issues the loan-access request from the last button in bindLoan.
     */
    @Inject
    lateinit var snServiceProvider: ServiceManager
    /**
     * PRICING_VENDOR is read here; when it has no value, the pricing row is hidden.
     */
    @Inject
    lateinit var prefs: Preferences
    /**
     * initDynamicLetterWebView is called on it in onCreateView, before the dynamic-letter button
     * can be tapped.
     */
    @Inject
    lateinit var app: GlobalApplication
    /**
     * currentEnvName becomes the first part of the dynamic-letter route.
     */
    @Inject
    lateinit var envCache: EnvironmentManager
    @Inject
    lateinit var helper: ProfileRepository

    companion object {
        /**
         * loadLoan reads the LoanReference back under this key. The same string is used as the
         * "abstract_loan_id" extra for several activities launched below.
         */
        private const val LOAN_ID_BUNDLE_KEY = "abstract_loan_id"
        /**
         * bindLoan reads this flag with a default of true, so a sheet whose bundle lacks the key
         * still shows the details row.
         */
        private const val SHOW_SUMMARY_BUNDLE_KEY = "SHOW_SUMMARY"

        /**
         * Arguments are always attached. The sheet is shown only when fm is non-null, so a caller
         * passing null gets back an unshown sheet it can show itself.
         */
        fun newInstance(fm: FragmentManager?, loanID: LoanReference, showSummary: Boolean = true): LoanBottomSheet {
            val sheet = LoanBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable(LOAN_ID_BUNDLE_KEY, loanID)
            bundle.putBoolean(SHOW_SUMMARY_BUNDLE_KEY, showSummary)

            sheet.arguments = bundle
            fm?.let {
                sheet.show(it, "LoanBottomSheet")
            }
            return sheet
        }

        /**
         * Two entries count as the same item only when both key and value match. A changed label
         * is therefore handled by DiffUtil as a removal plus an insertion, not as an in-place
         * change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Map.Entry<String, String>>() {
            override fun areItemsTheSame(
                oldItem: Map.Entry<String, String>,
                newItem: Map.Entry<String, String>
            ): Boolean {
                return oldItem.key == newItem.key && oldItem.value == newItem.value
            }

            override fun areContentsTheSame(
                oldItem: Map.Entry<String, String>,
                newItem: Map.Entry<String, String>
            ): Boolean {
                return oldItem.key == newItem.key && oldItem.value == newItem.value
            }
        }
    }

    /**
     * Lists map entries for the branch picker. Each entry's value is the row text, and its key,
     * parsed to Int, is passed to callback on tap.
     */
    class LoanBottomSheetAdapter(
        private val context: Context,
        private val callback: (Int) -> Unit
    ) : ListAdapter<Map.Entry<String, String>, RecyclerView.ViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The platform simple_list_item_1 layout provides the android.R.id.text1 TextView that
            // onBindViewHolder fills.
            val view = View.inflate(context, android.R.layout.simple_list_item_1, null)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = getItem(position).value
            holder.itemView.setOnClickListener {
                // Keys must be numeric strings, because toInt throws NumberFormatException on
                // anything else, such as "abc".
                callback(getItem(position).key.toInt())
            }
        }

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    override fun injectComponent(appComponent: AppInjector) {
        // Fills every @Inject field of this sheet from the app's injector.
        appComponent.inject(this)
    }

    /**
     * The locale is fixed to US, so output never follows the device locale. For example, 250000
     * becomes "$250,000.00", and 0.0625 becomes "6.25%" with exactly two decimals.
     */
    private fun initNumberFormats() {
        val locale = Locale.US
        currencyFormat = NumberFormat.getCurrencyInstance(locale)
        currencyFormat.maximumFractionDigits = 2

        percentFormat = NumberFormat.getPercentInstance(locale)
        percentFormat.minimumFractionDigits = 2
        percentFormat.maximumFractionDigits = 2
    }

    /**
     * Opens the Desktop Underwriter findings screen. Its extras are identical to those in
     * openDesktopUnderwriter; only the target activity differs.
     */
    private fun openUnderwritingFindings(loanGuid: String, canRequestDu: Boolean) {
        val underwritingFindingsIntent = Intent(context, AUSFindingsActivity::class.java)
        underwritingFindingsIntent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
        underwritingFindingsIntent.putExtra("LOAN_GUID", loanGuid)
        underwritingFindingsIntent.putExtra("CAN_REQUEST_DU", canRequestDu)
        startActivity(underwritingFindingsIntent)
    }


    private fun openDesktopUnderwriter(loanGuid: String, canRequestDu: Boolean){
        val aus_intent = Intent(context, AUSActivity::class.java)
        aus_intent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
        aus_intent.putExtra("LOAN_GUID", loanGuid)
        aus_intent.putExtra("CAN_REQUEST_DU", canRequestDu)
        startActivity(aus_intent)
    }


    /**
     * Reformats the view's own text in place. Blank text or a lone "." becomes 0, and parseAmount
     * strips symbols. The currency format formats the number as it is; any other format treats it
     * as a percent and divides by 100. For example, "$1,200" with currencyFormat gives
     * "$1,200.00", and "3.5" with percentFormat gives 0.035, shown as "3.50%".
     */
    private fun formatAmountInto(view: TextView, format: NumberFormat?) {
        var amount = view.text.toString()
        if (amount.trim { it <= ' ' } == "" || amount == ".") amount = "0"

        try {
            val viewDouble = parseAmount(amount).toDouble()
            // This is an identity check, so only the exact currencyFormat instance takes this
            // branch. Any other format, including null, is rendered through percentFormat.
            if (format === currencyFormat) {
                view.text = format.format(viewDouble)
            } else {
                view.text = percentFormat.format(viewDouble / 100)
            }
        } catch (e: NumberFormatException) {
            // Reached for text that still is not a number after stripping, such as "12abc". The
            // text becomes zero in the given format, or null text when format is null.
            view.text = format?.format(0.0)
            e.printStackTrace()
        }
    }

    /**
     * Removes every "$", "," and "%" and returns what remains, or "0" when nothing remains. For
     * example, "$1,234.50" becomes "1234.50" and "%" becomes "0". The remainder is not checked for
     * being numeric; the caller's catch handles that.
     */
    fun parseAmount(string: String): String {
        var amount = "0"
        try {
            val value = string.replace("\\$".toRegex(), "").replace(",".toRegex(), "").replace("%".toRegex(), "")
            if (value != "") {
                amount = value
            }
        } catch (ignored: Exception) {
        }
        return amount
    }

    /**
     * Appends one square icon, sized by rate_lock_indicator_size, to the end of
     * milestoneContainer. LOCKED gets a lock, PENDING a clock arrow, and any other status an open
     * lock. bindLoan calls it after the milestones are added, so the icon sits after them.
     */
    private fun addRateLockIndicator(loan: Loan?, status: RateInfo.RateLockStatus = RateInfo.RateLockStatus.LOCKED) {
        val view = ImageView(activity)
        view.layoutParams = ConstraintLayout.LayoutParams(
            resources.getDimension(R.dimen.rate_lock_indicator_size).toInt(),
            resources.getDimension(R.dimen.rate_lock_indicator_size).toInt()
        )
        setMargin(view, resources.getDimension(R.dimen.element_spacing_small).toInt())
        view.setBackgroundColor(Color.WHITE)
        view.setColorFilter(Color.BLACK)

        when (status) {
            RateInfo.RateLockStatus.LOCKED -> view.setImageDrawable(
                UiHelper.getDrawable(
                    requireContext(),
                    R.drawable.sn_icon_lock
                )
            )
            RateInfo.RateLockStatus.PENDING -> view.setImageDrawable(
                UiHelper.getDrawable(
                    requireContext(),
                    R.drawable.sn_icon_time_arrow
                )
            )
            else -> view.setImageDrawable(UiHelper.getDrawable(requireContext(), R.drawable.sn_icon_unlock))
        }

        binding.milestoneContainer.addView(view)
    }

    /**
     * A loan-level lock wins first and sends the formatted expiration date. Otherwise a RateInfo
     * with LOCKED or PENDING status opens the lock details with that RateInfo. Any other status,
     * or no rate info at all, sends the loan reference and borrower name so a new lock can start.
     */
    private fun openRateLock(loan: Loan, businessChannel: Int? = null) {
        val obIntent = Intent(activity, OBActivity::class.java)

        if (loan.isRateLocked) {
            obIntent.putExtra("already locked, show lock details", true)
            val expirationDate = DateParser.parseDate(loan.rateLockExpirationTime)
            // The details page reads the date as text (OBRateDetailsFragment).
            obIntent.putExtra("RATE_EXPIRATION_DATE", DateParser.formatDate(expirationDate))
        } else if (loan.obRateInfo.hasValue()) {
            when (loan.obRateInfo?.status) {
                RateInfo.RateLockStatus.LOCKED -> {
                    obIntent.putExtra("already locked, show lock details", true)
                    obIntent.putExtra("OB_RATE_INFO", loan.obRateInfo)
                }
                RateInfo.RateLockStatus.PENDING -> {
                    obIntent.putExtra("already locked, show lock details", true)
                    obIntent.putExtra("OB_RATE_INFO", loan.obRateInfo)
                }
                else -> {
                    obIntent.putExtra("abstract_loan_id", loan.loanInfo)
                    obIntent.putExtra("RATE_LOCK_BORROWER_NAME", loan.borrowerName)
                }
            }
        } else {
            obIntent.putExtra("abstract_loan_id", loan.loanInfo)
            obIntent.putExtra("RATE_LOCK_BORROWER_NAME", loan.borrowerName)
        }
        // businessChannel is null whenever the branch picker was skipped because there were one or
        // no channels.
        obIntent.putExtra("BUSINESS_CHANNEL", businessChannel)
        obIntent.putExtra("force_new", true)
        startActivity(obIntent)
    }

    /**
     * Shows rateLockStatus with a day count, chosen by status, or the expired message when no
     * whole or partial day is left.
     */
    private fun setRateLockCountdown(date: Date, status: RateInfo.RateLockStatus = RateInfo.RateLockStatus.LOCKED) {
        val today: Long = Calendar.getInstance().time.time

        // Days left until the given date, with any part of a day counted as a whole day
        val dayMillis = 1000L * 60 * 60 * 24
        // This is ceiling division. A date 36 hours ahead gives (129,600,000 + 86,399,999) /
        // 86,400,000 = 2 days. A date exactly now, or in the past, gives 0 or less and falls to
        // the expired text.
        val days = ((date.time - today + dayMillis - 1) / dayMillis).toInt()
        binding.rateLockStatus.show()
        // The expired check comes before the status check, so an expired pending lock shows the
        // same text as an expired lock.
        if (days > 0) {
            when (status) {
                RateInfo.RateLockStatus.LOCKED -> binding.rateLockStatus.text = resources.getQuantityString(
                    R.plurals.loan_bottom_sheet_lock_days_remaining,
                    days, days
                )
                RateInfo.RateLockStatus.PENDING -> binding.rateLockStatus.text = resources.getQuantityString(
                    R.plurals.loan_bottom_sheet_pending_lock_days_remaining,
                    days, days
                )
                else -> binding.rateLockStatus.text = resources.getString(R.string.loan_bottom_sheet_no_rate_lock)
            }
        } else {
            binding.rateLockStatus.text = resources.getString(R.string.loan_bottom_sheet_rate_lock_expired)
        }
    }

    /**
     * Partners see loan documents only when the custom string reads as true through asBoolean.
     * Every other user always sees them.
     */
    private fun areLoanDocsVisible(): Boolean {
        return if (userPermissions.isPartner()) {
            cRes.getCustomString("are_loan_docs_visible_for_partner").asBoolean()
        } else {
            true
        }
    }

    /**
     * Shows a dialog listing the business channels. The inflated RecyclerView is set as the
     * dialog's view first, and the layout manager and adapter are attached after show(). The
     * dialog and onSelected are passed on to SelectionDismissCallback together.
     */
    private fun showBusinessChannelPicker(map: Map<String, String>, onSelected: (Int) -> Unit) {
        @SuppressLint("InflateParams")
        val view: RecyclerView = LayoutInflater
            .from(requireActivity().applicationContext)
            .inflate(R.layout.ob_business_channels_list, null, false) as RecyclerView
        val alertDialog = AlertDialog.Builder(requireContext()).apply {
            // The title is a literal string, unlike the cancel button, which comes from resources.
            setTitle("Select a Branch")
            setNeutralButton(R.string.basic_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            setView(view)
        }.show()

        view.layoutManager = LinearLayoutManager(requireContext())
        view.adapter = LoanBottomSheetAdapter(
            requireContext(),
            SelectionDismissCallback(alertDialog, onSelected)
        ).apply {
            submitList(map.entries.toList())
        }
    }

    /**
     * Opens verification with the whole LoanReference under "VOIE_LOAN_ID", not just the GUID.
     */
    private fun openVoieActivity(loanRef: LoanReference) {
        val voie = Intent(context, VOIEActivity::class.java)
        voie.putExtra("VOIE_LOAN_ID", loanRef)
        startActivity(voie)
    }

    /**
     * With no LoanReference in the arguments, the sheet dismisses itself. Otherwise the view model
     * reloads, and forces the reload only when reload is true.
     */
    override fun loadLoan(reload: Boolean) {
        val loanPassedIn: LoanReference? = arguments?.getParcelable(LOAN_ID_BUNDLE_KEY)

        if (loanPassedIn == null) {
            dismiss()
        } else {
            viewModel.reload(loanID = loanPassedIn, forceReload = reload)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with the fragment as owner delivers values only once the fragment is started,
        // which is after onCreateView has set the binding and the formats.
        viewModel.loan.observe(this, ::bindLoan)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The number formats are set up here, before any bindLoan call, because formatAmountInto
        // reads the lateinit formats.
        app.initDynamicLetterWebView()
        initNumberFormats()
        binding = LoanBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs a non-forced reload on every resume, including when the user returns from an
        // activity launched by this sheet.
        loadLoan(false) // each time it opens, see if it was updated
    }

    /**
     * Rebuilds the whole sheet from one Loan, setting visibility and listeners for every row on
     * each emission, so it runs repeatedly over the same views. A null loan shows a toast, if an
     * activity is attached, and dismisses the sheet.
     */
    fun bindLoan(loan: Loan?) {

        if (loan == null) {
            activity?.let {
                showLongToast(it, it.getString(R.string.problem_loading_loan))
            }
            dismiss()
            return
        }

        // Partners with the dynamic-letter permission keep the spinner until the letters arrive,
        // further down. Everyone else has it hidden here.
        if (!userPermissions.isPartner() || !userPermissions.hasPermission("view_dynamic_letters_from_mobile_loan")) {
            binding.loanBottomSheetLoading.hide()
        }

        binding.chevron.show()

        binding.dismissLoanBottomSheet.setOnClickListener {
            dismiss()
        }

        // A missing borrower or co-borrower becomes an empty string, so the split and isEmpty
        // checks below never see null.
        val borrowerName = if (loan.borrower == null) "" else loan.borrowerName
        val coBorrowerName = if (loan.coBorrower == null) "" else loan.coBorrowerName

        // dropLastWhile removes the empty pieces that a trailing space leaves at the end of the
        // split.
        val borrowerNameSplit = borrowerName.split(" ".toRegex()).dropLastWhile{ it.isEmpty() }.toTypedArray()
        val coBorrowerNameSplit = coBorrowerName.split(" ".toRegex()).dropLastWhile{ it.isEmpty() }.toTypedArray()

        var cleanedBorrowerName = borrowerName

        // Shared last name: keep only the borrower's first word
        if (borrowerNameSplit.size > 1 && coBorrowerNameSplit.size > 1 && borrowerNameSplit.last()
                .equals(coBorrowerNameSplit.last(), ignoreCase = true)
        ) {
            // For example, "John Smith" with co-borrower "Jane Smith" becomes "John", and the
            // summary reads "John & Jane Smith". Only the text before the first space is kept.
            cleanedBorrowerName = borrowerName.substring(0, borrowerName.indexOf(" "))
        }

        // The no-name string is used only when both names are empty. Otherwise each name goes
        // through DateParser.truncate with 24. The " & " and co-borrower name are added only when
        // DateParser.isPresent accepts that name, and the result is trimmed.
        val summary = if (cleanedBorrowerName.isEmpty() && coBorrowerName.isEmpty()) {
            resources.getString(R.string.loan_bottom_sheet_no_name)
        } else {
            (DateParser.truncate(cleanedBorrowerName, 24) + (if (DateParser.isPresent(coBorrowerName)) (" & " + DateParser.truncate(
                coBorrowerName,
                24
            )) else "")).trim()
        }
        val loanFor = getString(R.string.loan_for, summary)
        binding.borrowerNames.setNameOrDefault(loanFor)

        val milestones = loan.milestones
        // Only the container's visibility is set here. Its children are cleared and rebuilt
        // further down.
        if (!milestones.isNullOrEmpty()) {
            binding.milestoneContainer.show()
        } else {
            binding.milestoneContainer.hide()
        }

        val loanAmount = loan.loanAmount
        // The raw text is set first, because formatAmountInto parses and rewrites the view's
        // current text.
        if (DateParser.isPresent(loanAmount)) {
            binding.loanAmount.show()
            binding.loanAmountLabel.show()
            binding.loanAmount.text = loanAmount
            formatAmountInto(binding.loanAmount, currencyFormat)
        } else {
            binding.loanAmount.hide()
            binding.loanAmountLabel.hide()
        }

        val loanProgram = loan.loanProgram
        binding.loanProgram.show()
        binding.loanProgramLabel.show()
        // The program row is always visible; a blank program shows "N/A".
        if (loanProgram.isBlank()) {
            binding.loanProgram.text = "N/A"
        } else {
            binding.loanProgram.text = loanProgram
        }


        // When arguments are missing, null == true is false, so the row is hidden. A bundle
        // without the key yields the default of true.
        if (arguments?.getBoolean(SHOW_SUMMARY_BUNDLE_KEY, true) == true) {
            binding.loanDetailsRow.show()
            binding.loanDetailsRow.setOnClickListener {
                val summaryIntent = Intent(activity, NewMyLoanActivity::class.java)
                // The app user's contact GUID is optional; a loan without an app user sends null
                // under "AppUserGuid".
                val formConfig: String? = loan.appUser?.contactID?.guid
                summaryIntent.putExtra("AppUserGuid", formConfig)
                summaryIntent.putExtra("loanGuid", loan.loanInfo.guid)
                startActivity(summaryIntent)
            }
        } else {
            binding.loanDetailsRow.hide()
        }


        // Content is hidden and the spinner shown until letters emits. The observer then shows the
        // content again whether or not any letters exist.
        if (userPermissions.isPartner() && userPermissions.hasPermission("view_dynamic_letters_from_mobile_loan")) {
            binding.loanBottomSheetContent.hide()
            binding.loanBottomSheetLoading.show()
            viewModel.getDynamicLetters(loan.loanInfo)
            viewModel.letters.observe(this, Observer {
                binding.loanBottomSheetContent.show()
                binding.loanBottomSheetLoading.hide()
                if (it.isNullOrEmpty()) {
                    binding.viewDynamicLettersContainer.hide()
                } else {
                    // Cleared first, so repeated emissions still leave exactly one button.
                    binding.viewDynamicLettersContainer.removeAllViews()
                    binding.viewDynamicLettersContainer.show()
                    @SuppressLint("InflateParams")
                    val button = View.inflate(context, R.layout.view_dynamic_letter, null)
                    button.findViewById<TextView>(R.id.view_dynamic_letter_tv).text =
                        getString(R.string.loan_dynamic_letter_view_letters)
                    button.setOnClickListener {
                        val urlIntent = Intent(context, DynamicLetterWebViewActivity::class.java)
                        // The route is the environment name, then "/letters/loan/", then the loan
                        // GUID.
                        urlIntent.putExtra(
                            "route",
                            (envCache.currentEnvName + "/letters/loan/" + loan.loanInfo.guid)
                        )
                        startActivity(urlIntent)
                    }
                    binding.viewDynamicLettersContainer.addView(button)
                }
            })
        } else {
            binding.loanBottomSheetContent.show()
            binding.loanBottomSheetLoading.hide()
        }

        binding.requestedDocsLabel.text = cRes.getCustomString("requested_docs_term")

        // Shown when this user may see documents and the loan either already has documents, or is
        // not remote and the user has the scanner permission.
        if (areLoanDocsVisible() && (loan.loanDocs.isNotEmpty() || (!loan.isRemoteLoan && userPermissions.hasPermission(
                "user_has_scanner"
            )))
        ) {
            binding.requestedDocsAction.show()
            binding.requestedDocsAction.setOnClickListener {
                val docsIntent = Intent(activity, NewMyLoanActivity::class.java)
                docsIntent.putExtra("loanGuid", loan.loanInfo.guid)
                val appUserGuid: String? = loan.appUser?.contactID?.guid
                docsIntent.putExtra("AppUserGuid", appUserGuid)
                docsIntent.putExtra("requestedDocs", true)
                docsIntent.putExtra("showBottomNav", false)
                startActivity(docsIntent)
            }
            // The status row shows an ellipsis while secondText emits null.
            viewModel.secondText.observe(this, Observer {
                binding.requestedDocsStatus.show()
                binding.requestedDocsStatus.text = it ?: getString(R.string.ellipsis)
            })
        } else {
            binding.requestedDocsAction.hide()
        }

        // When in-loan credit ordering is enabled, credit reports are reached through
        // orderCreditAction, so the separate view button is hidden.
        if (userPermissions.hasPermission("order_credit_enabled_for_loan")) {
            binding.viewCreditAction.hide()
        } else if (loan.hasCreditReports) {
            binding.viewCreditAction.show()
            binding.viewCreditAction.setOnClickListener {
                val reportIntent = Intent(activity, CreditReportsActivity::class.java)
                reportIntent.putExtra("ALLOW_ORDER", loan.isAllowCreditOrder)
                reportIntent.putExtra("abstract_loan_id", loan.loanInfo)
                startActivity(reportIntent)
                logUtils.logEvent("LOAN_view_credit_reports")
            }
        } else {
            binding.viewCreditAction.hide()
        }

        if (userPermissions.hasPermission("order_credit_enabled_for_loan")) {
            binding.orderCreditAction.show()
            val creditState = loan.creditState
            // For example, HARD_RECEIVED with numCreditReports 2 shows the plural "view reports"
            // text, while 1 shows the singular. Ordered states show pending, not-ordered and
            // authorization-pending offer an order, and error states show the error text. Any
            // other state hides the button and leaves its text empty.
            val creditString = when (creditState) {
                OrderStatus.NOT_ORDERED, OrderStatus.AUTHORIZATION_PENDING -> {
                    getString(R.string.loan_bottom_sheet_order_credit_report)
                }
                OrderStatus.HARD_ORDERED, OrderStatus.SOFT_ORDERED -> {
                    getString(R.string.loan_bottom_sheet_credit_report_pending)
                }
                OrderStatus.HARD_RECEIVED, OrderStatus.SOFT_RECEIVED -> {
                    if (loan.numCreditReports > 1) {
                        getString(R.string.loan_bottom_sheet_view_credit_reports)
                    } else {
                        getString(R.string.loan_bottom_sheet_view_credit_report)
                    }
                }
                OrderStatus.UNKNOWN_ERROR_RECEIVED, OrderStatus.SYSTEM_ERROR_RECEIVED, OrderStatus.UNKNOWN__ -> {
                    getString(R.string.loan_bottom_sheet_view_credit_error)
                }
                else -> {
                    binding.orderCreditAction.hide()
                    ""
                }
            }
            binding.orderCreditAction.text = creditString

            // The listener is set even when the else branch above hid the button.
            binding.orderCreditAction.setOnClickListener {
                val creditIntent = Intent(activity, CreditActivityV2::class.java)
                creditIntent.putExtra("CREDIT_LOAN_ID", loan.loanInfo)
                startActivity(creditIntent)
            }
        } else {
            // Without in-loan ordering, the order button depends only on the loan flag. A tap logs
            // one event before the launch and another after it.
            if (loan.isAllowCreditOrder) {
                binding.orderCreditAction.show()
                binding.orderCreditAction.setOnClickListener {
                    logUtils.logEvent("CREDIT_order_from_loan")
                    val creditIntent = Intent(activity, CreditOrderActivity::class.java)
                    creditIntent.putExtra("abstract_loan_id", loan.loanInfo)
                    startActivity(creditIntent)
                    logUtils.logEvent("LOAN_order_credit_report")
                }
            } else {
                binding.orderCreditAction.hide()
            }
        }

        // Every row in this block is touched only for servicers. For other users these views keep
        // whatever visibility they already had.
        if (userPermissions.isServicer()) {

            if (loan.hasDisclosures) {
                // Tasks are shown only when documents are visible to this user. The count badge
                // and status stay hidden until firstCount and firstText emit.
                binding.servicerTasksAction.visibility = if (areLoanDocsVisible()) View.VISIBLE else View.GONE
                binding.servicerTasksAction.setOnClickListener {
                    val docsIntent = Intent(activity, RequestedDocsActivity::class.java)
                    docsIntent.putExtra("abstract_loan_id", loan.loanInfo)
                    docsIntent.putExtra("FOR_CURRENT_USER_PARAM", true)
                    startActivity(docsIntent)
                }
                binding.servicerTasksNotificationCount.hide()
                viewModel.firstCount.observe(this, Observer { total ->
                    if (total == null || total < 1) {
                        binding.servicerTasksNotificationCount.hide()
                    } else {
                        binding.servicerTasksNotificationCount.show()
                        binding.servicerTasksNotificationCount.text = total.toString()
                    }
                })

                binding.servicerTasksStatus.hide()
                viewModel.firstText.observe(this, Observer {
                    binding.servicerTasksStatus.show()
                    binding.servicerTasksStatus.text = it ?: getString(R.string.ellipsis)
                })
            }

            if (userPermissions.hasPermission("voie_enabled") && userPermissions.isServicer()) {
                binding.viewVoie.show()
                binding.viewVoie.setOnClickListener {
                    openVoieActivity(loan.loanInfo)
                }
            } else {
                binding.viewVoie.hide()
            }

            // Needs both the hasVoa permission and the loan's isAllowVoaOrder flag. The order goes
            // through openRequestForm with a RefreshPair for this loan.
            if (userPermissions.hasPermission("hasVoa") && loan.isAllowVoaOrder) {
                binding.orderVoa.show()
                binding.orderVoa.setOnClickListener {
                    openRequestForm(RefreshPair(loanId = loan.loanInfo))
                }
            } else {
                binding.orderVoa.hide()
            }

            // The three VOA rows follow the counts. If any order is pending, only the processing
            // row shows. Otherwise, if approvals are needed, the review row shows. Otherwise the
            // view row shows when hasVoaOrder is true. For example, pending 0 with needing 2 shows
            // review with badge "2".
            if (loan.hasVoaOrder && loan.pendingVoaOrders == 0 && loan.needingReportApprovalVoaOrders == 0) {
                binding.viewVoaOrders.show()
                binding.viewVoaOrders.setOnClickListener {
                    val viewIntent = Intent(activity, VOAViewerActivity::class.java)
                    viewIntent.putExtra("ALLOW_VOA_REVIEW", false)
                    viewIntent.putExtra("VOA_REFRESH_PAIR", RefreshPair(loanId = loan.loanInfo))
                    startActivity(viewIntent)
                }
            } else {
                binding.viewVoaOrders.hide()
            }

            if (loan.needingReportApprovalVoaOrders > 0 && loan.pendingVoaOrders == 0) {
                binding.voaReviewCount.text = loan.needingReportApprovalVoaOrders.toString()
                binding.reviewPendingVoaOrders.show()
                binding.reviewPendingVoaOrders.setOnClickListener {
                    val viewIntent = Intent(activity, VOAViewerActivity::class.java)
                    viewIntent.putExtra("ALLOW_VOA_REVIEW", true)
                    viewIntent.putExtra("VOA_REFRESH_PAIR", RefreshPair(loanId = loan.loanInfo))
                    // Request code 222 marks the result as coming from the VOA review screen.
                    startActivityForResult(viewIntent, 222)
                }
            } else {
                binding.reviewPendingVoaOrders.hide()
            }

            if (loan.pendingVoaOrders > 0) {
                binding.processingVoaOrder.show()
                binding.processingVoaOrder.setOnClickListener {
                    // A tap while an order is processing offers a resend for this loan's
                    // RefreshPair.
                    showResendDialog(RefreshPair(loanId = loan.loanInfo))
                }
            } else {
                binding.processingVoaOrder.hide()
            }

            // Checked in order. aus_enabled opens the AUS screen with the loan reference.
            // du_enabled opens Desktop Underwriter with the GUID. The findings permission together
            // with canViewDuFindings shows either the enabled or the disabled findings button,
            // depending on canRequestDuFindings. Otherwise both findings buttons are hidden.
            if (userPermissions.hasPermission("aus_enabled")) {
                binding.ausAction.show()
                binding.ausAction.text = getString(R.string.aus_acronym)
                binding.ausAction.setOnClickListener {
                    val aus_intent = Intent(activity, com.ralmetia.aus.controllers.AUSActivity::class.java)
                    aus_intent.putExtra("AUS_LOAN_ID", loan.loanInfo)
                    startActivity(aus_intent)
                }
            } else if (userPermissions.hasPermission("du_enabled")) {
                binding.ausAction.show()
                binding.ausAction.setOnClickListener {
                    openDesktopUnderwriter(loan.loanInfo.guid, loan.canRequestDuFindings)
                }
            } else if (userPermissions.hasPermission("view_du_findings_enabled") && loan.canViewDuFindings) {
                if (loan.canRequestDuFindings) {
                    binding.duFindingsAction.show()
                    binding.duFindingsActionDisabled.hide()
                    binding.duFindingsAction.setOnClickListener{
                        logUtils.logEvent("AUS_attempt_view_du_findings_report")
                        openUnderwritingFindings(loan.loanInfo.guid, loan.canRequestDuFindings)
                    }
                } else {
                    binding.duFindingsAction.hide()
                    binding.duFindingsActionDisabled.show()
                }
            } else {
                binding.duFindingsAction.hide()
                binding.duFindingsActionDisabled.hide()
            }
        }

        // The appraisals badge appears only for a positive appraisalTotal; 0 hides it.
        if (loan.hasAppraisals()) {
            binding.appraisalsAction.show()
            binding.appraisalsAction.setOnClickListener {
                val docsIntent = Intent(activity, AppraisalsActivity::class.java)
                docsIntent.putExtra("abstract_loan_id", loan.loanInfo)
                startActivity(docsIntent)
                logUtils.logEvent("LOAN_appraisals")
            }

            val total = loan.appraisalTotal
            if (total > 0) {
                binding.appraisalsNotificationCount.show()
                binding.appraisalsNotificationCount.text = total.toString()
            } else {
                binding.appraisalsNotificationCount.hide()
            }

        } else {
            binding.appraisalsAction.hide()
        }

        // Needs both the user permission and the loan flag. The label inserts the configured term
        // for "prequal", and the same key is sent as "letter_type".
        if (userPermissions.hasPermission("user_has_prequal") && loan.isAllowPrequal) {
            binding.prequalAction.show()
            binding.prequalAction.text = getString(
                R.string.loan_bottom_sheet_send_letter,
                loanUtils.getLetterTerm("prequal")
            )
            binding.prequalAction.setOnClickListener {
                val letterIntent = Intent(activity, LetterGenerationMainActivity::class.java)
                letterIntent.putExtra("letter_type", "prequal")
                letterIntent.putExtra("abstract_loan_id", loan.loanInfo)
                startActivity(letterIntent)
                logUtils.logEvent("LOAN_generate_prequal_letter")
            }
        } else {
            binding.prequalAction.hide()
        }

        // Mirrors the prequal row, using the "pre_approval" term, permission and letter type.
        if (userPermissions.hasPermission("user_has_pre_approval") && loan.isAllowPreApproval) {
            binding.preApprovalAction.show()
            binding.preApprovalAction.text = getString(
                R.string.loan_bottom_sheet_send_letter,
                loanUtils.getLetterTerm("pre_approval")
            )
            binding.preApprovalAction.setOnClickListener {
                val letterIntent = Intent(activity, LetterGenerationMainActivity::class.java)
                letterIntent.putExtra("letter_type", "pre_approval")
                letterIntent.putExtra("abstract_loan_id", loan.loanInfo)
                startActivity(letterIntent)
                logUtils.logEvent("LOAN_generate_preapproval_letter")
            }
        } else {
            binding.preApprovalAction.hide()
        }

        val pricingVendor = prefs.getString(AppPrefKey.PRICING_VENDOR)
        if (pricingVendor != null) {
            binding.obAction.show()
            // The stored vendor must exactly match a Lender constant name, because valueOf throws
            // IllegalArgumentException otherwise.
            binding.obAction.text = getString(R.string.pricing_by, Lender.valueOf(pricingVendor).text)
            binding.obAction.setOnClickListener {
                if (userPermissions.hasPermission("rate_locking_enabled")) {
                    // Parsed from the session JSON, with every value converted to a string. The
                    // map is null when no JSON is stored or when jsonObjectToMap returns null.
                    val businessChannelMap =
                        (sessionStorage.getString("ob_business_channels"))
                            ?.let { jsonStr ->
                                val json = JSONObject(jsonStr)
                                val rawMap = json.jsonObjectToMap()
                                rawMap?.mapValues { it.value.toString() }
                            }
                    // The picker appears only for two or more channels, and the tapped key becomes
                    // the business channel. With zero or one channel, openRateLock runs with no
                    // channel.
                    if (businessChannelMap != null && businessChannelMap.size > 1) {
                        showBusinessChannelPicker(businessChannelMap) { openRateLock(loan, it) }
                    } else {
                        openRateLock(loan)
                    }
                } else {
                    // Without the rate-locking permission, the tap always starts a new pricing
                    // session, never the lock details.
                    val obIntent = Intent(activity, OBActivity::class.java)
                    obIntent.putExtra("force_new", true)
                    obIntent.putExtra("abstract_loan_id", loan.loanInfo)
                    startActivity(obIntent)
                }
                // Logged on every tap, whichever branch ran.
                logUtils.logEvent("LOAN_ob_pricing")
            }
        } else {
            binding.obAction.hide()
        }

        // The app user is preferred and opens their contact sheet. Otherwise the borrower opens
        // the loan contact sheet with the co-borrower flag false. Both taps dismiss this sheet
        // after showing the next one.
        if (loan.appUser == null && loan.borrower == null) {
            binding.sendMessageAction.hide()
        } else {
            binding.sendMessageAction.show()
            if (loan.appUser != null) {
                binding.sendMessageAction.text = getString(
                    R.string.loan_bottom_sheet_contact_person,
                    loan.appUser?.firstName
                )
                binding.sendMessageAction.setOnClickListener {
                    val formConfig = loan.appUser
                    if (formConfig != null) {
                        ContactBottomSheet.newInstanceForContact(formConfig.contactID).show(
                            requireActivity().supportFragmentManager, "ContactBottomSheet"
                        )
                        dismiss()
                    }
                }
            } else if (loan.borrower != null) {
                // A missing or empty first name falls back to the default borrower label.
                var borrower1FirstName = loan.borrower?.firstName ?: ""
                if (borrower1FirstName.isEmpty()) {
                    borrower1FirstName = getString(R.string.loan_bottom_sheet_default_borrower_name)
                }
                binding.sendMessageAction.text =
                    getString(R.string.loan_bottom_sheet_contact_person, borrower1FirstName)

                binding.sendMessageAction.setOnClickListener {
                    ContactBottomSheet.newInstanceForLoan(loan.loanInfo, false, 0)
                        .show(requireActivity().supportFragmentManager, "ContactBottomSheet")
                    dismiss()
                }
            }
        }

        // Looked up through the dialog rather than the binding, so it is null when there is no
        // dialog; the listener is set with a safe call.
        val relatedContactsAction = dialog?.findViewById<TextView>(R.id.related_contacts_action)
        if (userPermissions.isServicer() && userPermissions.hasPermission("edit_loan_related_contacts_on_mobile")) {
            relatedContactsAction.show()
            relatedContactsAction?.setOnClickListener {
                val intent = Intent(requireContext(), RelatedContactsMainActivity::class.java)
                intent.putExtra("LOAN_GUID", loan.loanInfo.guid)
                startActivity(intent)
            }
        } else {
            relatedContactsAction.hide()
        }

        // With more than one borrower pair, one additional-borrowers button is shown, and the
        // single co-borrower contact button is left untouched.
        if (loan.borrowerPairs.size > 1) {
            binding.additionalBorrowerAction.show()

            // For example, pair 0 with a borrower and co-borrower plus pair 1 with only a borrower
            // counts 1 + 1 = 2, because the primary borrower at index 0 is skipped.
            var borrowerCount = 0
            loan.borrowerPairs.forEach {
                // don't count primary as part of additional
                if (it.index > 0 && it.borrower != null) {
                    borrowerCount++
                }
                if (it.coBorrower != null) {
                    borrowerCount++
                }
            }

            binding.additionalBorrowerAction.setAdditionalBorrowersText(borrowerCount)

            binding.additionalBorrowerAction.setOnClickListener {
                AdditionalBorrowersBottomSheet.newInstance(loan.loanInfo)
                    .show(requireActivity().supportFragmentManager, "AdditionalBorrowersBottomSheet")
                dismiss()
            }

        } else {
            // With one pair or none, the co-borrower gets a direct contact button that opens the
            // loan contact sheet with the co-borrower flag true.
            if (loan.coBorrower != null) {
                binding.sendMessageCoborrowerAction.show()
                var coBorrower1FirstName = loan.coBorrower?.firstName ?: ""
                if (coBorrower1FirstName.isEmpty()) {
                    coBorrower1FirstName = getString(R.string.loan_bottom_sheet_default_coborrower_name)
                }
                binding.sendMessageCoborrowerAction.text =
                    getString(R.string.loan_bottom_sheet_contact_person, coBorrower1FirstName)

                binding.sendMessageCoborrowerAction.setOnClickListener {
                    ContactBottomSheet.newInstanceForLoan(loan.loanInfo, true, 0)
                        .show(requireActivity().supportFragmentManager, "ContactBottomSheet")
                    dismiss()
                }
            } else {
                binding.sendMessageCoborrowerAction.hide()
            }
        }

        // Clearing is needed because bindLoan runs on every emission. The rate-lock icon added
        // further down also lands in this container, after the milestones.
        binding.milestoneContainer.removeAllViews()
        milestones?.forEachIndexed { index, loanMilestone: LoanMilestone ->
            val milestoneItem = ViewHolderInflater.inflate(binding.milestoneContainer, R.layout.milestone_container)
            val milestoneLetter = milestoneItem.findViewById<TextView>(R.id.milestone_letter)
            val milestoneLeftLine = milestoneItem.findViewById<View>(R.id.milestone_left_line)
            val milestoneRightLine = milestoneItem.findViewById<View>(R.id.milestone_right_line)

            // The first milestone hides its left connector and the last hides its right connector,
            // so the chain has no loose ends.
            if (index == 0) {
                milestoneLeftLine.hide()
            } else if (index == milestones.lastIndex) {
                milestoneRightLine.hide()
            }

            // The circle shows the first character of the milestone name.
            milestoneLetter.text = loanMilestone.name.substring(0, 1)

            // A complete milestone gets the complete drawable with a white letter; an incomplete
            // one gets the other drawable with a primary-coloured letter.
            milestoneLetter.background = UiHelper.getDrawable(
                requireActivity(),
                if (loanMilestone.isComplete) R.drawable.sn_milestone_complete else R.drawable.sn_milestone_incomplete
            )
            activity?.let {
                milestoneLetter.setTextColor(
                    ContextCompat.getColor(
                        it,
                        if (loanMilestone.isComplete) R.color.sn_color_white else R.color.sn_color_primary
                    )
                )
            }

            binding.milestoneContainer.addView(milestoneItem)
        }

        val loanAppId = loan.loanAppId
        // Needs the loan flag plus a non-null id that has a GUID. The tap opens the loan-app sheet
        // through the activity's FragmentManager and then dismisses this sheet.
        if (loan.isAllowLoanAppAccess && loanAppId != null && loanAppId.hasGuid()) {
            binding.viewLoanAppAction.show()
            binding.viewLoanAppAction.setOnClickListener {
                LoanAppBottomSheet.newInstance(activity?.supportFragmentManager, loanAppId)
                dismiss()
            }
        } else {
            binding.viewLoanAppAction.hide()
        }

        // A loan-level lock is checked first. Its expiration goes through DateParser.toDate, and
        // if that returns null no countdown is written, but the lock icon is still added.
        // Otherwise obRateInfo's status decides. When there is no rate info or rate locking is
        // disabled, the sheet shows the no-lock text and the open-lock icon.
        if (loan.isRateLockEnabled) {
            if (loan.isRateLocked) {
                val expirationDate = DateParser.toDate(loan.rateLockExpirationTime)
                expirationDate?.let { setRateLockCountdown(it) }
                addRateLockIndicator(loan)
            } else {
                val rateInfo = loan.obRateInfo
                if (rateInfo != null) {
                    when (rateInfo.status) {
                        RateInfo.RateLockStatus.LOCKED -> {
                            addRateLockIndicator(loan)
                            // The icon is added before the countdown here, unlike the loan-level
                            // branch. Its position is the same either way, since the countdown
                            // only writes rateLockStatus.
                            rateInfo.rateLockExpirationDate?.let { setRateLockCountdown(it) }
                        }
                        RateInfo.RateLockStatus.PENDING -> {
                            addRateLockIndicator(loan, RateInfo.RateLockStatus.PENDING)
                            rateInfo.rateLockExpirationDate?.let {
                                setRateLockCountdown(it, RateInfo.RateLockStatus.PENDING)
                            }
                        }
                        else -> addRateLockIndicator(loan, RateInfo.RateLockStatus.UNLOCKED)
                    }
                } else {
                    binding.rateLockStatus.text = resources.getString(R.string.loan_bottom_sheet_no_rate_lock)
                    binding.rateLockStatus.show()
                    addRateLockIndicator(loan, RateInfo.RateLockStatus.UNLOCKED)
                }
            }
        } else {
            binding.rateLockStatus.text = resources.getString(R.string.loan_bottom_sheet_no_rate_lock)
            binding.rateLockStatus.show()
            addRateLockIndicator(loan, RateInfo.RateLockStatus.UNLOCKED)
        }

        // With no current milestone the name is blank, which hides both the status and update
        // rows. A completed milestone uses the completed format.
        val currentMilestoneString = loan.currentMilestone?.name ?: ""
        val resourceString =
            if (loan.currentMilestone?.isComplete == true) R.string.loan_status_format_completed else R.string.loan_status_format

        if (currentMilestoneString.isBlank()) {
            binding.loanStatus.hide()
            binding.loanFileUpdate.hide()
        } else {
            binding.loanStatus.show()
            binding.loanStatus.text =
                getContext()?.getString(resourceString, currentMilestoneString)

            binding.loanFileUpdate.show()
            binding.loanFileUpdate.text =
                getContext()?.getString(R.string.loan_file_update_format, loan.updatedLabel)
        }

        // These texts are set even when the rows are hidden below.
        binding.loanInfoAccessMessage.text = cRes.getCustomString("loan_info_access_message")
        binding.loanInfoAccessButton.text = cRes.getCustomString("loan_info_access_button")


        if (loan.isAllowRequestLoanInfoAccess) {
            binding.loanInfoAccessMessage.show()
            binding.loanInfoAccessButton.show()
            // Each tap sends a new request and registers it with addDisposable. The result is
            // observed on the main thread. Success shows a toast only while an activity is
            // attached. Failure is printed and reported through logUtils.
            binding.loanInfoAccessButton.setOnClickListener {
                addDisposable(
                    snServiceProvider.service.requestLoanAccess(loan.loanInfo.guid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            activity?.let {
                                showLongToast(
                                    it, it.getString(R.string.loan_bottom_sheet_successfully_requested_access)
                                )
                            }
                        }, {
                            it.printStackTrace()
                            logUtils.reportError(it)
                        })
                )
            }
        } else {
            binding.loanInfoAccessMessage.hide()
            binding.loanInfoAccessButton.hide()
        }
    }

}
