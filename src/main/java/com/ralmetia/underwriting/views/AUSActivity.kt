/*
 * Shows the Desktop Underwriter card for one loan. onCreate inflates the layout and reads whether
 * a new DU request is allowed. It then shows progress, calls fetchData, and registers bindStatus
 * for status changes and bindDUSummary for summary events. bindStatus switches the card between a
 * requested state, a never-run zero state and an error dialog that closes the screen; a Finished
 * status is handed to resumeRun. bindDUSummary fills the dashboard and recommendation panel. Both
 * paths send run-button taps to showChickenOutDialog, while the findings button opens the findings
 * screen with the same loan and permission extras.
 */
package com.ralmetia.underwriting.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.ralmetia.loans.client.app.R
import app.underwriting.AusViewModel as AUSViewModel
import controllers.loadFindingsIllustration
import controllers.loadFindingsImage
import app.ui.binding2.AssessmentResultsBinding
import app.ui.binding2.AusActivityBinding
import app.di.AppInjector
import app.json2.resolveResourceStringFromView
import extensions.dpToPx
import extensions.hide
import extensions.setPadding
import extensions.show
import javax.inject.Inject
import app.du.mapping.DuSummaryModel as AUSSummary
import app.du.mapping.DuDetail
import app.du.mapping.DuDetail.Recommendation.RecommendationType
import app.api.ServiceManager as AppService
import widgets.SnuiButtonStyle

class AUSActivity : AbstractAUSActivity() {

    private lateinit var binding: AusActivityBinding

    @Inject
    lateinit var appService: AppService

    /**
     * Set once from the launching intent, false when the extra is absent, and forwarded unchanged
     * to the findings screen.
     */
    private var canRequestDu: Boolean = false

    override fun onSessionReady(appComponent: AppInjector) {
        // Fills the @Inject fields, so appService must not be read before the base class delivers
        // this callback.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AusActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        createMenuBuilder().setTitle(R.string.aus_acronym).setGoBackToFinish().bindToolbar()

        show(binding.toolbar.toolbarDivider)

        canRequestDu = intent.getBooleanExtra("CAN_REQUEST_DU", false)
        showProgress()
        fetchData()

        // Every later screen change comes from these two handlers. Each handler branch dismisses
        // the progress shown above, except Finished, which only calls resumeRun.
        observeStatus(::bindStatus)
        observeEvents(::bindDUSummary)
    }

    /**
     * Overwrites every dashboard field on each event, so a repeated summary refreshes the screen
     * instead of mixing old and new values. Missing text values fall back to "-" or a string
     * resource; for example, a null ltv shows "-".
     */
    private fun bindDUSummary(summary: AUSSummary.DUSummary) {
        showDuHeader()
        dismissProgress()

        binding.ausRunButton.text = getString(R.string.aus_run_again)
        binding.ausRunButton.snuiButtonStyle = SnuiButtonStyle.INVERTED
        binding.ausRunButton.setOnClickListener {
            showChickenOutDialog()
        }

        hide(binding.ausLoadingState)
        hide(binding.ausZeroState)
        show(binding.ausDashboard)
        show(binding.ausFindingsButton)
        binding.ausSubmissionDateText.text = summary.submissionDate ?: getString(R.string.aus_not_run_yet)
        binding.ausFindingsButton.setOnClickListener { openFindings() }
        binding.loanTypeLabel.text = summary.loanType ?: getString(R.string.aus_loan_amount)
        binding.loanAmountText.text = summary.loanAmount ?: "-"
        binding.ltvText.text = summary.ltv ?: "-"
        binding.noteRateText.text = summary.noteRate ?: "-"
        binding.housingExpenseText.text = summary.housingExpense ?: "-"
        binding.dtiText.text = summary.dti ?: "-"

        val recommendation = summary.recommendation
        val type = recommendation?.type
        val recommendationBinding = AssessmentResultsBinding.bind(binding.duAssessmentView.root)
        val imageView = recommendationBinding.findingsGraphic
        // The graphic variant is picked by a boolean that is true only for APPROVE_ELIGIBLE; every
        // other type, including a null recommendation, gets the false variant.
        imageView.loadFindingsImage(
            recommendationBinding.root.context,
            type == DuDetail.Recommendation.RecommendationType.APPROVE_ELIGIBLE
        )
        with(recommendationBinding.root) {
            // These branches require a non-null recommendation whose assessments and labels lists
            // are non-empty, since first() and last() throw on empty lists. Any other type,
            // including null, leaves the texts and the second section as earlier binds or the
            // layout left them.
            when (type) {
                // Both pairs come from the first and last list entries, so a one-entry list shows
                // the same value in both rows.
                RecommendationType.APPROVE_ELIGIBLE, RecommendationType.APPROVE_INELIGIBLE -> {
                    recommendationBinding.firstAssessment.text =
                            recommendation!!.assessments.first().resolveResourceStringFromView(this)

                    recommendationBinding.firstAssessmentLabel.text =
                            recommendation.labels.first().resolveResourceStringFromView(this)

                    recommendationBinding.secondAssessment.text =
                            recommendation.assessments.last().resolveResourceStringFromView(this)

                    recommendationBinding.secondAssessmentLabel.text =
                            recommendation.labels.last().resolveResourceStringFromView(this)

                    show(recommendationBinding.secondAssessmentSection)
                }
                // Only the first pair applies here, so the second section is hidden to clear
                // values a previous approve result may have shown.
                RecommendationType.REFER_WITH_CAUTION, RecommendationType.OUT_OF_SCOPE -> {
                    recommendationBinding.firstAssessment.text =
                            recommendation!!.assessments.first().resolveResourceStringFromView(this)

                    recommendationBinding.firstAssessmentLabel.text =
                            recommendation.labels.first().resolveResourceStringFromView(this)

                    hide(recommendationBinding.secondAssessmentSection)
                }
                else -> {
                }
            }
            val rootView = recommendationBinding.root
            // Converts 16dp to pixels with the view's own resources, so the padding matches the
            // device density.
            rootView.context.resources.run {
                rootView.setPadding(dpToPx(16f, this))
            }
        }
    }

