/*
 * Hosts a tabbed screen for up to two borrowers. It reads a loan reference from the launching
 * intent and hands it to the view model. When the view model emits its borrower list, it builds
 * one pager page and one tab per kept borrower. Each page is a VOIEPageFragment that receives only
 * its position, and child screens reach that page through AbstractVOIEFragment. Errors from the
 * view model's state stream open one of two dialogs: one finishes the activity when it closes, the
 * other leaves the screen open.
 */
package com.ralmetia.verification.controllers

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.api2.ViewIds
import app.di.AppInjector
import ui.CustomType
import app.json2.DimensionUtils
import ui.applyCardElevation
import app.loan.LoanReference
import app.menu.AppMessenger
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEStateData
import verification.controllers.VOIEViewModel

class VOIEActivity : SNAppCompatActivity() {

    /**
     * Created through the activity-scoped viewModels delegate, so the same instance survives
     * configuration changes and keeps the owner set in onCreate.
     */
    private val viewModel: VOIEViewModel by viewModels()
    lateinit var viewBinding: AppMessenger
    /**
     * Assigned only in setupBorrowerTabs and holds one or two entries. Reading it before then
     * throws, so the adapter that reads it is created after the assignment.
     */
    lateinit var borrowerList: List<VOIEBorrower>
    /**
     * Both faces load lazily on first use. The bold face marks the selected tab's name, and the
     * regular face marks an unselected one.
     */
    private val regularTypeface: Typeface by CustomType.lazyFont(this, R.font.barlow_regular)
    private val boldTypeface: Typeface by CustomType.lazyFont(this, R.font.barlow_bold)

