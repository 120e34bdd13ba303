/*
 * Drives a multi-page form inside a ViewPager. The activity-scoped view model holds the selected
 * form, the current page (statusCode) and a phase value (pendingCount). Every navigation path
 * (Back, Next, Finish, user swipes and deep-link jumps) funnels into setPage, which validates
 * forward moves and writes the resulting page back to the view model. An observer on that page
 * value then moves the pager and refreshes the progress bar and buttons. Deep-link query
 * parameters are read once in onViewCreated, kept in fields and consumed by onFormReady. Past the
 * last page the fragment shows a review panel or hands off to showCurrentForm, depending on
 * reviewMode.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.CustomFormBinding
import app.di.AppInjector
import app.loans.injection.PageTransformer
import app.json2.DateParser
import app.loanform.LoanForm
import app.loanform.NotificationViewModel
import javax.inject.Inject
import logging.Logger
import app.form.FormValidatorRegistry

/**
 * Base fragment for all custom application forms.
 */
abstract class AbstractCustomFormFragment : SNFragment() {
  /**
   * When true, moving past the last page opens the review panel instead of calling
   * showCurrentForm, and Finish stays hidden until that panel is visible.
   */
  private var reviewMode: Boolean = false

  /**
   * Activity-scoped view model holding the current form and page state.
   */
  val formViewModel: NotificationViewModel by activityViewModels()

  /**
   * Populated through inject(appComponent); reading it before injection throws
   * UninitializedPropertyAccessException.
   */
  @Inject lateinit var validationManager: FormValidatorRegistry

  open val isNavigationEnabled: Boolean = true

  /**
   * Binding for the shared form layout.
   */
  protected lateinit var binding: CustomFormBinding

  /**
   * Page jump requested from an external intent, if any.
   */
  private var pageNumber: Int? = null

  /**
   * Phase jump requested from an external intent, if any.
   */
  private var phaseNumber: Int? = null

  /**
   * Form value key used for deep-link style preload behavior.
   */
  private var setKey: String? = null

  /**
   * Value applied for [setKey] when an external link requests preload.
   */
  private var setValue: String? = null

  /**
   * Acts as a toggle: if the review panel is already up, the user is finishing from review and the
   * form goes to showCurrentForm; otherwise the pager is swapped for the panel, subclasses bind
   * it, and the buttons are recomputed so Finish appears.
   */
  private fun showReview() {
    val form = formViewModel.selectedItem ?: return

    if (binding.finalReviewPage.visibility == View.VISIBLE) {
      showCurrentForm(form)
      return
    }

    // Hide keyboard and hide current pager
    hideKeyboard()
    binding.pager.visibility = View.GONE

    // Show review page
    binding.finalReviewPage.visibility = View.VISIBLE
    binding.finalReviewHeader.visibility = View.VISIBLE

    // Let subclasses bind the review content
    onFinalReviewBound(R.id.final_review_page, form)

    // Update progress bar and buttons
    updateProgress(formViewModel.statusCode)
  }

  /**
   * The bar shows (page + 1) / pageCount as a percentage, e.g. page 2 of 5 gives 3/5 = 60; with
   * fewer than two pages it is INVISIBLE, keeping its layout space. Next shows while another
   * visible page follows or no form is loaded; otherwise Finish shows, except in review mode
   * before the panel is up, where Next leads into it.
   */
  private fun updateProgress(page: Int) {
    val numPages = formViewModel.selectedItem?.getPageCount(formViewModel.pendingCount) ?: 0
    val hasNext = formViewModel.selectedItem != null && formViewModel.selectedItem!!.hasNextPage(formViewModel.pendingCount, page)

    if (numPages < 2) {
      binding.progressBar.visibility = View.INVISIBLE
    } else {
      binding.progressBar.visibility = View.VISIBLE
      val pct = (((page + 1).toDouble() / numPages) * 100).toInt()
      binding.progressBar.progress = pct
    }

    if (numPages == 0 || hasNext) {
      binding.btnFinish.visibility = View.GONE
      binding.btnNext.visibility = View.VISIBLE
    } else {
      if (reviewMode == true && binding.finalReviewPage.visibility != View.VISIBLE) {
        binding.btnFinish.visibility = View.GONE
        binding.btnNext.visibility = View.VISIBLE
      } else {
        binding.btnFinish.visibility = View.VISIBLE
        binding.btnNext.visibility = View.GONE
      }
    }
  }

  override fun inject(appComponent: AppInjector) {
    appComponent.inject(this)
  }

