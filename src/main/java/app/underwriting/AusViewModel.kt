/*
 * Runs automated underwriting for a loan through GraphQL queries and mutations and publishes the
 * results as LiveData: a summary, the findings, a request guid and a state. Each public method
 * starts its own IO coroutine through tryLaunch, which takes a work block and a failure block;
 * exceptions and missing data become AusState values instead of being thrown. getAusFinding and
 * queryAusSummary read the loan's most recent findings unless the loan flags new ones, in which
 * case they start a mutation that fetches fresh findings. runAus and queryRequestGuid publish a
 * request guid that callers pass to pollAusStatus, and state is re-exposed as status.
 */
package app.underwriting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.du.mapping.DuFindingModel.DUFinding as DuFinding
import app.du.mapping.DuSummaryModel.DUSummary as DuSummary
import app.hermes.types.JobStatus
import app.hermes.types.UnderwriterTool
import utils.hasValue
import utils.isEmptyValue
import app.json2.post
import app.json2.tryLaunch
import app.underwriting.AusViewModel.AusState.AUS_EMPTY
import app.underwriting.AusViewModel.AusState.AUS_FINDINGS_ERROR
import app.underwriting.AusViewModel.AusState.AUS_FINISHED
import app.underwriting.AusViewModel.AusState.AUS_LOADING
import app.underwriting.AusViewModel.AusState.AUS_NO_FINDINGS
import app.underwriting.AusViewModel.AusState.AUS_SUMMARY_ERROR
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import unnamed.AusActiveRequestForLoanQuery
import unnamed.AusFetchNewFindingsForLoanMutation
import unnamed.AusFindingsForLoanQuery
import unnamed.AusFindingsMutation
import unnamed.AusRunMutation
import unnamed.AusStateForRequestQuery
import unnamed.AusSummaryFindingsForLoanQuery

class AusViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // Injection runs in init so injected members are set before any method below launches
        // work.
        GlobalApplication.component.inject(this)
    }

    private val mutableRequestGuid = MutableLiveData<String>()
    val requestGuid: LiveData<String> = mutableRequestGuid

    private val mutableSummary = MutableLiveData<DuSummary>()
    val summary: LiveData<DuSummary> = mutableSummary

    private val mutableFindings = MutableLiveData<DuFinding>()
    val findings: LiveData<DuFinding> = mutableFindings

    /**
     * Shared by every method, so the last post wins and concurrent calls can overwrite each
     * other's state.
     */
    private val mutableState = MutableLiveData<AusState>()
    val state: LiveData<AusState> = mutableState


    private fun emitFindingsErrors(errors: List<String>?) {
        // Messages are joined with newlines, so ["a","b"] becomes "a\nb". The joined text is
        // posted only if hasValue accepts it. emitSummaryErrors below posts unconditionally, even
        // with a null message.
        errors?.joinToString("\n").also { if (hasValue(it)) mutableState.post(AUS_FINDINGS_ERROR(it)) }
    }

    private fun emitSummaryErrors(errors: List<String>?) {
        mutableState.post(AUS_SUMMARY_ERROR(errors?.joinToString("\n")))
    }


    /**
     * Query the Ausfindings from a loan
     *
     * Used when newDuFindingsAvailable is true
     */
    private fun fetchNewAusFindings(loanGuid: String, ausType: UnderwriterTool) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.apolloClient.mutate(AusFetchNewFindingsForLoanMutation(loanGuid, ausType)).await()

            // Transport-level GraphQL errors and the payload's own errors are reported separately.
            // If both exist, the second AUS_FINDINGS_ERROR post replaces the first.
            response.errors?.map { it.message }.also { emitFindingsErrors(it) }

            response.data?.fetchNewFindings?.errors?.mapNotNull { it.message }
                    .also { emitFindingsErrors(it) }


            val findings = response.data?.fetchNewFindings?.ausFindings?.fragments?.ausFindingsType
            // This post follows any error post above, so a missing findings fragment leaves
            // AUS_NO_FINDINGS as the latest state.
            if (findings != null) {
                mutableFindings.post(DuFinding.factory(findings))
            } else {
                mutableState.post(AUS_NO_FINDINGS)
            }

        }, {
            // The exception's message is dropped; any failure reads to observers as no findings.
            mutableState.post(AUS_NO_FINDINGS)
        })
    }

    /**
     * Query the AUS Summary from a loan
     *
     * Used when newDuFindingsAvailable is true
     */
    fun fetchNewAusFindingsSummary(loanGuid: String, ausType: UnderwriterTool) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.apolloClient.mutate(AusFindingsMutation(loanGuid, ausType)).await()

            // Unlike fetchNewAusFindings, response errors are not inspected here. A missing
            // summary fragment is reported as AUS_EMPTY.
            val summary = response.data?.fetchNewFindings?.ausFindings?.fragments?.ausFindingsSummaryType

            if (summary != null) {
                mutableSummary.post(DuSummary.factory(summary))
            } else {
                mutableState.post(AUS_EMPTY)
            }
        }, {
            mutableState.post(AUS_SUMMARY_ERROR(it.message))

        })
    }

    /**
     * Query the AUS Findings from a loan
     */
    fun getAusFinding(loanGuid: String, ausType: UnderwriterTool) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.apolloClient.query(AusFindingsForLoanQuery(loanGuid, ausType)).await()

            response.errors?.map { it.message }.also { emitFindingsErrors(it) }


            // The flag picks the source. Stored findings are read when isEmptyValue holds, and a
            // fresh fetch starts when hasValue holds. These are two separate checks, not an
            // if/else.
            val newFindingsAvailable = response.data?.loan?.newDuFindingsAvailable

            if (isEmptyValue(newFindingsAvailable)) {
                val findings = response.data?.loan?.mostRecentAusFindings?.fragments?.ausFindingsType
                if (findings != null) {
                    mutableFindings.post(DuFinding.factory(findings))
                } else {
                    mutableState.post(AUS_NO_FINDINGS)
                }
            }

            // fetchNewAusFindings starts its own coroutine, and this one does not wait for it to
            // finish.
            if (hasValue(newFindingsAvailable)) fetchNewAusFindings(loanGuid, ausType)

        }, {
            mutableState.post(AUS_NO_FINDINGS)
        })
    }




    /**
     * Retrieve the state of the AUS request
     */
    fun pollAusStatus(requestGuid: String) {
        tryLaunch(Dispatchers.IO, {
            val ausRequest = snServiceProvider.apolloClient.query(AusStateForRequestQuery(requestGuid)).await().data?.ausRequestQuery

            if (ausRequest != null) {
                // Each call makes one query, so repeating it until the state leaves AUS_LOADING is
                // up to the caller. Any status other than RUNNING or FINISHED posts the request's
                // errors as a summary error.
                when (ausRequest.state) {
                    JobStatus.RUNNING -> mutableState.post(AUS_LOADING)
                    JobStatus.FINISHED -> mutableState.post(AUS_FINISHED)
                    else -> emitSummaryErrors(ausRequest.errors)
                }
            } else {
                // A missing request record yields AUS_SUMMARY_ERROR with a null message.
                mutableState.post(AUS_SUMMARY_ERROR(null))
            }


        }, {
            mutableState.post(AUS_SUMMARY_ERROR(it.message))
        })
    }

    /**
     * Query the AUS summary
     */
    fun queryAusSummary(loanGuid: String) {
        tryLaunch(Dispatchers.IO, {
            // The underwriter tool is fixed to DESKTOP_UNDERWRITER for the summary path.
            val response = snServiceProvider.apolloClient.query(
                    AusSummaryFindingsForLoanQuery(loanGuid, UnderwriterTool.DESKTOP_UNDERWRITER)).await()

            val newFindingsAvailable = response.data?.loan?.newDuFindingsAvailable

            // When new findings are flagged, the stored summary is skipped entirely and the fresh
            // summary comes from fetchNewAusFindingsSummary.
            if (hasValue(newFindingsAvailable)) {
                fetchNewAusFindingsSummary(loanGuid, UnderwriterTool.DESKTOP_UNDERWRITER)
            } else {
                val summary = response.data?.loan?.mostRecentAusFindings?.fragments?.ausFindingsSummaryType
                if (summary != null) {
                    mutableSummary.post(DuSummary.factory(summary))
                } else {
                    mutableState.post(AUS_EMPTY)
                }
            }


        }, {
            mutableState.post(AUS_SUMMARY_ERROR(it.message))
        })


    }

    /**
     * Query the request guid associated with the AUS request
     */
    fun queryRequestGuid(loanGuid: String) {
        tryLaunch(Dispatchers.IO, {
            val guid = snServiceProvider.apolloClient.query(AusActiveRequestForLoanQuery(loanGuid)).await().data?.ausActiveRequestQuery?.guid
            // A null guid, for example when no request is active, is still posted to requestGuid.
            mutableRequestGuid.post(guid)
        }, {
            mutableState.post(AUS_SUMMARY_ERROR(it.message))
        })
    }

    /**
     * Run the AUS findings
     */
    fun runAus(loanGuid: String) {
        tryLaunch(Dispatchers.IO, {
            // AUS_LOADING is posted before the mutation, so observers see loading while the run
            // request is pending.
            mutableState.post(AUS_LOADING)
            val requestGuid = snServiceProvider.apolloClient.mutate(AusRunMutation(loanGuid)).await().data?.ausRun?.request?.guid
            mutableRequestGuid.post(requestGuid)
        }, {
            mutableState.post(AUS_SUMMARY_ERROR(it.message))
        })
    }

    /**
     * Only the two error variants carry text; the other states are singletons compared by
     * identity.
     */
    sealed class AusState {
        object AUS_NO_FINDINGS : AusState()
        data class AUS_FINDINGS_ERROR(val err: String?) : AusState()
        object AUS_LOADING : AusState()
        object AUS_FINISHED : AusState()
        object AUS_EMPTY : AusState()
        data class AUS_SUMMARY_ERROR(val msg: String?) : AusState()

    }

    /** The states as the AUS screens name them (state, mapped one to one). */
    sealed class AUSStatus {
        object NoFindings : AUSStatus()
        data class FindingsError(val error: String?) : AUSStatus()
        object Loading : AUSStatus()
        object Finished : AUSStatus()
        object Empty : AUSStatus()
        data class SummaryError(val message: String?) : AUSStatus()
    }

    /**
     * Each state value becomes its AUSStatus counterpart. Because AusState is sealed, the else
     * branch is reached only by AUS_EMPTY.
     */
    val status: LiveData<AUSStatus> = state.map { ausState ->
        when (ausState) {
            is AUS_FINDINGS_ERROR -> AUSStatus.FindingsError(ausState.err)
            is AUS_SUMMARY_ERROR -> AUSStatus.SummaryError(ausState.msg)
            AUS_NO_FINDINGS -> AUSStatus.NoFindings
            AUS_LOADING -> AUSStatus.Loading
            AUS_FINISHED -> AUSStatus.Finished
            else -> AUSStatus.Empty
        }
    }
}