    /**
     * Dismissing or cancelling this dialog finishes the activity.
     */
    @Suppress("DEPRECATION")
    fun showErrorDialog(message: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.err)
        builder.setMessage(message ?: getString(R.string.something_went_wrong))
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        // Pressing OK dismisses the dialog, and back or an outside tap cancels it, so every way of
        // closing it ends in finish.
        builder.setOnDismissListener {
            finish()
        }
        builder.setOnCancelListener {
            finish()
        }
        builder.create()
        builder.show()
    }

    /**
     * This Dialog does not finish the activity.
     */
    @Suppress("DEPRECATION")
    fun showSimpleErrorDialog(message: String?) {
        // Same title and null-message fallback as showErrorDialog, but with no dismiss or cancel
        // listener attached.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.err)
        builder.setMessage(message ?: getString(R.string.something_went_wrong))
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create()
        builder.show()
    }

    fun setupBorrowerTabs(borrowers: List<VOIEBorrower>) {
        // An empty list counts as a load failure. The finishing dialog opens, and the loading
        // layout stays visible.
        if (borrowers.isEmpty()) {
            showErrorDialog(getString(R.string.voie_unable_to_load))
            return
        }
        // The loading layout is swapped for the content layout only once at least one borrower is
        // known.
        this.findViewById<LinearLayout>(ViewIds.voie_loading_layout).visibility = View.GONE
        this.findViewById<LinearLayout>(ViewIds.voie_content_layout).apply {
            visibility = View.VISIBLE
        }
        // Only the first two borrowers are kept, and the second is dropped when its fullName is
        // null or blank. For example, three borrowers whose second has a blank name give a
        // one-entry borrowerList and a single tab.
        val borrower0 = borrowers.getOrNull(0)
        val borrower1 = borrowers.getOrNull(1)?.takeIf {
            !it.fullName.isNullOrBlank()
        }
        borrowerList = listOfNotNull(borrower0, borrower1)

        findViewById<ViewPager2>(ViewIds.voie_view_pager).apply {
            // Each position gets a fresh VOIEPageFragment. It is passed only its index under
            // VOIE_BORROWER_POSITION, not the borrower object.
            adapter = object : FragmentStateAdapter(this@VOIEActivity) {
                override fun createFragment(position: Int): Fragment {
                    return VOIEPageFragment().apply {
                        arguments = bundleOf(
                            "VOIE_BORROWER_POSITION" to position
                        )
                    }
                }

                // Read on each call, so the page count follows borrowerList, which here is 1 or 2.
                override fun getItemCount(): Int = borrowerList.size
            }
        }

        val tabLayout = this.findViewById<TabLayout>(ViewIds.voie_tab_layout)
        // attach runs this callback once per pager page. Position 0 always becomes the borrower
        // tab, and any other position becomes the co-borrower tab.
        TabLayoutMediator(tabLayout, this.findViewById(ViewIds.voie_view_pager)) { tab, position ->
            val tabView = View.inflate(this, R.layout.voie_borrower_tab, null)
            tab.customView = tabView
            // The tab's own padding is cleared, so the card margins set below alone space the tab
            // content.
            tab.view.setPadding(0, 0, 0, 0)
            // The first tab starts selected, so it gets the bold name and card elevation here,
            // matching what onTabSelected applies later. The other branch sets elevation to 0,
            // matching onTabUnselected.
            if (position == 0) {
                tabView.findViewById<TextView>(ViewIds.voie_borrower_label).text = getString(R.string.borrower)
                tabView.findViewById<TextView>(ViewIds.voie_borrower_name).apply {
                    this.text = borrower0?.fullName
                    this.typeface = boldTypeface
                }
                val layoutParams = (tabView.findViewById<CardView>(ViewIds.voie_card_view).layoutParams as? LinearLayout.LayoutParams)
                layoutParams?.apply {
                    // The outer side gets 8dp and the side facing the other tab gets 4dp, so two
                    // tabs side by side show 4 + 4 = 8dp between their cards.
                    marginStart = DimensionUtils.dpToPx(8f, this@VOIEActivity.resources)
                    marginEnd = DimensionUtils.dpToPx(4f, this@VOIEActivity.resources)
                    topMargin = DimensionUtils.dpToPx(8f, this@VOIEActivity.resources)
                    bottomMargin = DimensionUtils.dpToPx(8f, this@VOIEActivity.resources)
                    run {
                        tabView.findViewById<CardView>(ViewIds.voie_card_view).layoutParams
                    }
                }

                tabView.findViewById<CardView>(ViewIds.voie_card_view).apply {
                    applyCardElevation(this)
                }

                borrower0?.apply {
                    tabView.findViewById<SNUIAvatar>(ViewIds.voie_avatar).apply {
                        // The avatar gets the first and last name with an empty string in the
                        // middle argument.
                        setInitialsState(firstName, "", lastName)
                    }
                }
            } else {
                // With a single kept borrower, the adapter reports one page, so this branch runs
                // only when borrower1 was kept.
                tabView.findViewById<TextView>(ViewIds.voie_borrower_label).text = getString(R.string.coborrower)
                tabView.findViewById<TextView>(ViewIds.voie_borrower_name).apply {
                    this.text = borrower1?.fullName
                }
                val layoutParams = tabView.findViewById<CardView>(ViewIds.voie_card_view).layoutParams as? LinearLayout.LayoutParams
                layoutParams?.apply {
                    marginStart = DimensionUtils.dpToPx(4f, this@VOIEActivity.resources)
                    marginEnd = DimensionUtils.dpToPx(8f, this@VOIEActivity.resources)
                    topMargin = DimensionUtils.dpToPx(8f, this@VOIEActivity.resources)
                    bottomMargin = DimensionUtils.dpToPx(8f, this@VOIEActivity.resources)
                    run {
                        tabView.findViewById<CardView>(ViewIds.voie_card_view).layoutParams
                    }
                }
                tabView.findViewById<CardView>(ViewIds.voie_card_view).elevation = 0f
                borrower1?.apply {
                    tabView.findViewById<SNUIAvatar>(ViewIds.voie_avatar).apply {
                        setInitialsState(firstName, "", lastName)
                    }
                }
            }
        }.attach()

        // Restyles tabs as selection moves. The selected tab gets the bold name and card
        // elevation, the unselected one gets the regular name and a flat card, and reselection
        // changes nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(ViewIds.voie_borrower_name)?.apply {
                    typeface = boldTypeface
                }
                tab?.customView?.findViewById<CardView>(ViewIds.voie_card_view)?.apply {
                    applyCardElevation(this)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(ViewIds.voie_borrower_name)?.apply {
                    typeface = regularTypeface
                }
                tab?.customView?.findViewById<CardView>(ViewIds.voie_card_view)?.apply {
                    elevation = 0f
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either of two extras may hold the loan reference
        val loanIdIntent = this.intent.extras?.get("VOIE_LOAN_ID") as? LoanReference
        // The safe casts turn a missing extra, or one of another type, into null rather than an
        // exception.
        val loanAppIdIntent = this.intent.extras?.get("VOIE_LOAN_APP_ID") as? LoanReference
        // Prefer the loan app id when it is available
        val loanId = loanAppIdIntent ?: loanIdIntent
        // apply returns the non-null reference, so the elvis branch runs only when neither extra
        // held one. In that case the owner is never set, the finishing dialog opens, and the
        // layout below is still inflated.
        loanId?.apply {
            viewModel.setOwner(this)
        } ?: showErrorDialog(getString(R.string.voie_unable_to_load))

        setContentView(R.layout.voie_activity)
        setSupportActionBar(findViewById(ViewIds.voie_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.voie)
        }

        // Each emission of the borrower list calls setupBorrowerTabs again, which builds a new
        // adapter and mediator for the pager.
        viewModel.borrowers.observe(this) { borrowers ->
            setupBorrowerTabs(borrowers)
        }

        // VOIEError opens the dialog that keeps the screen open, and VOIEBreakingError opens the
        // one that finishes the activity. Every other state is ignored here.
        viewModel.observeStates(-1, this) {
            when (it) {
                is VOIEStateData.VOIEError -> {
                    showSimpleErrorDialog(it.errorMessage)
                }
                is VOIEStateData.VOIEBreakingError -> {
                    showErrorDialog(it.errorMessage)
                }
                else -> { }
            }
        }
    }

    /**
     * Injects this activity's dependencies from the component supplied when the session is ready.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    companion object {
        const val MAX_BORROWER_TABS = 8
    }

    /** A form error: the simple dialog, which leaves the screen open. */
    fun showError(message: String?) = showSimpleErrorDialog(message)
}
