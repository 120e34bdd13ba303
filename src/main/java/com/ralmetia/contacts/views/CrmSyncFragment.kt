/*
 * Shows the CRM sync status and lets the user start a sync, then polls the view model until the
 * sync ends or a time limit passes. Each SyncStatus from the view model's state goes through
 * onSyncStatusChanged to renderStatus. renderStatus updates the label, date and icon, then either
 * schedules another poll on the main-thread handler or calls finishSync. A button click marks the
 * fragment as syncing, requests the servicer profile off the main thread and, on success, polls
 * again. The syncing flag blocks repeated clicks and decides whether onStart resumes polling and
 * onStop cancels a pending poll.
 */
package com.ralmetia.contacts.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import app.ui.binding2.CrmSyncBinding
import app.di.AppInjector
import app.json2.format
import app.json2.hide
import app.json2.orDefault
import app.json2.resolveLabel
import app.json2.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.contacts3.ProviderType
import app.contacts3.SyncState
import app.contacts3.SyncStatus
import app.prefs.Preferences
import contacts2.CrmViewModel

class CrmSyncFragment : SNFragment() {
    /**
     * Set by showSyncing to five minutes after the click and stays 0 until then, so renderStatus
     * stops polling at once for any status seen before a sync is started.
     */
    private var lastSyncDeadline: Long = 0
    private lateinit var binding: CrmSyncBinding
    @Inject
    lateinit var crmSyncHelper: Preferences
    /**
     * Receives only the first status the view model delivers to this instance.
     */
    private var syncStatusListener: ((SyncStatus) -> Unit)? = null

    private var hasDeliveredStatus = false

    val viewModel by viewModels<CrmViewModel>()
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * True from showSyncing until finishSync or onSyncError; it gates both click handling and the
     * onStart/onStop polling logic.
     */
    private var syncing = false

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    private fun triggerSync() {
        viewModel.pollCrmSyncStatus()
    }

    private fun finishSync() {
        binding.crmRefreshImage.show()
        binding.crmProgress.hide()
        (requireActivity() as? SNAppCompatActivity)?.sendLocalBroadcast("REFRESH_CONTACTS_FRAGMENT")
        syncing = false
    }

    private fun showSyncing() {
        binding.crmRefreshImage.hide()
        binding.crmProgress.show()

        // Uses the CRM type from the latest state when its label resolves, otherwise the default
        // CRM name.
        val name = viewModel.state.value?.crmType?.label?.resolveLabel(requireContext()) ?: getString(
            R.string.crm_default
        )
        binding.crmSyncLabel.text = getString(R.string.crm_syncing, name)
        lastSyncDeadline = System.currentTimeMillis() + 5 * 60 * 1000
        this.syncing = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.crm_sync, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CrmSyncBinding.bind(view)
        viewModel.state.observe(viewLifecycleOwner) { status -> onSyncStatusChanged(status) }
        viewModel.pollCrmSyncStatus()
        binding.crmSyncButton.setOnClickListener { onSyncClicked(it) }
    }

    private fun onSyncStatusChanged(status: SyncStatus) {
        // The flag is never reset, so later statuses, including those after the view is
        // re-created, reach only renderStatus.
        if (!hasDeliveredStatus) {
            syncStatusListener?.invoke(status)
            hasDeliveredStatus = true
        }
        renderStatus(status)
    }

    private fun onSyncClicked(view: View) {
        if (syncing) return
        showSyncing()
        // The request runs on the IO scheduler and results come back on the main thread, because
        // both handlers touch views.
        viewModel.getServicerProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSyncSuccess(it) }, { onSyncError(it) })
    }

    private fun onSyncSuccess(data: Any?) {
        // The response is ignored; the follow-up poll emits a new state, which renderStatus turns
        // into continued polling or finishSync.
        viewModel.pollCrmSyncStatus()
    }

    /**
     * On failure handleError runs, the spinner is hidden and syncing is cleared so sync can be retried.
     */
    private fun onSyncError(throwable: Throwable) {
        handleError()
        binding.crmRefreshImage.show()
        binding.crmProgress.hide()
        syncing = false
    }

    override fun onStart() {
        super.onStart()
        // renderStatus drops statuses while the fragment is below STARTED, so an interrupted sync
        // is polled again here.
        if (syncing) {
            viewModel.pollCrmSyncStatus()
        }
    }

    override fun onStop() {
        super.onStop()
        if (syncing) {
            // Cancels the queued poll so it does not fire while the fragment is stopped; onStart
            // issues a fresh one.
            handler.removeCallbacks(resyncRunnable)
        }
    }

    private val resyncRunnable = Runnable {
        triggerSync()
    }

    private fun renderStatus(status: SyncStatus) {
        // Statuses arriving while stopped are dropped entirely, including the scheduling of the
        // next poll.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        binding.crmSyncLabel.text = getString(
            when (status.syncState) {
            SyncState.ERROR -> R.string.crm_error
            SyncState.SYNCING -> R.string.crm_syncing
            else -> R.string.crm_synced
            },
            status.crmType.label?.resolveLabel(requireContext()) ?: ""
        )
        binding.crmSyncDate.text =
                when (status.syncState) {
                    SyncState.ERROR -> getString(R.string.crm_could_not_sync)
                    else -> status.lastSyncDate?.format().orDefault { getString(R.string.never) }
                }

        // Both Surefire variants share one icon; every other type shows the generic person icon.
        val resourceId = when (status.crmType) {
            ProviderType.SUREFIRE_REST, ProviderType.SUREFIRE ->  R.drawable.surefire_icon
            ProviderType.TOTAL_EXPERT -> R.drawable.total_expert_logo
            else -> R.drawable.sn_icon_person
        }
        binding.crmSyncIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), resourceId))

        // Keep polling while the sync is still running and the deadline has not passed
        if (status.syncState == SyncState.SYNCING && lastSyncDeadline > System.currentTimeMillis() - 5 * 1000) {
            // Polls every five seconds until five seconds past lastSyncDeadline: with a click at
            // t=0 the deadline is 300000 ms, so at 302000 polling continues (300000 > 297000) and
            // at 306000 it stops.
            handler.postDelayed(resyncRunnable, 5 * 1000)
        } else {
            // Also reached for error or synced states and once the time window has passed, even if
            // the server still reports SYNCING.
            finishSync()
        }
    }

    fun setSyncStatusListener(listener: ((SyncStatus) -> Unit)?) {
        syncStatusListener = listener
    }

    companion object {
        /**
         * The listener is set directly on the instance, and the arguments Bundle stays empty.
         */
        fun create(syncStatus: ((SyncStatus) -> Unit)): CrmSyncFragment {
            val fragment = CrmSyncFragment()
            val args = Bundle()
            fragment.setSyncStatusListener(syncStatus)
            fragment.arguments = args
            return fragment
        }
    }
}
