/*
 * Runs a multi-page form in a ViewPager, keeping the current page in the view model's status code
 * and the phase in pendingCount. onCreate wires the pager, buttons and observers, and every move
 * goes through setPage, which validates forward moves with canAdvance and writes the status code.
 * The status observer then moves the pager and refreshes progress and buttons. Subclasses supply
 * the form through onFormLoaded and handle save and submit, while launch-URI values captured in
 * onCreate wait in fields until onFormLoaded applies them once.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.ralmetia.loans.client.s__27013.R.id as ViewIds
import app.form.FormValidatorRegistry
import app.json2.DateParser
import app.loanform.CustomFormFieldDef
import app.loanform.LoanForm
import app.loanform.NotificationViewModel
import app.loans.injection.PageTransformer
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject
import logging.Logger

abstract class AbstractCustomFormActivity : SNAppCompatActivity()  {

    companion object

    @Inject lateinit var validationManager: FormValidatorRegistry

    private val navigationEnabled = true
   val viewModel: NotificationViewModel by viewModels()

    /**
     * Launch-URI values are held here until onFormLoaded consumes them and resets them to null.
     */
    private var pendingSetKey: String? = null
    private var pendingSetValue: String? = null
    private var pageNumber: Int? = null
    private var phaseNumber: Int? = null
    /**
     * When true, finishing the last page opens the review screen instead of submitting directly.
     */
    private var reviewMode = false

    protected val currentForm: LoanForm?
        get() = viewModel.selectedItem

    /**
     * Works as a two-step toggle: the first call swaps the pager for the review layout, and a call
     * while the review is already visible submits the form.
     */
    private fun showReview() {
        viewModel.selectedItem?.apply {
            val reviewScreen = requireViewById<LinearLayout>(ViewIds.finalReviewPage)
            val vp = requireViewById<ViewPager>(ViewIds.pager)
            val title = requireViewById<TextView>(ViewIds.reviewTitle)

            // forward path
            if (reviewScreen.visibility != View.VISIBLE) {
                hideKeyboard()

                vp.visibility = View.GONE
                reviewScreen.visibility = View.VISIBLE
                title.visibility = View.VISIBLE

                onShowPage(R.id.final_review_page, this)
                updateProgress(viewModel.statusCode)

            } else {
                // already on the review page: submit
                onFormSubmit(this)
            }
        }
    }

    private fun updateProgress(page: Int) {
        // Both values depend on the phase in pendingCount, so changing the phase can change the
        // page count and which page is last.
        val totalPages = viewModel.selectedItem?.getPageCount(viewModel.pendingCount) ?: 0
        val hasNextPage = viewModel.selectedItem?.hasNextPage(viewModel.pendingCount, page) ?: false

        // progress
        if (totalPages < 2) { // no need for progress
            requireViewById<SNProgressBar>(ViewIds.progress).visibility = View.INVISIBLE
        } else {
            requireViewById<SNProgressBar>(ViewIds.progress).visibility = View.VISIBLE
            requireViewById<SNProgressBar>(ViewIds.progress).progress = (((page + 1).toDouble() / totalPages.toDouble()) * 100).toInt()
        }

        // buttons
        if (totalPages == 0 || !hasNextPage) {
            requireViewById<TextView>(ViewIds.saveButton).visibility = View.GONE
            requireViewById<TextView>(ViewIds.onDoneButton).visibility = View.VISIBLE
        } else {
            // In review mode, done replaces save on every page until the review screen is showing.
            if (reviewMode && requireViewById<LinearLayout>(ViewIds.finalReviewPage).visibility != View.VISIBLE) {
                requireViewById<TextView>(ViewIds.saveButton).visibility = View.GONE
                requireViewById<TextView>(ViewIds.onDoneButton).visibility = View.VISIBLE
            } else {
                requireViewById<TextView>(ViewIds.saveButton).visibility = View.VISIBLE
                requireViewById<TextView>(ViewIds.onDoneButton).visibility = View.GONE
            }
        }
    }

    private fun goBack() {
        onBackPressed()
    }

    fun goNext() {
        val currentPage = viewModel.statusCode
        // The current page must pass validation before anything happens, so an invalid page blocks
        // both submit and review.
        if (canAdvance(currentPage)) {
            viewModel.selectedItem?.apply {
                if (!hasNextPage(viewModel.pendingCount, currentPage)) {
                    if (this@AbstractCustomFormActivity.reviewMode) {
                        showReview()
                    } else {
                        onFormSubmit(this)
                    }
                } else {
                    val nextPage = nextVisiblePage(viewModel.pendingCount, currentPage)
                    setPage(nextPage)
                }
            }
        }
    }

    open fun isNavigationEnabled(): Boolean {
       return navigationEnabled
    }

    override fun onBackPressed() {
        val currentPage = viewModel.statusCode

        // Page 0 leaves the activity; otherwise back first closes the review screen, and only then
        // steps to earlier pages.
        if (currentPage == 0) {
            hideKeyboard()
             super.onBackPressed()

         } else if (requireViewById<LinearLayout>(ViewIds.finalReviewPage).visibility == View.VISIBLE) {

            requireViewById<LinearLayout>(ViewIds.finalReviewPage).visibility = View.GONE
            requireViewById<TextView>(ViewIds.reviewTitle).visibility = View.GONE
            requireViewById<ViewPager>(ViewIds.pager).visibility = View.VISIBLE

            // The target equals the current page, so setPage skips validation and just rewrites
            // the same status code.
            setPage(currentPage)

        } else {
            viewModel.selectedItem?.apply {
                // The result goes through setPage's backward branch, which looks up the previous
                // visible page again.
                setPage(previousVisiblePage(viewModel.pendingCount, currentPage))
            }
        }
    }

    open fun onFieldDefined(def: CustomFormFieldDef) {

    }

    protected open fun onShowPage(pageId: Int, form: LoanForm) {

    }

    protected open fun onCloseClicked(view: View) {
        finish()
    }

    protected abstract fun onFormSaved(form: LoanForm)
    protected abstract fun onFormSubmit(form: LoanForm)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.custom_form)

         val adapter = CustomFormAdapter(supportFragmentManager)

        // Intent extras give the starting page and phase, defaulting to 0 when absent.
        val disPhase = intent.getIntExtra("phase_number", 0)
        val disPage = intent.getIntExtra("page_number", 0)

         // process URI parameters
        if (savedInstanceState == null) {
            intent.data?.apply {
                val page = this.getQueryParameter("page_number") ?: ""
                if (!page.isBlank() && DateParser.isValidNumber(page)) {
                    pageNumber = page.toInt()
                }
                val phase = this.getQueryParameter("phase_number") ?: ""
                if (!phase.isBlank() && DateParser.isValidNumber(phase)) {
                    phaseNumber = phase.toInt()
                }

                pendingSetKey = this.getQueryParameter("set_key")
                pendingSetValue = this.getQueryParameter("set_value")
            }
        }

        // A URI page number of 123 skips the form entirely and opens ProfileActivity in its place.
        if (pageNumber == null || pageNumber != 123) {

            val pager = requireViewById<ViewPager>(ViewIds.pager)

            pager.setPageTransformer(true, PageTransformer())

            pager.adapter = adapter

            // Swipes are routed through setPage, so a user swipe is validated like a button press.
            val pl = PageChangeListener(::setPage)

            requireViewById<ViewPager>(ViewIds.pager).addOnPageChangeListener(pl)

            requireViewById<TextView>(ViewIds.backButton).setOnClickListener { goBack() }
            requireViewById<TextView>(ViewIds.onDoneButton).setOnClickListener { goNext() }
            requireViewById<TextView>(ViewIds.saveButton).setOnClickListener { goNext() }

            // The close button takes the top bar's back arrow's place, which nothing here listens to.
            requireViewById<ImageButton>(ViewIds.goBackButton).visibility = View.GONE
            requireViewById<ImageButton>(ViewIds.profileButton).visibility = View.VISIBLE
            // The profile button serves as the close button and calls onCloseClicked, which
            // finishes the activity by default.
            requireViewById<ImageButton>(ViewIds.profileButton).setOnClickListener { view -> onCloseClicked(view) }
            requireViewById<ImageButton>(ViewIds.helpButton).visibility = View.GONE

            // Page and phase are set before the observers are registered, so the first observed
            // values are the intent's.
            viewModel.setStatusCode(disPage)
            viewModel.pendingCount = disPhase

            viewModel.observeStatusCode(this) {
                // A null status code is treated as page 0.
                pager.setCurrentItem(it?: 0)
                updateProgress(it?: 0)
            }

            viewModel.observeSelectedItem(this) {
                Logger.log("Form attached")
                // The adapter's page count follows the newly selected form and current phase;
                // re-running setPage then aligns the pager with it.
                adapter.setPageCount(it?.getPageCount(viewModel.pendingCount) ?: 0)
                setPage(viewModel.statusCode)
            }

        } else {
            // goto profile page
            val intnt = Intent(this, ProfileActivity::class.java)
            startActivity(intnt)
            finish()
        }
    }

    protected fun setPage(pageNumber: Int) {
        val currentPage = viewModel.statusCodeOrNull
        val form = viewModel.selectedItem

        var nextPage = pageNumber
        Logger.log("PAGE_LOG: Requesting navigation: $currentPage -> $nextPage")

        // Validation is skipped when going to page 0, when there is no current page yet, or when
        // the page does not change.
        if (nextPage != 0 && currentPage != null && currentPage != nextPage) {
            if (form != null && nextPage < currentPage) { // BACKWARD
                Logger.log("PAGE_LOG: Navigating to previous valid page")
                // The search for a visible page starts from nextPage + 1.
                nextPage = form.previousVisiblePage(viewModel.pendingCount, nextPage + 1)
            } else if (form != null && canAdvance(currentPage) && nextPage > currentPage) { // FORWARD

                Logger.log("PAGE_LOG: Navigating to next valid page")
                nextPage = form.nextVisiblePage(viewModel.pendingCount, nextPage - 1)

            } else {
                Logger.log("PAGE_LOG: Validation failed")
                nextPage = currentPage
            }
        } else {
            Logger.log("PAGE_LOG: Skipping validation")
        }

        Logger.log("PAGE_LOG: Navigating: $currentPage --> $nextPage")
        viewModel.setStatusCode(nextPage)
    }

    /**
     * Selecting the form comes first so that setPage and updateProgress below see it.
     */
    protected open fun onFormLoaded(form: LoanForm) {
        viewModel.selectItem(form)

        val key = pendingSetKey
        val value = pendingSetValue
        val pagex = pageNumber
        val phasex = phaseNumber

        // The pending values are cleared before use, so a later onFormLoaded call does not apply
        // them again.
        pendingSetKey = null
        pageNumber = null
        phaseNumber = null
        pendingSetValue = null

        // apply the value requested by the launch URI
        if (key != null && !key.isBlank()) {
            // With a key present, the phase is applied before the page so that nextVisiblePage
            // sees the new phase.
            form.putValue(key, value)

            if (phasex != null) {
                viewModel.pendingCount = phasex
            }
            if (pagex != null) {
                setPage(form.nextVisiblePage(viewModel.pendingCount, pagex))
            }
        } else if (pagex != null) { // load requested page
            // Without a key, the requested page goes straight to setPage and is validated against
            // the current page.
            setPage(pagex)
        }

        updateProgress(viewModel.statusCode)
    }

    protected fun canAdvance(currentPage: Int): Boolean {
        // With no form, moving forward is never allowed.
        val form = viewModel.selectedItem ?: return false

        // When no validators are registered, this returns early without calling onFormSaved.
        if (validationManager.hasNoValidators()) {
            return true
        }
        val result = validationManager.validate(currentPage)
        // The form is saved after every validation, whether or not it passed.
        onFormSaved(form)
        return result
    }

    /**
     * Forwards a page selection to the handler only while a user-driven scroll is settling, so
     * programmatic setCurrentItem calls from the status observer are not sent back into setPage.
     */
    class PageChangeListener(private val handler: (Int) -> Unit): ViewPager.OnPageChangeListener {
        private var userScrolling = false
        /**
         * The value -1 means no scroll state has been seen yet.
         */
        private var lastState = -1

        override fun onPageSelected(position: Int) {
            if (userScrolling) {
                handler(position)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

        override fun onPageScrollStateChanged(state: Int) {
            // ViewPager states 1, 2 and 0 are dragging, settling and idle, so a drag followed by
            // settling marks a user swipe until the pager goes idle.
            if (lastState == 1 && state == 2) {
                userScrolling = true
            } else if (lastState == 2 && state == 0) {
                userScrolling = false
            }
            lastState = state
        }
    }
}