  /**
   * Builds view binding for shared form container.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = CustomFormBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Wires pager adapter, lifecycle observers, and navigation controls.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val adapter = CustomFormAdapter(childFragmentManager)

    // Collect any deep link parameters on first creation only
    if (savedInstanceState == null) {
      // Non-numeric page_number or phase_number values are dropped, while set_key and set_value
      // are kept as given, possibly null. All four wait in fields until onFormReady consumes them.
      val data = requireHostActivity().intent.data
      if (data != null) {
        val pageNumStr = data.getQueryParameter("page_number").orEmpty()
        if (!pageNumStr.isNullOrEmpty() && DateParser.isNumeric(pageNumStr)) {
          pageNumber = pageNumStr.toInt()
        }
        val phaseNumStr = data.getQueryParameter("phase_number").orEmpty()
        if (!phaseNumStr.isNullOrEmpty() && DateParser.isNumeric(phaseNumStr)) {
          phaseNumber = phaseNumStr.toInt()
        }
        setKey = data.getQueryParameter("set_key")
        setValue = data.getQueryParameter("set_value")
      }
    }

    // Special deep-link routing: page 123 opens the full profile screen.
    if (pageNumber == null || pageNumber != 123) {
      binding.pager.setPageTransformer(true, PageTransformer())
      binding.pager.adapter = adapter
      // Only user swipes reach setPage; currentItem changes made by the status observer below are
      // filtered out by PageChangeListener.
      binding.pager.addOnPageChangeListener(PageChangeListener(::setPage))
      // Stops the pager restoring its own saved position, so the page always comes from the view
      // model.
      binding.pager.isSaveFromParentEnabled = false
      binding.btnBack.setOnClickListener { onBackClick() }
      binding.btnNext.setOnClickListener { navigateNext() }
      binding.btnFinish.setOnClickListener { navigateNext() }

      // Initialize shared page state.
      formViewModel.postStatusCode(0)
      // With the status reset just above, each new view starts at page 0 and phase 0 in the
      // activity-shared view model.
      formViewModel.postPendingCount(0)

      // Recomputes the adapter's page count for the current phase, then re-applies the current
      // page so the pager and buttons catch up with the new form.
      formViewModel.observeSelectedItem(
        owner = viewLifecycleOwner
      ) { form ->
        Logger.tree.log("Form attached")
        adapter.setPageCount(form?.getPageCount(formViewModel.pendingCount) ?: 0)
        setPage(formViewModel.statusCode)
      }

      // The only place the pager is moved; a null page is treated as 0.
      formViewModel.observeStatusCode(owner = viewLifecycleOwner) { value ->
        binding.pager.currentItem = value ?: 0
        updateProgress(value ?: 0)
      }
    } else {
      // Profile deep link: no local form flow so close immediately.
      val intent = Intent(requireHostActivity(), ProfileActivity::class.java)
      startActivity(intent)
      // Finishing the host right after launching the profile screen leaves no empty form behind
      // it.
      requireHostActivity().finish()
    }
  }

  /**
   * Throws IllegalArgumentException when the host is not an SNAppCompatActivity.
   */
  private fun requireHostActivity(): SNAppCompatActivity {
    return requireActivity() as? SNAppCompatActivity
      ?: throw IllegalArgumentException("Fragment created on wrong activity")
  }

  /**
   * The deep-link fields are copied and cleared before use, so a later call cannot apply them
   * again. With a non-empty set_key, the value is written into the form, phase_number becomes
   * pendingCount, and page_number goes through form.nextVisiblePage. Without a key, page_number is
   * applied as is.
   */
  protected open fun onFormReady(form: LoanForm) {
    formViewModel.selectItem(form)

    // Apply preloaded key/value when route supplied one
    val key = setKey
    val value = setValue
    val pageNum = pageNumber
    val phaseNum = phaseNumber
    setKey = null
    pageNumber = null
    phaseNumber = null
    setValue = null

    if (key != null && !key.isNullOrEmpty()) {
      form.putValue(key, value)
      if (phaseNum != null) {
        formViewModel.pendingCount = phaseNum
      }
      if (pageNum != null) {
        val nextVisiblePage = form.nextVisiblePage(formViewModel.pendingCount, pageNum)
        setPage(nextVisiblePage)
      }
    } else if (pageNum != null) {
      setPage(pageNum)
    }
    // Buttons are refreshed even when no jump was requested, since the newly selected form may
    // change the page count.
    updateProgress(formViewModel.statusCode)
  }

  private fun onBackClick() {
    navigateBack()
  }

  /**
   * Navigate to the previous page - or exit if at first page.
   */
  fun navigateBack() {
    // The page-0 check comes before the review check, so on a one-page form Back closes the
    // activity even while the review panel is shown.
    val currentPage = formViewModel.statusCode ?: 0
    if (currentPage == 0) {
      hideKeyboard()
      requireHostActivity().finish()
      return
    }

    // if review page is visible, go back to last form page
    if (binding.finalReviewPage.visibility == View.VISIBLE) {
      binding.finalReviewPage.visibility = View.GONE
      binding.finalReviewHeader.visibility = View.GONE
      binding.pager.visibility = View.VISIBLE
      // The page value is unchanged while the review panel is up, so setPage takes its no-change
      // path and writes the same page back.
      setPage(currentPage)
      return
    }

    val form = formViewModel.selectedItem ?: return
    val validPage = form.previousVisiblePage(formViewModel.pendingCount, currentPage)
    setPage(validPage)
  }