    private fun bindStatus(status: AUSViewModel.AUSStatus) {
        when (status) {
            is AUSViewModel.AUSStatus.Loading -> {
                showDuHeader()
                dismissProgress()
                binding.ausRunButton.text = getString(R.string.aus_requested)
                binding.ausRunButton.snuiButtonStyle = SnuiButtonStyle.DISABLED
                // Clearing the listener makes taps do nothing while a request is pending, matching
                // the disabled style.
                binding.ausRunButton.setOnClickListener(null)
                show(binding.ausLoadingState)
                hide(binding.ausZeroState)
                hide(binding.ausDashboard)
                hide(binding.ausFindingsButton)
                binding.ausSubmissionDateText.text = getString(R.string.aus_requested)
                // Runs on every Loading status, so checks keep being scheduled for as long as the
                // status stays Loading.
                scheduleRetry()
            }
            is AUSViewModel.AUSStatus.Finished -> {
                resumeRun()
            }
            is AUSViewModel.AUSStatus.SummaryError -> {
                dismissProgress()
                // Both cancel and dismiss finish the activity, and OK dismisses, so the screen
                // never stays open after a summary error.
                AlertDialog.Builder(this).run {
                    setTitle(R.string.err)
                    setMessage(status.message ?: getString(R.string.something_went_wrong))
                    setPositiveButton(R.string.basic_ok) { di, _ ->
                        di.dismiss()
                    }
                    setOnCancelListener { finish() }
                    setOnDismissListener { finish() }
                    create()
                    show()
                }
            }
            else -> {
                // Any other status is treated as never run: zero state with its illustration, an
                // enabled run button and no dashboard or findings button.
                showDuHeader()
                dismissProgress()
                binding.ausRunButton.setOnClickListener {
                    showChickenOutDialog()
                }
                binding.ausSubmissionDateText.text = getString(R.string.aus_not_run_yet)
                hide(binding.ausLoadingState)
                binding.ausRunButton.text = getString(R.string.aus_run_du)
                binding.ausRunButton.snuiButtonStyle = SnuiButtonStyle.ENABLED
                show(binding.ausZeroState)
                hide(binding.ausDashboard)
                hide(binding.ausFindingsButton)
                binding.ausZeroStateIllustration
                    .loadFindingsIllustration(this, R.drawable.sn_illustration_check_with_pencil)
            }
        }
    }

    private fun openFindings() {
        val findingsIntent = Intent(this, AUSFindingsActivity::class.java)
        findingsIntent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
        // loanGuid comes from the base class; the findings screen gets the same loan and request
        // permission as this one.
        findingsIntent.putExtra("LOAN_GUID", loanGuid)
        findingsIntent.putExtra("CAN_REQUEST_DU", canRequestDu)
        startActivity(findingsIntent)
    }

    /**
     * Both the status and summary paths call this first, so the card becomes visible whichever
     * arrives first.
     */
    private fun showDuHeader() {
        show(binding.duCard)
        binding.ausNameText.text = getString(R.string.aus_desktop_underwriter)
    }
}
