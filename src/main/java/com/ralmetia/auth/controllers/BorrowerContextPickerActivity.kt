/*
 * Builds a screen where the borrower picks a loan context, redrawing the whole list each time the
 * view model publishes a new list of ContentItem values. onCreate sets up the toolbar and system
 * bars and subscribes to the view model's contexts and loading streams, and onResume asks the view
 * model to reload, so the list is fetched again whenever the screen comes back. renderContexts
 * turns each item into a view through createContextView; a group stores its child views in its
 * viewList, and renderContexts appends them right after the group header, whose click shows or
 * hides them. Tapping a property card may switch the context, updates it and opens HomeActivity;
 * tapping a small button opens the new loan dialog.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.auth.ui.BorrowerContextPickerViewModel
import app.dialog.NewLoanDialog
import app.di.AppInjector
import androidx.core.view.updatePaddingRelative
import app.json2.dpToPx
import app.json2.lazyNone
import app.json2.setImageResourceId
import app.json2.show
import app.loans.DashboardRouter
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.ui.binding2.BorrowerContextPickerActivityBinding
import app.ui.binding2.BorrowerContextPickerGroupBinding
import app.ui.binding2.BorrowerContextTitleBinding
import app.ui.binding2.PropertyCardBinding
import app.ui.binding2.SmallButtonBinding
import auth.ContentItem
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.res.R
import javax.inject.Inject

class BorrowerContextPickerActivity : SNAppCompatActivity() {

    private lateinit var binding : BorrowerContextPickerActivityBinding
    /**
     * Scoped to this activity by viewModels(), so the same view model and its data survive
     * configuration changes.
     */
    private val viewModel : BorrowerContextPickerViewModel by viewModels()

    /**
     * Holds the last dialog created by onProgressChanged, so that it and renderContexts can
     * dismiss it later.
     */
    private var progressDialog: SNProgressDialog? = null

    /**
     * Filled in onSessionReady; as a lateinit property, reading it before injection throws.
     */
    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var myLoanActivityResolver: DashboardRouter

    private val inflater: LayoutInflater by lazyNone { LayoutInflater.from(this) }

    /**
     * Injection fills prefs and myLoanActivityResolver, which are only read later, from click
     * handlers.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BorrowerContextPickerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createMenuBuilder()
            .setTitle(getString(R.string.select_a_loan))
            .setGoBackListener {
                logUtils.logEvent("CONTEXT_PICKER_cancelled")
                onBackPressed()
            }
            .bindToolbar()

        // The back arrow is shown only when the caller sets show_back_arrow to true; without the
        // extra it stays hidden.
        binding.topToolbar.goBackButton.visibility = if (this.intent.getBooleanExtra("show_back_arrow",false) ) View.VISIBLE else View.GONE

        // Status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android R and later the status bar is white, and the light appearance flag makes
            // its icons dark so they stay visible.
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.insetsController?.setSystemBarsAppearance(
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // On O through Q the same look comes from deprecated flags, which also whiten the
            // navigation bar; below O the system bars keep their default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
                window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        logUtils.logEvent("CONTEXT_PICKER_shown")
        // Observers are tied to this activity's lifecycle, so the callbacks run only while it is
        // started.
        viewModel.borrowerContexts.observe(this, ::onContextsChanged)
        viewModel.loading.observe(this, ::onProgressChanged)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from HomeActivity or the
        // new loan dialog.
        viewModel.getBorrowerContextUI()
    }

    private fun onContextsChanged(borrowerContexts: List<ContentItem>){
        renderContexts(borrowerContexts)
    }

    /**
     * A true value creates and shows a new dialog; a false value dismisses the dialog held in
     * progressDialog.
     */
    private fun onProgressChanged(show: Boolean){
        if (show){
            progressDialog = SNProgressDialog.newInstance()
            progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        }else{
            if (progressDialog != null){
                progressDialog?.dismiss()
            }
        }
    }

    fun renderContexts(borrowerContexts: List<ContentItem>){
        // Content has arrived, so the progress dialog is closed here even if the loading stream
        // has not yet sent false.
        progressDialog?.dismiss()
        // Clearing first means a repeated list replaces the old views instead of being appended
        // below them.
        binding.borrowerContextList.removeAllViews()

        for (borrowerContext in borrowerContexts ) {
            createContextView(borrowerContext)?.let {
                binding.borrowerContextList.addView(it)
            }
            // A group's child views follow directly after its header
            if (borrowerContext is ContentItem.ContextGroup) {
                // createContextView, called just above, fills the group's viewList, so this loop
                // must run after that call.
                for (view in borrowerContext.viewList) {
                    binding.borrowerContextList.addView(view)
                }
            }
        }
    }

    /**
     * The when has no else branch, so every ContentItem subtype needs its own branch here.
     */
    fun createContextView(borrowerContext: ContentItem): View {
        return when (borrowerContext) {
            is ContentItem.PropertyCard -> {
                createLoanContextView(borrowerContext)
            }
            is ContentItem.Title -> {
                createHeaderView(borrowerContext)
            }
            is ContentItem.SmallButton -> {
                createActionView(borrowerContext)
            }
            is ContentItem.ContextGroup -> {
                val binding = BorrowerContextPickerGroupBinding.inflate(layoutInflater)

                binding.groupTitle.text = borrowerContext.title

                if (borrowerContext.expanded) {
                    binding.groupIcon.setImageDrawable(getDrawable(R.drawable.sn_icon_chevron_up))
                } else {
                    binding.groupIcon.setImageDrawable(getDrawable(R.drawable.sn_icon_chevron_down))
                }

                // Views from an earlier render of the same group are dropped, so they are not
                // appended twice.
                borrowerContext.viewList.clear()
                for (item in borrowerContext.list) {
                    // Only spacers, cards, buttons and titles are built inside a group; a nested
                    // group falls to else and is skipped.
                    val view = when (item) {
                        is ContentItem.Spacer -> createSpacerView(item)
                        is ContentItem.PropertyCard -> createLoanContextView(item)
                        is ContentItem.SmallButton -> createActionView(item)
                        is ContentItem.Title -> createHeaderView(item)
                        else -> null
                    }

                    view?.let {
                        // Children start out matching the group's state: for example, a collapsed
                        // group with three cards adds three views marked GONE.
                        it.visibility = if (borrowerContext.expanded) View.VISIBLE else View.GONE
                        borrowerContext.viewList.add(it)
                    }
                }

                // The expanded flag lives on the ContentItem itself, and each click flips it, then
                // updates the chevron and every child view.
                binding.root.setOnClickListener {
                    borrowerContext.expanded = !borrowerContext.expanded

                    if (borrowerContext.expanded) {
                        binding.groupIcon.setImageDrawable(getDrawable(R.drawable.sn_icon_chevron_up))
                    } else {
                        binding.groupIcon.setImageDrawable(getDrawable(R.drawable.sn_icon_chevron_down))
                    }

                    for (view in borrowerContext.viewList) {
                        view.visibility = if (borrowerContext.expanded) View.VISIBLE else View.GONE
                    }
                }

                binding.root
            }
            is ContentItem.Spacer -> {
                createSpacerView(borrowerContext)
            }
        }
    }

    fun createLoanContextView(borrowerContext: ContentItem.PropertyCard): View {
        val binding = PropertyCardBinding.inflate(layoutInflater)
        // dpToPx converts the elevation to pixels. The padding values below are passed to
        // the view as they are (pixels).
        binding.root.elevation = 2f.dpToPx(resources).toFloat()
        binding.root.updatePaddingRelative(start = 32, end = 32, bottom = 16)

        binding.propertyCardTitle.text = borrowerContext.title
        binding.propertyCardSubtitle.text = borrowerContext.subtitle
        binding.propertyCardDescription.text = borrowerContext.description

        val alertCount = borrowerContext.alertCount
        // When the count is zero or below, show() is not called and the badge keeps its layout
        // state.
        if (alertCount > 0){
            binding.propertyCardAlertCount.show()
            binding.propertyCardAlertCount.text = alertCount.toString()
            // A null accentColor gives tint 0, which is fully transparent. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, such as a missing '#'.
            binding.propertyCardAlertCount.backgroundTintList = ColorStateList.valueOf(
                borrowerContext.accentColor?.let { Color.parseColor(it) } ?: 0
            )
        }

        binding.propertyCardAccent.backgroundTintList = ColorStateList.valueOf(
            borrowerContext.accentColor?.let { Color.parseColor(it) } ?: 0
        )

        binding.root.setOnClickListener { v -> onContextClicked(borrowerContext, v) }
        return binding.root
    }

    private fun onContextClicked(borrowerContext: ContentItem.PropertyCard, v: View) {
        logUtils.logEvent("CONTEXT_PICKER_context_picked")

        // The context is switched only when the card's sac differs from the stored activation
        // code; the update and navigation below happen in both cases.
        if(borrowerContext.sac != prefs.get(AppPrefKey.ACTIVATION_CODE)) {
            viewModel.switchContext(borrowerContext)
        }

        viewModel.updateBorrowerContext(borrowerContext.toBorrowerContext())
        val intent = Intent(this, HomeActivity::class.java)
        // The extra tells HomeActivity that it was opened from this picker.
        intent.putExtra("FROM_CONTEXT_PICKER", true)
        // This activity is not finished, so going back returns here and onResume reloads the list.
        startActivity(intent)
    }

    fun createActionView(borrowerContext: ContentItem.SmallButton): View {
        val binding = SmallButtonBinding.inflate(layoutInflater)
        binding.root.elevation = 2f.dpToPx(resources).toFloat()
        binding.root.updatePaddingRelative(start = 32, end = 32, bottom = 16)

        binding.text.text = borrowerContext.title
        // Resource names cannot contain '-', so an icon name such as "new-loan" is looked up as
        // "new_loan". getIdentifier returns 0 when nothing matches, and the button shows no icon.
        val identifier: Int = resources.getIdentifier(
            borrowerContext.icon?.replace('-', '_') ?: "",
            "drawable", packageName)
        if (identifier != 0) binding.icon.setImageResourceId(identifier)
        // Every small button opens the new loan dialog, whatever its title or icon.
        binding.root.setOnClickListener { v -> onNewLoanClicked(v) }
        return binding.root
    }

    private fun onNewLoanClicked(v: View) {
        logUtils.logEvent("CONTEXT_PICKER_new_loan_app")
        NewLoanDialog.create(this, myLoanActivityResolver).show()
    }

    fun createSpacerView(borrowerContext: ContentItem.Spacer): View {
        val view = View(this )
        // minimumHeight is in pixels and toInt() truncates, so a space of 12.7 gives a 12-pixel
        // gap.
        view.minimumHeight = borrowerContext.space.toInt()
        return view
    }

    fun createHeaderView(borrowerContext: ContentItem.Title): View {
        val binding = BorrowerContextTitleBinding.inflate(layoutInflater)
        // Headers have no elevation and no click listener, unlike cards and buttons.
        binding.root.updatePaddingRelative(start = 32, end = 32, bottom = 16)

        binding.titleText.text = borrowerContext.title
        return binding.root
    }

}
