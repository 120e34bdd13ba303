/*
 * Shows a bottom sheet listing the milestone contacts for one loan, fetched from the remote
 * service each time the sheet resumes. newInstance stores the LoanReference in the arguments,
 * onViewCreated injects the service and sets a linear layout manager, onResume starts the request
 * and onPause cancels it. Results arrive on the main thread and either fill the RecyclerView
 * through AssociatesAdapter or show a message in the error text view.
 */
package com.ralmetia.loans.client.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.loan.Loan
import app.loan.LoanReference
import app.loan.RemoteLoanMilestoneEventsResponse
import app.api.ServiceManager
import app.stats.AnalyticsTracker
import loan.ui.AssociatesAdapter
import app.json2.inflate as inflateView
import javax.inject.Inject

class LoanMilestoneContactDialog: BottomSheetDialogFragment() {

    companion object {
        /**
         * The reference is stored under "abstract_loan_id", the key loadAssociates reads; without
         * it that read fails at the non-null assertion.
         */
        fun newInstance(loanID: LoanReference): LoanMilestoneContactDialog {
            val frag = LoanMilestoneContactDialog()
            frag.arguments = Bundle().apply {
                putParcelable("abstract_loan_id", loanID)
            }
            return frag
        }
    }

    @Inject
    lateinit var snServiceProvider: ServiceManager

    lateinit var appComponent: AnalyticsTracker

    /**
     * Holds the in-flight request so a new load or onPause can cancel it.
     */
    private var associatesDisposable: Disposable? = null
    /**
     * Maps a view id to its view; a lookup that finds nothing returns null without storing an
     * entry.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun setup() {
        // Injection runs first so snServiceProvider is set before onResume calls loadAssociates.
        injectDependencies()
        setupRecyclerView()
    }

    private fun injectDependencies() {
        GlobalApplication.component
            .inject( this )
    }

    private fun setupRecyclerView() {
        ( findCachedView( R.id.loan_milestone_contacts_recyclerview ) as RecyclerView ).layoutManager = LinearLayoutManager( activity )
    }

    private fun loadAssociates() {
        ( findCachedView( R.id.loanActivityLoadingProgressBar ) as ContentLoadingProgressBar ).show()

        // With no arguments nothing is requested and the progress bar stays shown.
        arguments?.let { args ->
            val abstractLoanId = args.getParcelable<Parcelable>("abstract_loan_id")!! as LoanReference
            // An earlier request is cancelled so two responses never race to fill the same views.
            associatesDisposable?.dispose()
            // Results are moved to the main thread because both callbacks touch views.
            associatesDisposable = snServiceProvider.service
                .getLoanMilestoneEvents(
                    loanGuid = abstractLoanId.guid,
                    type = abstractLoanId.loanType.key
                )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( this::onAssociatesLoaded, this::onAssociatesError )
        }
    }

    private fun onAssociatesLoaded( events: RemoteLoanMilestoneEventsResponse ) {
        ( findCachedView( R.id.loanActivityLoadingProgressBar ) as ContentLoadingProgressBar ).hide()

        // The adapter is set only while an activity is attached, and it is given that activity's
        // application context.
        activity?.let {
            ( findCachedView( R.id.loan_milestone_contacts_recyclerview ) as RecyclerView ).adapter = AssociatesAdapter(
                context = it.applicationContext,
                items = events.events
            )
        }

        // An empty list still gets an empty adapter, and the error text view then shows the
        // no-associate message.
        if ( events.events.isEmpty() ) {
            ( findCachedView( R.id.loan_details_activities_error_textview ) as TextView ).visibility = View.VISIBLE
            ( findCachedView( R.id.loan_details_activities_error_textview ) as TextView ).text = getString(
                R.string.loan_details_milestones_events_no_associate_information_found
            )
        }
    }

    /**
     * On failure the spinner stops and the error text view shows the loading-error message.
     */
    private fun onAssociatesError( throwable: Throwable ) {
        ( findCachedView( R.id.loanActivityLoadingProgressBar ) as ContentLoadingProgressBar ).hide()

        ( findCachedView( R.id.loan_details_activities_error_textview ) as TextView ).text = getString(
            R.string.loan_details_milestones_events_error_loading_associates
        )
        ( findCachedView( R.id.loan_details_activities_error_textview ) as TextView ).visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView( inflater, container, savedInstanceState )
        val layout = R.layout.fragment_loan_milestone_contact_dialog
        // With no activity attached, no view is returned.
        return activity
            ?.inflateView( layout )
    }

    override fun onResume() {
        super.onResume()
        loadAssociates()
    }

    override fun onPause() {
        // Cancelling here keeps callbacks from touching views while paused; null marks that no
        // request is in flight.
        associatesDisposable?.dispose()
        associatesDisposable = null
        super.onPause()
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated( view, savedInstanceState )
        setup()
    }

    // Looks up a view by id once and keeps it for later calls
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
}
