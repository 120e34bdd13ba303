/*
 * Runs a multi-page partner flow in a ViewPager driven by PartnerViewModel. onCreate passes the
 * intent's share request to the view model, loads the partner from the intent's contact reference,
 * and installs the pager adapter only after that load succeeds. The view model's page index
 * LiveData either moves the pager or finishes the activity. Back presses step to the previous page
 * before leaving, and the set of pages depends on the allowCreatePartnerLinks permission.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui.binding2.PartnerFlowActivityBinding
import app.di.AppInjector
import app.stats.AnalyticsTracker as ErrorReporter
import javax.inject.Inject
import app.loans.LoanRepository as LoansSummary
import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts.ContactRepository
import app.contacts4.ProfileProvider
import share.ShareRequest
import contacts2.PartnerViewModel

class PartnerFlowActivity : SNAppCompatActivity() {
    companion object

    @Inject lateinit var contactRepository: ContactRepository
    @Inject lateinit var partnerService: LoansSummary
    @Inject lateinit var profileProvider: ProfileProvider
    @Inject lateinit var errorReporter: ErrorReporter
    private val viewModel by viewModels<PartnerViewModel>()
    private lateinit var binding: PartnerFlowActivityBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 444 finishes this activity only on RESULT_OK; other results for that
            // code are ignored, and all other codes go to the superclass.
            444 -> if (resultCode == Activity.RESULT_OK) {
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        // Back first asks the view model to step back, and default back handling runs only when it
        // reports false.
        if (!viewModel.previousPage()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartnerFlowActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        viewModel.contactFilter = intent.getParcelableExtra<ShareRequest>("SHARE_EXTRA")

        viewModel.pageIndexLive.observe(this) { newTab ->
            // Moving past the last page ends the flow
            if (newTab == viewModel.maxPartners) {
                hideKeyboard()
                finish()
            } else if (newTab != null) {
                binding.pager.adapter?.notifyDataSetChanged()
                binding.pager.currentItem = newTab
                hideKeyboard()
            }
        }

        binding.closeButton.setOnClickListener {
            hideKeyboard()
            finish()
        }

        addDisposable(
            viewModel.loadPartner(intent.getParcelableExtra<ContactRef>("CONTACT_ID"))
                .subscribe(
                    this::setupPager,
                    this::reportError,
                )
        )
    }

    private fun setupPager(partnerContact: Contact.PartnerContact) {
        // The permission is read once here, so the page set stays fixed for the lifetime of this
        // adapter.
        binding.pager.adapter = PartnerPagerAdapter(supportFragmentManager, userPermissions.hasPermission("allowCreatePartnerLinks"))
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    inner class PartnerPagerAdapter constructor(
        fragmentManager: FragmentManager,
        private val allowCreatePartnerLinks: Boolean,
    ) : FragmentPagerAdapter(fragmentManager, 1) {
        override fun getItem(position: Int): Fragment {
            // With the permission, positions 0 to 3 map to fragments 1 to 4. Without it, position
            // 2 shows fragment 4 and fragment 3 is skipped. Any other position falls back to
            // fragment 1.
            return if (allowCreatePartnerLinks) {
                when (position) {
                    0 -> PartnerFlowFragment1()
                    1 -> PartnerFlowFragment2()
                    2 -> PartnerFlowFragment3()
                    3 -> PartnerFlowFragment4()
                    else -> PartnerFlowFragment1()
                }
            } else {
                when (position) {
                    0 -> PartnerFlowFragment1()
                    1 -> PartnerFlowFragment2()
                    2 -> PartnerFlowFragment4()
                    else -> PartnerFlowFragment1()
                }
            }
        }

        override fun getCount(): Int {
            // The page count comes from the view model, and the observer above also uses this
            // value as the index that finishes the flow.
            return viewModel.maxPartners
        }

        override fun getItemPosition(item: Any): Int {
            (item as PartnerFlowFragment).refreshLayout()
            // Each fragment refreshes itself here, and the superclass result keeps it at its
            // position instead of recreating it.
            return super.getItemPosition(item)
        }
    }
}
