/*
 * Shows one loan, named by a guid passed in the launching intent, either as an access-request card
 * or as a full details screen with a borrower header, milestone progress, related contacts,
 * document counts and dynamic letters. onCreate asks the view model for the loan, and onLoanLoaded
 * picks the mode from the loan's access flag. In full mode it may start a letters load and
 * observes the view model's loan result, which drives updateHeader and updateDocumentCounts. A
 * skeleton placeholder covers the scroll view until the loan result and any requested letters have
 * both arrived, coordinated through the skeletonPending and firstLoadPending flags. Taps open
 * other activities with the loan info or a letters route built from the current environment name,
 * or show a contact bottom sheet, and Rx subscriptions are handed to addDisposable.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LoanDetailsV2ViewModel as LoanDetailsViewModel
import app.api.ServiceManager
import app.api2.ViewIds
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.di.AppInjector
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.hide
import app.json2.makeInvisible
import app.json2.orZero
import app.json2.show
import app.json2.showLongToast
import app.json2.asBoolean as toBoolean
import app.loan.DynamicLetter
import app.loan.Loan
import app.loan.LoanDetailV2
import app.loan.LoanEntityType
import app.loan.LoanMilestone
import app.loan.LoanReference
import app.loan.LoanRelatedContact
import databinding.LoanDetailsBinding
import app.ui.binding2.LoanMilestoneItemBinding
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R
import io.reactivex.android.schedulers.AndroidSchedulers
import loan.ui.DynamicLetterAdapter
import loan.ui.RelatedContactAdapter as MilestoneClickListener
import app.auth.EnvironmentManager
import java.util.Locale
import javax.inject.Inject

class LoanDetailsV2 : SNAppCompatActivity() {

    /**
     * onCreate calls this through initDynamicLetterWebView, so injection through onSessionReady
     * must have run by then; reading an unassigned lateinit property throws.
     */
    @Inject
    lateinit var app: GlobalApplication

    /**
     * Its currentEnvName is the first path segment of every letter route built by openLetter and
     * openLoanLetters.
     */
    @Inject
    lateinit var envCache: EnvironmentManager

    /**
     * Supplies the service whose requestLoanAccess call backs the unlock button.
     */
    @Inject
    lateinit var snServiceProvider: ServiceManager

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    companion object {
        /**
         * Intent extra name for the loan guid; onCreate reads it and turns a missing value into an
         * empty string.
         */
        private val LOAN_GUID_EXTRA_KEY = "LOAN_DETAILS_LOAN_GUID"
        /**
         * Exposes the private key so launching code can put the guid under the same name.
         */
        fun getLoanGuidExtraKey(): String {
            return LOAN_GUID_EXTRA_KEY}
    }

    /**
     * Activity-scoped view model; its loanDetails, loanResult and letters streams feed
     * onLoanLoaded, onProgressLoaded and onDocumentsLoaded.
     */
    private val viewModel by viewModels<LoanDetailsViewModel>()

    private lateinit var binding:LoanDetailsBinding

    /**
     * Both adapters are rebuilt on each load rather than reused; progressAdapter holds the related
     * contacts list.
     */
    private var documentsAdapter: DynamicLetterAdapter? = null
    private var progressAdapter: MilestoneClickListener? = null

    /**
     * Non-null only while the skeleton is showing; the hide branch of setSkeletonVisible calls
     * showOriginal on it and clears it, so a repeated hide does nothing more.
     */
    private var skeletonLayout: SkeletonLayout? = null

    // because there are two data sources which load data async, we have to allow that to complete before dismissing skeleton
    private var skeletonPending = true
    /**
     * Paired with skeletonPending and true until onProgressLoaded has run. onDocumentsLoaded hides
     * the skeleton only once this is false, and onProgressLoaded only once skeletonPending is
     * false, so whichever finishes second removes it. Example: letters arrive first, so the
     * skeleton stays and skeletonPending is cleared; the loan result then arrives and hides it.
     */
    private var firstLoadPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding must be set here before anything else touches views, since every
        // other method reads it.
        binding = LoanDetailsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val menuBuilder = createMenuBuilder()
        menuBuilder.setTitle(getString(R.string.loan_details_details_header)).setGoBackListener {
            onBackPressed()
        }.bindToolbar()

        binding.loadingState.progressBar.show()
        app.initDynamicLetterWebView()
        // The skeleton goes up before any request, so the content stays covered until onLoanLoaded
        // or the two loads remove it.
        setSkeletonVisible(true)
        // The same guid fills both identifier slots of the LoanReference, and an absent extra
        // still issues the request with an empty string.
        val guid = intent.getStringExtra(LOAN_GUID_EXTRA_KEY)?:""
        viewModel.loadLoanDetails(LoanReference(LoanEntityType.LOAN, guid, guid), true)
        // Each emission of loanDetails re-runs onLoanLoaded with the guid captured here.
        viewModel.loanDetails.observe(this, Observer { onLoanLoaded(guid, it) })
    }

    private fun onProgressLoaded(loanDetails:LoanDetailV2?) {
        // Hides the skeleton only if the letters load has already finished or was never started;
        // otherwise onDocumentsLoaded does it.
        if (!skeletonPending) setSkeletonVisible(false)

        // Cleared so that a later onDocumentsLoaded knows the loan result is in.
        firstLoadPending = false
        // Both refreshers read viewModel.loanResult.value directly rather than the loanDetails
        // parameter.
        updateHeader()
        updateDocumentCounts()
    }

    private fun onLoanLoaded(guid: String, loan: Loan?) {
        // A null emission leaves the screen as it is, skeleton included.
        if (loan == null)
            return
        // Access-request mode starts no further loads, so the skeleton is dropped at once and the
        // header is filled from the Loan itself instead of through updateHeader.
        if (loan.isAllowRequestLoanInfoAccess) {
            setSkeletonVisible(false)
            binding.accessRequestSection.show()
            binding.loanDetailsSection.hide()
            binding.scrollToDetailsButton.hide()
            val loanFor = loan.borrower?.fullName ?: "No Name"
            // Initials come from the first and last space-separated words: the fallback "No Name"
            // gives "No" and "Name", and a single word such as "Smith" is used for both.
            val names = loanFor.split(" ")
            binding.loanForAvatar.setInitialsState(names.first(), "", names.last())
            binding.loanForName.text = loanFor
            val inputDate = loan.createdAt
            val formattedDate = DateFormats.format(DateParser.parse(inputDate)).uppercase(Locale.getDefault())
            binding.createdOnText.text = applicationContext.getString(R.string.created_on, formattedDate)
            binding.requestAccessButton.innerText = getString(R.string.loan_access_request_access)
            binding.requestAccessButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_unlock, null))
            binding.requestAccessButton.setOnClickListener { requestLoanAccess(guid, it) }

            // The locked card and the details section each have their own watermark view, both
            // gated by the same permission.
            if (userPermissions.hasPermission("sn_watermark_enabled")) {
                binding.lockedWatermark.show()
            } else {
                binding.lockedWatermark.hide()
            }

        } else {
            binding.accessRequestSection.hide()
            binding.loanDetailsSection.show()
            binding.scrollToDetailsButton.show()


            // because there are two data sources which load data async, we have to allow that to complete before dismissing skeleton
            firstLoadPending = true
            skeletonPending = true// assume pending until no letters or docs
            setSkeletonVisible(true)

            // Letters load only when the user permission and the loan's own flag both allow it;
            // onDocumentsLoaded then clears skeletonPending.
            if (userPermissions.hasPermission("view_dynamic_letters_from_mobile_loan") && loan.isDynamicLettersEnabled) {
                binding.dynamicLettersSection.show()
                viewModel.loadLoanLetters(LoanReference(LoanEntityType.LOAN, guid, guid))
                viewModel.letters.observe(this, Observer { onDocumentsLoaded(it) })
                binding.viewLettersButton.setOnClickListener { openLoanLetters(guid, it) }
            } else {
                // would normally be done after callback of letters data source, but it will never fire
                skeletonPending = false
                binding.dynamicLettersSection.hide()
            }

            // These groups are looked up by id through ViewIds rather than the binding and toggled
            // from the loan's partner visibility flags.
            if (!loan.isPartnerCanViewDocStatusSection) {
                findViewById<Group>(ViewIds.docStatusGroup).hide()
            } else {
                findViewById<Group>(ViewIds.docStatusGroup).show()

            }
            if (!loan.isPartnerCanViewMilestones) {
                findViewById<Group>(ViewIds.milestonesGroup).hide()
            } else {
                findViewById<Group>(ViewIds.milestonesGroup).show()

            }

            if (userPermissions.hasPermission("sn_watermark_enabled")) {
                binding.watermark.show()
            } else {
                binding.watermark.hide()
            }
        }
        // loanResult is observed only in full-details mode, so onProgressLoaded, updateHeader and
        // updateDocumentCounts never run for a locked loan.
        if (!loan.isAllowRequestLoanInfoAccess) {
            viewModel.loanResult.observe(this, Observer { onProgressLoaded(it) })
        }
    }

    private fun openLoanProgress(v: View) {
        val progressIntent = Intent(this, LoanProgressActivity::class.java)
        // Passes the current loan's loanInfo, or null if loanDetails holds no value yet, under
        // "abstract_loan_id".
        progressIntent.putExtra(
            "abstract_loan_id",
            viewModel.loanDetails.value?.loanInfo
        )
        startActivity(progressIntent)
    }

    private fun openRequestedDocs(v: View) {
        val requestedDocs = Intent(this, RequestedDocsActivity::class.java)
        // Same extra as openLoanProgress, plus FOR_CURRENT_USER_PARAM set to false.
        requestedDocs.putExtra(
            "abstract_loan_id",
            viewModel.loanDetails.value?.loanInfo
        )
        requestedDocs.putExtra("FOR_CURRENT_USER_PARAM", false)
        startActivity(requestedDocs)
    }

    private fun requestLoanAccess(loanGuid: String, v: View) {
        // A blank guid, including the empty string onCreate falls back to, skips the request.
        if (loanGuid.isBlank())
            return
        // Results are delivered on the main thread because onAccessRequested shows a toast; the
        // subscription is registered through addDisposable.
        addDisposable(
            snServiceProvider.service.requestLoanAccess(loanGuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAccessRequested() }, { onAccessRequestFailed(it) })
        )
    }

    private fun onAccessRequested() {
        val message =
            getString(R.string.loan_bottom_sheet_successfully_requested_access)
        this.showLongToast(message)
    }

    /**
     * Failures are printed and reported only; the user sees no message.
     */
    private fun onAccessRequestFailed(throwable: Throwable) {
        throwable.printStackTrace()
        logUtils.reportError(throwable)
    }

    /**
     * Runs after each loan result to rebuild the header, milestone rows and related contacts from
     * loanResult, while the created date still comes from loanDetails.
     */
    fun updateHeader() {
        val loanDetail = viewModel.loanResult.value
        binding.loanForAvatar.setInitialsState(
            loanDetail?.primaryBorrower?.firstName ?: "", "",
            loanDetail?.primaryBorrower?.lastName ?: ""
        )

        binding.loanForName.text = loanDetail?.primaryBorrower?.fullName ?: "No Name"
        val inputDate = viewModel.loanDetails.value?.createdAt
        val formattedDate =
            DateFormats.format(DateParser.parse(inputDate))
                .uppercase(Locale.getDefault())
        binding.createdOnText.text =
            applicationContext.getString(R.string.created_on, formattedDate)
        binding.scrollToDetailsButton.setOnClickListener { scrollToDetails(it) }
        // set up progress
        val milestones = loanDetail?.milestones
        // Only a non-null empty list hides the section; a null list still shows it.
        if (milestones != null && milestones.isEmpty()) {
            binding.milestonesSection.hide()
        }
        else {
            binding.milestonesSection.show()
            // The completed figure is the one-based position of the last complete milestone.
            // Example: [complete, complete, pending] gives indexOfLast 1, so "2" of "3"; with none
            // complete, -1 + 1 gives 0. A null list uses the fallback "0".
            val latestIndex =
                milestones?.indexOfLast(LoanMilestone::isComplete)
                ?.plus(1) ?: "0"
            binding.milestoneRatio.text = applicationContext.getString(
                R.string.ratio_completed,
                latestIndex,
                milestones?.size.toString()
            )
            // Cleared first because this runs on each loan result, and at most two rows are added
            // below.
            binding.milestonesContainer.removeAllViews()
            val firstMilestoneBinding = LoanMilestoneItemBinding.inflate(LayoutInflater.from(this))
            //indexOfLast LoanMilestone.isComplete -1 or index
            val size = milestones?.size
            val latestCompleteIndex = milestones?.indexOfLast(LoanMilestone::isComplete)
            // Three cases follow: nothing complete, everything complete, or a next milestone still
            // open; each renders a completed row and or a current row, never more than two.
            if (latestCompleteIndex == null || latestCompleteIndex == -1) {
                // no milestones completed, show first as current
                firstMilestoneBinding.loanMilestoneName.text =
                    milestones?.firstOrNull()?.name
                firstMilestoneBinding.loanMilestoneName.typeface = ResourcesCompat.getFont(applicationContext, R.font.barlow_medium)
                firstMilestoneBinding.milestoneCheck.hide()
                firstMilestoneBinding.loanMilestoneCount.show()
                firstMilestoneBinding.loanMilestoneStep.show()
                firstMilestoneBinding.loanMilestoneStep.text = getString(
                    R.string.ratio, 1.toString(), size.toString()
                )
                firstMilestoneBinding.milestoneProgress.text =
                    getString(R.string.in_progress)
                // As the first item it has nothing above it, so only the bottom connector shows.
                firstMilestoneBinding.verticalLineTop.hide()
                firstMilestoneBinding.verticalLineBottom.show()
                binding.milestonesContainer.addView(firstMilestoneBinding.root)
            } else {
                // Everything is complete. Example with 3 milestones: latestCompleteIndex 2 plus 1
                // equals size, so the upper row shows milestone 1 and the current row shows
                // milestone 2 as 3 of 3 in success colours.
                if ((latestCompleteIndex + 1) == size) {
                    // last milestone completed
                    val prevMilestone =
                        LoanMilestoneItemBinding.inflate(LayoutInflater.from(this))
                    // getOrNull because latestCompleteIndex can be 0 with a single milestone; that
                    // row is then built but not added.
                    prevMilestone.loanMilestoneName.text =
                        milestones!!.getOrNull(latestCompleteIndex - 1)?.name
                    prevMilestone.loanMilestoneName.typeface =
                        ResourcesCompat.getFont(applicationContext, R.font.barlow_light)
                    prevMilestone.milestoneCheck.show()
                    prevMilestone.loanMilestoneCount.hide()
                    prevMilestone.milestoneProgress.text =
                        getString(R.string.doc_complete)
                    prevMilestone.loanMilestoneStep.hide()
                    // With exactly two milestones the previous row is the first one, so it gets no
                    // top connector.
                    if (milestones.size != 2)
                        prevMilestone.verticalLineTop.show()
                    prevMilestone.verticalLineBottom.show()
                    // The previous row is added only when an earlier milestone exists.
                    if (latestCompleteIndex > 0)
                        binding.milestonesContainer.addView(prevMilestone.root)
                    val currentMilestone =
                        LoanMilestoneItemBinding.inflate(LayoutInflater.from(this))
                    currentMilestone.loanMilestoneName.text =
                        milestones.get(latestCompleteIndex).name
                    currentMilestone.loanMilestoneName.typeface =
                        ResourcesCompat.getFont(applicationContext, R.font.barlow_medium)
                    currentMilestone.milestoneCheck.hide()
                    currentMilestone.loanMilestoneCount.show()
                    currentMilestone.loanMilestoneStep.show()
                    currentMilestone.milestoneProgress.text =
                        getString(R.string.doc_complete)
                    currentMilestone.loanMilestoneStep.text = getString(
                        R.string.ratio, size.toString(), size.toString()
                    )
                    // The final milestone has a connector above and none below.
                    currentMilestone.verticalLineTop.show()
                    currentMilestone.verticalLineBottom.hide()
                    currentMilestone.loanMilestoneCount.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.sn_color_success
                            )
                        )
                    currentMilestone.loanMilestoneStep.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.sn_color_success
                        )
                    )
                    binding.milestonesContainer.addView(currentMilestone.root)
                } else {
                    // A next milestone is open. Example: [complete, pending, pending] gives
                    // latestCompleteIndex 0; the upper row shows milestone 0 without a top
                    // connector, and the current row shows milestone 1 as step 2 of 3, since index
                    // + 2 is its one-based position.
                    val prevMilestone =
                        LoanMilestoneItemBinding.inflate(LayoutInflater.from(this))
                    prevMilestone.loanMilestoneName.text =
                        milestones!!.get(latestCompleteIndex).name
                    prevMilestone.loanMilestoneName.typeface =
                        ResourcesCompat.getFont(applicationContext, R.font.barlow_light)
                    prevMilestone.milestoneCheck.show()
                    prevMilestone.loanMilestoneCount.hide()
                    prevMilestone.milestoneProgress.text =
                        getString(R.string.doc_complete)
                    prevMilestone.loanMilestoneStep.hide()
                    if (latestCompleteIndex != 0)
                        prevMilestone.verticalLineTop.show()
                    prevMilestone.verticalLineBottom.show()
                    binding.milestonesContainer.addView(prevMilestone.root)
                    val currentMilestone =
                        LoanMilestoneItemBinding.inflate(LayoutInflater.from(this))
                    currentMilestone.loanMilestoneName.text =
                        milestones.get(latestCompleteIndex + 1).name
                    currentMilestone.loanMilestoneName.typeface =
                        ResourcesCompat.getFont(applicationContext, R.font.barlow_medium)
                    currentMilestone.milestoneCheck.hide()
                    currentMilestone.loanMilestoneCount.show()
                    currentMilestone.loanMilestoneStep.show()
                    currentMilestone.milestoneProgress.text =
                        getString(R.string.in_progress)
                    currentMilestone.loanMilestoneStep.text = getString(
                        R.string.ratio,
                        (latestCompleteIndex + 2).toString(),
                        size.toString()
                    )
                    currentMilestone.verticalLineTop.show()
                    currentMilestone.verticalLineBottom.show()
                    binding.milestonesContainer.addView(currentMilestone.root)
                }
            }
            // The button listener is set only when the section is shown.
            binding.milestonesButton.setOnClickListener{ openLoanProgress(it)}
        }
        // set up related contacts
        progressAdapter = MilestoneClickListener(this)
        binding.relatedContactsList.layoutManager = LinearLayoutManager(this)
        binding.relatedContactsList.adapter = progressAdapter
        progressAdapter!!.setContacts(loanDetail?.relatedContacts)
        addDisposable(progressAdapter!!.contactClicks.subscribe{ showContactSheet(it) })
    }

    private fun onDocumentsLoaded(letters: List<DynamicLetter>) {
        // Mirrors onProgressLoaded: hides the skeleton only if the loan result has already been
        // handled.
        if (!firstLoadPending) setSkeletonVisible(false)

        skeletonPending = false
        if (letters.isEmpty()) {
            binding.dynamicLettersSection.hide()
        } else {
            documentsAdapter = DynamicLetterAdapter(this)
            // Only the first two letters by sortKey are listed, so five letters show the two
            // lowest keys; viewLettersButton opens the full set.
            val ls = letters.sortedBy { it.sortKey }
            documentsAdapter!!.setLetters(
                if (ls.size > 2)
                    ls.subList(0, 2)
                else
                    ls
            )
            binding.documentsList.layoutManager = LinearLayoutManager(this)
            binding.documentsList.adapter = documentsAdapter
            addDisposable(documentsAdapter!!.getClickSubject().subscribe{ openLetter(it) })
        }
    }

    private fun showContactSheet(contact: LoanRelatedContact) {
        // The subtitle text selects the contact type, and any subtitle not in the map falls back
        // to APP_USER.
        val contactTypeMap = mapOf(
            "Borrower" to ContactType.APP_USER,
            "Buyer's Agent" to ContactType.PARTNER,
            "Seller's Agent" to ContactType.PARTNER,
            "Loan Officer" to ContactType.SERVICER
        )

        val contactType = contactTypeMap[contact.subtitle] ?: ContactType.APP_USER
        // A null modelGuid is passed on as an empty string.
        ContactBottomSheet.factory.newInstance(ContactRef(contactType, contact.modelGuid?:"", contact.modelId)).show(supportFragmentManager, "ContactBottomSheet")
    }

    private fun setSkeletonVisible(visible: Boolean) {
        if (visible) {
            binding.skeleton.show()
            binding.scrollView.makeInvisible()
            // The reference is kept so the hide branch can restore the original content; the
            // shimmer cycle is 1200 ms and mask corners get radius 75.
            skeletonLayout = binding.skeleton
            skeletonLayout?.shimmerDurationInMillis = 1200
            skeletonLayout?.maskCornerRadius = 75f
            skeletonLayout?.showSkeleton()
        } else {
            binding.skeleton.hide()
            binding.scrollView.show()
            // showOriginal runs only if the skeleton was shown since the last hide.
            skeletonLayout?.showOriginal()
            skeletonLayout = null
        }
    }

    private fun openLetter(letter: DynamicLetter) {
        // The route is the environment name followed by letters/<letterId>/artifact/<artifactId>,
        // passed to the web view activity under "route".
        val iVidActivity = Intent(applicationContext, DynamicLetterWebViewActivity::class.java)
        iVidActivity.putExtra(
            "route", "${envCache.currentEnvName}/letters/${letter.letterId}/artifact/${letter.artifactId}"
        )
        startActivity(iVidActivity)

    }

    private fun openLoanLetters(loanGuid:String, v: View) {
        val iVidActivity = Intent(applicationContext, DynamicLetterWebViewActivity::class.java)
        // Loan-wide letters route, opened from viewLettersButton to show every letter rather than
        // the two listed.
        iVidActivity.putExtra("route", "${envCache.currentEnvName}/letters/loan/$loanGuid")
        startActivity(iVidActivity)
    }
    private fun scrollToDetails(v: View) {
        // Uses the section's y within its parent as the vertical target and resets the horizontal
        // position to 0.
        binding.scrollView.smoothScrollTo(0, binding.detailsSection.y.toInt())
    }
    /**
     * Runs after each loan result. Counts come from partnerTaskCount, and a null or zero total
     * hides the docs button and leaves the rest unchanged.
     */
    private fun updateDocumentCounts() {
        val loan = viewModel.loanResult.value
        val required =
            loan?.partnerTaskCount?.total
        val completed =
            loan?.partnerTaskCount?.complete
        if (required.orZero() == 0)
            binding.docsButton.hide()
        else {
            // Outstanding is the total minus completed, with null completed counted as 0. Example:
            // total 5, complete 2 gives 3 outstanding in caution colours and a ratio of 2 of 5;
            // total 5, complete 5 gives 0 in the faded primary_25 colours.
            val outStanding = required?.minus(completed.orZero())
            if (outStanding == null || outStanding != 0){
                binding.docsRequestedLabel.setTextColor(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_primary
                ))
                binding.docsRequestedCount.setTextColor(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_caution
                ))
                binding.docsRequestedIcon.setColorFilter(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_caution
                ))
                binding.docsRequestedIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(applicationContext,R.color.sn_color_caution)))
            } else {
                binding.docsRequestedLabel.setTextColor(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_primary_25
                ))
                binding.docsRequestedCount.setTextColor(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_primary_25
                ))
                binding.docsRequestedIcon.setColorFilter(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_primary_25
                ))
                binding.docsRequestedIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(applicationContext,R.color.sn_color_primary_25)))
            }
            // The plural form is chosen from the numeric count, while the displayed number is its
            // string form.
            binding.docsRequestedCount.text = applicationContext.resources.getQuantityString(
                R.plurals.documents_count, outStanding.orZero(),
                outStanding.toString()
            )
            // The completed row uses success colours for any value other than 0 and the faded
            // colours when none are done.
            if (completed == null || completed != 0) {
                binding.docsCompletedLabel.setTextColor(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_primary
                ))
                binding.docsCompletedCount.setTextColor(ContextCompat.getColor(
                        applicationContext,
                        R.color.sn_color_success
                    ))
                binding.docsCompletedIcon.setColorFilter(ContextCompat.getColor(
                        applicationContext,
                        R.color.sn_color_success
                    ))
                binding.docsCompletedIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(applicationContext,R.color.sn_color_success)))
            } else {
                binding.docsCompletedLabel.setTextColor(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_primary_25
                ))
                binding.docsCompletedCount.setTextColor(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_primary_25
                ))
                binding.docsCompletedIcon.setColorFilter(ContextCompat.getColor(
                    applicationContext,
                    R.color.sn_color_primary_25
                ))
                binding.docsCompletedIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(applicationContext,R.color.sn_color_primary_25)))
            }
            binding.docsCompletedCount.text = applicationContext.resources.getQuantityString(
                R.plurals.documents_count, completed.orZero(),
                completed.toString()
            )
            binding.docsRatio.text = applicationContext.getString(R.string.ratio_completed,completed.toString(),required.toString())
            // Whether documents can be opened depends on a custom string read through cRes, not on
            // the counts above.
            if (cRes.getCustomString("are_loan_docs_visible_for_partner")
                    .toBoolean()
            ) {
                binding.loanDocsSection.show()
                binding.docsButton.setOnClickListener {
                    openRequestedDocs(it)
                }
            } else {
                // clicks are ignored while loan documents are hidden
                binding.docsButton.setOnClickListener {
                }
                binding.loanDocsSection.hide()
            }
        }
    }


}