  /**
   * Navigate to the next page - validate current page first.
   */
  fun navigateNext() {
    // Does nothing when the current page fails validation. On the last page in review mode the
    // first press opens the review panel and the next press, through showReview's toggle, reaches
    // showCurrentForm.
    val currentPage = formViewModel.statusCode ?: 0
    if (validateCurrentPage(currentPage)) {
      val form = formViewModel.selectedItem ?: return
      if (!form.hasNextPage(formViewModel.pendingCount, currentPage)) {
        if (reviewMode == true) {
          showReview()
        } else {
          showCurrentForm(form)
        }
      } else {
        // setPage validates the current page a second time before moving forward.
        setPage(form.nextVisiblePage(formViewModel.pendingCount, currentPage))
      }
    }
  }

  /**
   * Common navigation method used by back/next buttons and page swipes.
   * This ensures consistent validation in all navigation actions.
   * Also used by pager onPageChangeListener to handle swipes.
   */
  protected fun setPage(page: Int) {
    // Get current page before changing
    val currentPage = formViewModel.statusCodeOrNull

    val form = formViewModel.selectedItem

    Logger.tree.log("PAGE_LOG: Requesting navigation: $currentPage -> $page")

    // Skip validation if no change or initial state
    val validPage = if (page == 0 || currentPage == null || currentPage == page) {
      // Page 0, a first write with no current page yet, and a same-page write all bypass
      // validation, so they are never blocked.
      Logger.tree.log("PAGE_LOG: Skipping validation")
      page // No validation needed
    } else if (form != null && page < currentPage) {
      Logger.tree.log("PAGE_LOG: Navigating to previous valid page")
      // Moving backward is always allowed
      form.previousVisiblePage(formViewModel.pendingCount, page + 1)
    } else if (form != null && validateCurrentPage(currentPage) && page > currentPage) {
      // By this branch page > currentPage whenever form is set. Passing page - 1 mirrors the
      // backward case: a jump from 1 to 3 calls nextVisiblePage(phase, 2).
      Logger.tree.log("PAGE_LOG: Navigating to next valid page")
      // Moving forward requires validation
      form.nextVisiblePage(formViewModel.pendingCount, page - 1)
    } else {
      // Reached when validation fails or no form is selected; the current page is written back
      // unchanged.
      Logger.tree.log("PAGE_LOG: Validation failed")
      // Validation failed, stay on current page
      currentPage
    }

    Logger.tree.log("PAGE_LOG: Navigating: $currentPage --> $validPage")
    // Apart from the zero reset in onViewCreated, this is the only write of the page value here,
    // and the status observer moves the pager from it.
    formViewModel.setStatusCode(validPage)
  }

  /**
   * Validates fields on the current page before navigation
   *
   * If there are no validators defined for the page, navigation is allowed.
   *
   * If there are validators defined for the page, only allow navigation if validation passes.
   */
  protected fun validateCurrentPage(currentPage: Int): Boolean {
    // With no validators the check passes and onValidationResult is skipped. Otherwise the
    // registry validates the given page and the subclass is notified whether or not it passed.
    val form = formViewModel.selectedItem ?: return false
    if (validationManager.hasNoValidators()) {
      return true
    }

    // Perform validation using the FormValidatorRegistry
    val isValid = validationManager.validate(currentPage)

    // Let subclass handle UI feedback (like scrolling to invalid fields)
    onValidationResult(form)

    return isValid
  }

  /**
   * Tracks page swipes so we can react only to user intent.
   */
  class PageChangeListener(
    private val pageChangeHandler: (Int) -> Unit
  ) : ViewPager.OnPageChangeListener {
    /**
     * Becomes true when a drag turns into settling and false when settling reaches idle.
     * Programmatic currentItem changes never pass through dragging, so they never reach the
     * handler.
     */
    private var userInitiated = false
    /**
     * -1 matches no scroll state, so the first transition cannot look like drag-to-settle.
     */
    private var lastScrollState = -1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      // No op
    }

    override fun onPageSelected(position: Int) {
      if (userInitiated) {
        pageChangeHandler(position)
      }
    }

    override fun onPageScrollStateChanged(state: Int) {
      if (lastScrollState == ViewPager.SCROLL_STATE_DRAGGING &&
        state == ViewPager.SCROLL_STATE_SETTLING
      ) {
        userInitiated = true
      } else if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING &&
        state == ViewPager.SCROLL_STATE_IDLE
      ) {
        userInitiated = false
      }
      // Stored after the checks so each call compares against the previous state.
      lastScrollState = state
    }
  }

  /**
   * Called after validation is performed, allowing subclasses to handle validation results.
   * For example, they can display error messages and scroll to invalid fields when needed.
   *
   * @param form The loan form that has been validated
   */
  protected abstract fun onValidationResult(form: LoanForm)

  /**
   * Notifies subclasses that the final review page is shown and gives them
   * a chance to bind review content.
   */
  protected open fun onFinalReviewBound(reviewPageId: Int, form: LoanForm) {}

  /**
   * Called when the user moves past the last page of [form].
   */
  protected abstract fun showCurrentForm(form: LoanForm)

  companion object
}
