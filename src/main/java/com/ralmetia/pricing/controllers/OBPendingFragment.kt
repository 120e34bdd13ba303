package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import utils.showShortToastRes
import app.pricing.OBPendingScreen
import app.pricing.PricingResult
import com.ralmetia.loans.client.s__27013.R

/** The loading/pending screen.  */
class OBPendingFragment : AbstractOBFragment() {

    /**
     * Set from the IS_RATE_LOCK argument in onCreateView; false means the exit menu is shown and
     * the Compose content treats this as a product search.
     */
    private var rateLock: Boolean = false

    /** Delay via a one-second pause. */
    private fun dispatchStatus(status: PricingResult) {
        // Runs handleStatus on the main thread one second later, so the pending screen stays
        // visible for at least that long after a status arrives.
        Handler(Looper.getMainLooper()).postDelayed({ handleStatus(status) }, 1000)
    }

    private fun handleStatus(status: PricingResult) {
        val activity = getOBActivity()
        // Statuses that match none of these branches are ignored, so the user stays on the pending
        // screen.
        when {
            status is PricingResult.IdleState -> activity.navigateInitialSearchToQuote()
            status is PricingResult.RequiresMoreInfo -> activity.showExtraInfo(status.missingLOSFields)
            status is PricingResult.RateLockSuccess -> activity.showRateLockStatus(status)
            status is PricingResult.ClosedState -> activity.showPendingToSuccess()
            status is PricingResult.LabeledError -> activity.showRateLockResult(status)
        }
    }

    /** Unless this is a rate lock, add an exit button to this fragment. */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // A rate lock gets no exit button; together with setBackEnabled(false) in the Compose
        // content, this keeps the user on the screen while the lock is requested.
        if (!rateLock) {
            menuInflater.inflate(R.menu.ob_initial_search_menu, menu)
            menu.findItem(R.id.exit_initial_search)?.actionView?.setOnClickListener(::onExitClicked)
        }
    }

    /** Exit the OB flow. */
    private fun onExitClicked(view: View) {
        getOBActivity().finish()
    }

    /** Build the Compose view that shows the pricing progress. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /* Test if displaying a rate lock spinner. */
        rateLock = arguments?.getBoolean("IS_RATE_LOCK") ?: false

        /* Text and progress meter to let the user know that work is being done. */
        val pendingTextState = mutableStateOf(getString(R.string.ob_initial_product_search_message))
        val progressLD = MutableLiveData<Float>(0f)
        getOBActivity().rateLockProgress.observe(viewLifecycleOwner) { progress ->
            progressLD.value = progress
        }

        /* Move on when a pricing status arrives. */
        getOBActivity().pricingLiveData.observe(viewLifecycleOwner) { status ->
            progressLD.value = 100f
            // Called for every status before deciding where to go, including errors and requests
            // for more info.
            getOBActivity().refreshQuote()

            // Only these two results wait for the loan record update; every other status is
            // dispatched straight away.
            if (status is PricingResult.RateLockSuccess || status is PricingResult.ClosedState) {
                /* Update the loan record before dispatching the final status. */
                pendingTextState.value = getString(R.string.updating_loan_record)
                // The subscription is registered through addDisposable, so it does not stay live
                // on its own after the view goes away.
                addDisposable(getOBActivity()
                    .rateLockObservable
                    .subscribe(
                        { _ -> dispatchStatus(status) },
                        { _ ->
                            showShortToastRes(getOBActivity(), R.string.error_updating_loan)
                            // A failed loan update still moves the flow on with the same status;
                            // the user only sees a toast.
                            dispatchStatus(status)
                        })
                )
            } else {
                dispatchStatus(status)
            }
        }

        /* Create a view with Compose as the only content and no layout. */
        val content = ComposeView(requireContext()).apply {
            setContent {
                val progress by progressLD.observeAsState(0f)
                if (rateLock) {
                    // This runs on every recomposition, so back stays disabled and the text is
                    // reset to the rate-lock label, replacing the "updating loan record" message
                    // each time.
                    getOBActivity().setBackEnabled(false)
                    pendingTextState.value = getString(R.string.ob_requesting_rate_lock_label)
                }
                OBPendingScreen(progress, pendingTextState.value, rateLock) {
                        if (rateLock) {
                            getOBActivity().closeActivity()
                        } else {
                            getOBActivity().hideSearch()
                            // A new observer is added on each callback, and clearSearch runs on
                            // every later form update while the view lives.
                            getOBActivity().formLiveData.observe(viewLifecycleOwner) {
                                getOBActivity().clearSearch()
                            }
                        }
                }
            }
        }

        return content
    }

    /** Called after this view is created; enables the options menu. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

}
