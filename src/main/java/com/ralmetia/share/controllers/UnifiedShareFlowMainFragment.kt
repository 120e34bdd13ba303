/*
 * Drives the main page of the share flow, where the user enters a name, email and phone for either
 * a borrower or a partner and sends the share. The view model's shareType picks the role.
 * refreshRoleView runs on resume and on every role or servicer change, and rebuilds the form for
 * that role from the view model. The shared text inputs write back into borrower or partner as the
 * user types. Typing also starts a contact search whose results fill a dropdown, and picking a
 * result either fills the fields or opens a contact selection page. Permissions decide whether a
 * servicer selector and role buttons appear, and validation flags kept in the view model drive the
 * error labels and button states.
 */
package com.ralmetia.share.controllers

import app.auth.PermissionChecker
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.snui.widget.SNUISearchDropdown
import com.ralmetia.snui.widget.SNUISpinner
import app.ui.binding2.ShareSearchItemBinding
import app.ui.binding2.SpinnerIconBinding
import app.ui.binding2.UnifiedShareFlowBinding
import app.share.flow.UnifiedShareFlowMainFragmentDirections
import app.json2.formatPhone
import app.json2.hide
import app.json2.highlightQuery
import app.json2.isNetworkAvailable
import app.json2.isValidEmail
import app.json2.isValidPhone
import app.json2.networkErrorMessage
import app.json2.setHtmlText
import app.json2.show
import app.json2.stripPhoneFormatting
import app.json2.update
import app.api2.ViewIds
import app.loans.RedirectingImageLoader
import app.di.AppInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.menu.AppMessenger
import app.contacts3.LoProfile as User
import share.UserProfile as LogUtilsEntry
import share.ShareFlowViewModel
import share.ShareFlowViewModel.Companion.SearchField
import share.ShareSearchResult
import share.ShareType
import android.widget.Button
import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.LoProfile
import app.ui.binding2.IncludedAgentBinding
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUICircularButton
import com.ralmetia.snui.widget.SNUIInput

class UnifiedShareFlowMainFragment : SNFragment() {

    @Inject
    lateinit var viewModelFactory: RedirectingImageLoader

    @Inject
    lateinit var toaster: AppMessenger

    @Inject
    lateinit var permissions: PermissionChecker

    /**
     * Shared with the activity, so the other fragments of the flow work on the same state, such as
     * the selected partner and the validation flags.
     */
    private val viewModel: ShareFlowViewModel by activityViewModels()

    private lateinit var binding: UnifiedShareFlowBinding

    /**
     * Set in onViewCreated from the context's layout inflater service. The selector options and
     * search rows are inflated with it.
     */
    lateinit var inflater: LayoutInflater

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cache holds views from the previous view hierarchy, so it is emptied before a new
        // one is inflated.
        viewCache.clear()
        binding = UnifiedShareFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding on every resume re-reads the view model, so values chosen on pages opened
        // from here, such as an included partner, show up when the user returns.
        refreshRoleView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Users who share for a servicer get only the selector and role buttons wired up here, and
        // the method returns early. The borrowerOnly, searchResults and currentUser observers
        // below are therefore not registered for them.
        if (permissions.requiresServicer()) {
            setUpSelector()
            // The role buttons start hidden and are shown only when the selected servicer allows
            // partner shares.
            setUpRoleButtons(false)
            setRoleButtonsVisible(viewModel.selectedServicer.value?.allowsPartnerShare ?: false)
            viewModel.selectedServicer.observe(
                viewLifecycleOwner
            ) { sp ->
                onSelectedItemChanged(this@UnifiedShareFlowMainFragment, sp)
            }
            return
        }

        // partnerOnly forces the partner form at once, and refreshRoleView then hides the role
        // buttons.
        if (viewModel.partnerOnly.value == true) {
            viewModel.shareType = ShareType.PARTNER
            refreshRoleView()
        }

        // A true value forces the borrower form. A false value changes nothing.
        viewModel.borrowerOnly.observe(
            viewLifecycleOwner
        ) { flag ->
            onBorrowerFlagChanged(this@UnifiedShareFlowMainFragment, flag)
        }

        // Show role buttons only for users with a cobrand who may create partners
        if (permissions.isLoanOfficer() && permissions.hasPermission("user_has_cobrand") && permissions.hasPermission("allowCreatePartner")) {
            setUpRoleButtons()
        } else {
            // Anyone without those permissions is fixed to the borrower role, and the role buttons
            // are never set up for them.
            viewModel.shareType = ShareType.BORROWER

        }

        viewModel.searchResults.observe(
            viewLifecycleOwner
        ) { searchResults ->
            onSearchResultsChanged(this@UnifiedShareFlowMainFragment, searchResults)
        }

        viewModel.getLOProfile()

        // Each user value, including null, sets borrower.senderEmail and is passed on to
        // updateUser.
        viewModel.currentUser.observe(
            viewLifecycleOwner
        ) { selectedUser ->
            onSelectedUserChanged(this@UnifiedShareFlowMainFragment, selectedUser)
        }

        // Assistants get the selector on top of the full search setup above.
        if (permissions.isAssistant()) {
            setUpSelector()
        }
    }

    /**
     * Views looked up by id, kept until the next onCreateView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun findViewCached(id: Int): View? {
        // getOrPut is inline, so the return inside its lambda leaves this function with null when
        // there is no view or no match. A failed lookup is therefore never cached.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }

    private fun onSearchItemClicked(
        searchDropdown: SNUISearchDropdown,
        thisFragment: UnifiedShareFlowMainFragment,
        item: ShareSearchResult,
        view: View
    ) {
        searchDropdown.closeDropdown()
        thisFragment.applySearchResult(item)
    }

    /**
     * Does nothing unless the user has a servicer selector. Otherwise it shows the progress
     * indicator, header and spinner, asks the view model to load servicers, and rebuilds the
     * spinner from every list the servicers LiveData delivers. populateSelector hides the
     * indicator again.
     */
    private fun setUpSelector() {
        if (!permissions.hasServicerSelector()) {
            return
        }

        binding.progressIndicator.show()

        // Assistants use the binding's views. Everyone else looks up the same ids through
        // findViewCached.
        val header = (if (permissions.isAssistant()) binding.loSelectorHeader else findViewCached(ViewIds.lo_selector_header)) as TextView
        val spinner = (if (permissions.isAssistant()) binding.loSelector else findViewCached(ViewIds.lo_selector)) as SNUISpinner
        header.show()
        spinner.show()
        viewModel.loadServicers()
        viewModel.servicers.observe(
            viewLifecycleOwner
        ) { list ->
            onSelectorListChanged(this@UnifiedShareFlowMainFragment, list)
        }
    }

    /**
     * Picks the servicer to show, draws it as the spinner's selected view, stores it in
     * selectedServicer and in the servicer parameter, and adds one option row per list entry.
     */
    private fun populateSelector(list: List<LogUtilsEntry>) {
        if (!permissions.hasServicerSelector()) {
            return
        }

        val spinner = if (permissions.isAssistant()) binding.loSelector else findViewCached(ViewIds.lo_selector) as SNUISpinner

        //get the selection if it has already been made
        var sp = if (viewModel.selectedServicer.value == null || viewModel.selectedServicer.value!!.allowsPartnerShare) {
            // With no selection, or with a selection that allows partner shares, the choice is the
            // existing selection, else the entry whose id matches the current user's servicer id,
            // else the first entry. An empty list with no selection hides the progress indicator
            // and returns without touching the spinner.
            viewModel.selectedServicer.value ?: list.firstOrNull { l -> l.id == viewModel.currentUser.value?.servicer?.id } ?: list.firstOrNull() ?: run {
                binding.progressIndicator.hide()
                return
            }
        } else {
            // A selection that does not allow partner shares is kept. The list's entry with the
            // same id is preferred, and the stored value is used when there is none.
            val selected = viewModel.selectedServicer.value
            list.firstOrNull { l -> l.id == selected?.id } ?: viewModel.selectedServicer.value!!
        }
        val selectedView = SpinnerIconBinding.inflate(inflater, binding.loSelector, false)
        selectedView.txtLabel.text = "${sp.firstName} ${sp.lastName}"
        selectedView.loUserInfo.setUserInfoState(sp.avatarUrl, Pair(sp.firstName, sp.lastName))
        spinner.setSelectedView(selectedView.root, sp.id)

        // The servicer is stored both in selectedServicer and as the request parameter, so the two
        // always name the same servicer.
        viewModel.selectedServicer.update(sp)
        viewModel.setParameter("servicer", sp.id)

        val viewList = list.map { servicedPartner ->
            val spinnerOption = SpinnerIconBinding.inflate(inflater, binding.loSelector, false)
            spinnerOption.txtLabel.text = "${servicedPartner.firstName} ${servicedPartner.lastName}"
            spinnerOption.loUserInfo.setUserInfoState(servicedPartner.avatarUrl, Pair(servicedPartner.firstName, servicedPartner.lastName))
            // Each option tap goes through onSelectorItemClicked with this entry and updates the
            // same selectedView.
            spinnerOption.root.setOnClickListener { view ->
                onSelectorItemClicked(spinner, selectedView, servicedPartner, this, view)
            }
            spinnerOption.root
        }
        spinner.setOptions(viewList)

        binding.progressIndicator.hide()
    }

    private fun onSelectorListChanged(
        thisFragment: UnifiedShareFlowMainFragment,
        list: List<LogUtilsEntry>
    ) {
        thisFragment.populateSelector(list)
    }

    private fun onSelectedItemChanged(thisFragment: UnifiedShareFlowMainFragment, sp: LogUtilsEntry?) {
        // The role buttons show only when a servicer is selected and it allows partner shares. A
        // servicer that does not allow them sets borrowerOnly and switches to the borrower role. A
        // null servicer gives false for both, so the current role is kept.
        thisFragment.setRoleButtonsVisible(sp != null && sp.allowsPartnerShare)
        thisFragment.viewModel.borrowerOnly.update(sp != null && !sp.allowsPartnerShare)

        if (thisFragment.viewModel.borrowerOnly.value == true) {
            thisFragment.viewModel.shareType = ShareType.BORROWER
        }

        thisFragment.refreshRoleView()
    }

    private fun onBorrowerFlagChanged(thisFragment: UnifiedShareFlowMainFragment, flag: Boolean) {
        if (flag) {
            thisFragment.viewModel.shareType = ShareType.BORROWER

            thisFragment.refreshRoleView()
        }
    }

    private fun onSearchResultsChanged(
        thisFragment: UnifiedShareFlowMainFragment,
        searchResults: List<ShareSearchResult>
    ) {
        // Results go to the input of the field that started the search. Any other searchField
        // drops them.
        when (thisFragment.viewModel.searchField) {
            SearchField.NAME -> thisFragment.showSearchResults(searchResults, thisFragment.binding.shareName)
            SearchField.EMAIL -> thisFragment.showSearchResults(searchResults, thisFragment.binding.shareEmail)
            SearchField.PHONE -> thisFragment.showSearchResults(searchResults, thisFragment.binding.sharePhone)
            else -> Unit
        }
    }

    private fun onSelectedUserChanged(
        thisFragment: UnifiedShareFlowMainFragment,
        selectedUser: User?
    ) {
        // A null user gives an empty senderEmail.
        thisFragment.viewModel.borrower.senderEmail = selectedUser?.email ?: ""
        thisFragment.viewModel.updateUser(selectedUser)
    }

    private fun onSelectorItemClicked(
        spinner: SNUISpinner,
        selectedView: SpinnerIconBinding,
        sp: LogUtilsEntry,
        thisFragment: UnifiedShareFlowMainFragment,
        view: View,
    ) {
        // Repeats the selection steps of populateSelector for the tapped option, then hides the
        // missing-servicer error that onShareButtonClicked may have shown.
        spinner.collapse()
        selectedView.txtLabel.text = "${sp.firstName} ${sp.lastName}"
        selectedView.loUserInfo.setUserInfoState(
            sp.avatarUrl,
            Pair(sp.firstName, sp.lastName)
        )
        selectedView.loUserInfo.show()
        spinner.setSelectedView(selectedView.root, sp.id)
        viewModel.selectedServicer.update(sp)
        viewModel.setParameter("servicer", sp.id)

        if (binding.loSelectorError.visibility == View.VISIBLE) {
            binding.loSelectorError.hide()
        }
    }

    /**
     * Sets labels, icons and click handlers on both role buttons. Both start in their default
     * state, and their visibility follows visible, which is true unless the caller passes false.
     */
    private fun setUpRoleButtons(visible: Boolean = true) {
        binding.btnRoleBorrower.apply {
            label = context.getString(R.string.unified_share_flow_borrower)
            setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.sn_icon_home_door
                )
            )
            setDefault()
            setOnClickListener { view ->
                onBorrowerClicked(this@UnifiedShareFlowMainFragment, view)
            }
        }

        binding.btnRolePartner.apply {
            label = context.getString(R.string.unified_share_flow_partner)
            setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.sn_icon_case
                )
            )
            setDefault()
            setOnClickListener { view ->
                onPartnerClicked(this@UnifiedShareFlowMainFragment, view)
            }
        }

        setRoleButtonsVisible(visible)
    }

    private fun onBorrowerClicked(
        thisFragment: UnifiedShareFlowMainFragment,
        view: View
    ) {
        // Switching role only sets shareType. refreshRoleView then rebuilds the form for the new
        // role.
        thisFragment.viewModel.shareType = ShareType.BORROWER

        thisFragment.refreshRoleView()
    }

    private fun onPartnerClicked(
        thisFragment: UnifiedShareFlowMainFragment,
        view: View
    ) {
        // Same as the borrower button, but selects the partner role before refreshRoleView
        // rebuilds the form.
        thisFragment.viewModel.shareType = ShareType.PARTNER

        thisFragment.refreshRoleView()
    }

    /**
     * Rebuilds the shared inputs for a borrower. The error labels come from the stored borrower
     * flags, the partner buttons are hidden in favour of the share button, and the fields are
     * refilled from viewModel.borrower.
     */
    private fun setUpBorrowerView() {
        setUpBorrowerInputs()

        binding.sharePhoneError.visibility = if (viewModel.borrowerPhoneInvalid) View.VISIBLE else View.GONE
        binding.shareEmailError.visibility = if (viewModel.borrowerEmailInvalid) View.VISIBLE else View.GONE

        binding.btnPrimary.hide()

        binding.partnerSecondaryButton.hide()

        binding.txtShareErrorMessage.apply {
            show()
            text = getString(R.string.borrower_share_prompt_text)
        }

        binding.btnEnroll.apply {
            show()
            // Enabled when the borrower has an email or a phone. Validation later adjusts this
            // through updateShareButtonState.
            isEnabled = !viewModel.borrower.email.isBlank() || !viewModel.borrower.phone.isBlank()
            text = getString(R.string.share_app_button)

            setOnClickListener { view ->
                onShareButtonClicked(this@UnifiedShareFlowMainFragment, view)
            }
        }

        binding.txtEnrollOption.hide()

        val brwrName = "${viewModel.borrower.firstName} ${viewModel.borrower.lastName}"
        // Shows first and last name joined by a space, or nothing when both are blank.
        binding.shareName.setText(if (!viewModel.borrower.firstName.isBlank() || !viewModel.borrower.lastName.isBlank()) { brwrName } else { "" })
        if (!viewModel.borrower.email.isBlank()) {
            // validateEmail(null) reads the field that was just set, so the error label and button
            // state match the stored value.
            binding.shareEmail.setText(viewModel.borrower.email).also {
                validateEmail(null)
            }
        } else {
            binding.shareEmail.setText("")
        }
        if (!viewModel.borrower.phone.isBlank()) {
            binding.sharePhone.setText(viewModel.borrower.phone.formatPhone()).also {
                validatePhone(null)
            }
        } else {
            binding.sharePhone.setText("")
        }

        // A partner can be included by users who need a servicer, when the selected servicer
        // allows partner shares, or by loan officers with a cobrand.
        val includePartner =
            (permissions.requiresServicer() && viewModel.selectedServicer.value?.allowsPartnerShare == true) ||
                (permissions.isLoanOfficer() && permissions.hasPermission("user_has_cobrand"))
        // An already chosen partner is applied and shown as a card that can open agent selection
        // or remove the partner. Assistants have the partner applied without the card. Otherwise
        // the include-partner entry is shown only when includePartner holds.
        if ((viewModel.selectedPartner != null) && (includePartner)) {
            viewModel.applyPartner(viewModel.selectedPartner)
            binding.txtInclude.show()
            binding.shareIncludedAgentView.root.show()
            binding.shareIncludedAgentView.txtUserName.text = viewModel.selectedPartner?.displayName
            binding.shareIncludedAgentView.loUserInfo.setUserInfoState(
                viewModel.selectedPartner?.avatarUrl ?: "",
                Pair(viewModel.selectedPartner?.firstName ?: "", viewModel.selectedPartner?.lastName ?: "")
            )

            binding.shareIncludedAgentView.root.setOnClickListener { view ->
                onIncludedAgentClicked(this@UnifiedShareFlowMainFragment, view)
            }

            binding.shareIncludedAgentView.btnIncludeRemove.setOnClickListener { view ->
                onRemoveAgentClicked(this@UnifiedShareFlowMainFragment, view)
            }
        } else if ((viewModel.selectedPartner != null) && permissions.isAssistant()) {
            viewModel.applyPartner(viewModel.selectedPartner)
        } else {
            binding.shareIncludePartner.visibility = if (includePartner) View.VISIBLE else View.GONE
        }

        // The include-partner entry opens agent selection, whichever branch ran above.
        binding.shareIncludePartner.setOnClickListener { view ->
            onIncludePartnerClicked(this@UnifiedShareFlowMainFragment, view)
        }
    }

    private fun onIncludedAgentClicked(
        thisFragment: UnifiedShareFlowMainFragment,
        view: View
    ) {
        Navigation.findNavController(thisFragment.binding.shareIncludedAgentView.root).navigate(
            R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowAgentSelectionFragment
        )
    }

    private fun onRemoveAgentClicked(
        thisFragment: UnifiedShareFlowMainFragment,
        view: View
    ) {
        // Clears the partner in the view model, then swaps the partner card back for the
        // include-partner entry.
        thisFragment.viewModel.selectedPartner = null
        thisFragment.viewModel.applyPartner()

        thisFragment.binding.shareIncludePartner.show()
        thisFragment.binding.txtInclude.hide()
        thisFragment.binding.shareIncludedAgentView.root.hide()
    }

    private fun onIncludePartnerClicked(
        thisFragment: UnifiedShareFlowMainFragment,
        view: View
    ) {
        Navigation.findNavController(thisFragment.binding.shareIncludePartner).navigate(
            R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowAgentSelectionFragment
        )
    }

    private fun onShareButtonClicked(thisFragment: UnifiedShareFlowMainFragment, view: View) {
        // Checks run in this order: network, then a selected servicer for assistants whose
        // selector is visible, then validateForm. A valid form with both email and phone opens the
        // bottom sheet. Email only or phone only shares directly through that channel.
        if (thisFragment.activity?.isNetworkAvailable() == true) {
            if (thisFragment.permissions.isAssistant()) {
                if (thisFragment.binding.loSelector.visibility == View.VISIBLE) {
                    if (thisFragment.viewModel.selectedServicer.value == null) {
                        thisFragment.binding.loSelectorError.show()
                        return
                    }
                }
            }
            if (thisFragment.validateForm()) {
                if (thisFragment.permissions.isAssistant()) {
                    // Only assistants have the note field, so only they copy it into the borrower.
                    thisFragment.viewModel.borrower.note = thisFragment.binding.edtNote.text
                }
                if (thisFragment.viewModel.borrower.hasEmailAndPhone) {
                    UnifiedShareFlowBottomSheet.show(
                        thisFragment.activity?.supportFragmentManager
                    )
                } else if (thisFragment.viewModel.borrower.hasEmailOnly) {
                    thisFragment.viewModel.shareByEmail()
                } else if (thisFragment.viewModel.borrower.hasPhoneOnly) {
                    thisFragment.viewModel.shareBySms()
                }
            }
        } else {
            thisFragment.toaster.show(thisFragment.activity?.networkErrorMessage() ?: "")
        }
    }

    /**
     * Sets up the name, phone and email inputs for both roles. Each watcher writes to partner or
     * borrower according to shareType at the moment of the change.
     */
    private fun setUpBorrowerInputs() {
        // Name
        binding.shareName.apply {
            show()
            hint = context.getString(R.string.unified_share_flow_name)
            setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable) { }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The last word becomes the last name and the rest the first name. "Mary Ann
                    // Smith" gives "Mary Ann" and "Smith", "Cher" gives "" and "Cher", and an
                    // empty field gives two empty strings.
                    val nameParts = s.toString().split(" ")
                    when (viewModel.shareType) {
                        ShareType.PARTNER -> {
                            viewModel.partner.firstName = nameParts.dropLast(1).joinToString(" ").trim()
                            viewModel.partner.lastName = nameParts.last().trim()
                            // The partner buttons depend on the stored partner values, so this
                            // branch refreshes them after every change.
                            updateButtonsEnabled()
                        }
                        ShareType.BORROWER -> {
                            viewModel.borrower.firstName = nameParts.dropLast(1).joinToString(" ").trim()
                            viewModel.borrower.lastName = nameParts.last().trim()
                        }
                        else -> Unit
                    }

                    // A visible name error is hidden once the field is cleared. Otherwise it stays
                    // until validateName runs on focus change.
                    if (binding.shareNameError.visibility == View.VISIBLE) {
                        binding.shareNameError.visibility = if (s.isBlank()) View.GONE else View.VISIBLE
                    }

                    // Searches only while this field has focus and is not blank. In every other
                    // case the dropdown is closed.
                    if (hasFocus() && !s.isBlank()) {
                        viewModel.searchField = SearchField.NAME
                        viewModel.search(s.toString())
                    } else {
                        this@apply.closeDropdown()
                    }
                }

            })
            // On focus change the button state is refreshed and a non-blank name is validated.
            // Gaining focus repeats the search for the current text.
            setOnFocusChange {
                updateShareButtonState()

                if (!binding.shareName.text.isBlank()) {
                    validateName()
                    if (hasFocus()) {
                        viewModel.searchField = SearchField.NAME
                        viewModel.search(binding.shareName.text)
                    }
                }
            }
        }

        // Phone
        binding.sharePhone.apply {
            show()
            hint = context.getString(R.string.unified_share_flow_phone_number)
            setInputType(InputType.TYPE_CLASS_PHONE)
            setTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable) { }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Digits are stored without formatting, and the same stripped value is used as
                    // the search query.
                    val phoneString = s.toString().stripPhoneFormatting()
                    when (viewModel.shareType) {
                        ShareType.PARTNER -> {
                            viewModel.partner.phone = phoneString
                            updateButtonsEnabled()
                        }
                        ShareType.BORROWER -> {
                            viewModel.borrower.phone = phoneString
                        }
                        else -> Unit
                    }

                    // Once the phone error is visible, every change revalidates, so the label
                    // clears as soon as the number becomes valid.
                    if (binding.sharePhoneError.visibility == View.VISIBLE) {
                        validatePhone(null)
                    }

                    if (hasFocus() && !s.isBlank()) {
                        viewModel.searchField = SearchField.PHONE
                        viewModel.search(phoneString)
                        if (binding.sharePhoneError.visibility == View.VISIBLE) {
                            validatePhone(s.toString())
                        }
                    } else {
                        this@apply.closeDropdown()
                    }
                }
            })
            setOnFocusChange {
                // A non-blank number is reformatted and validated on each focus change. A blank
                // field clears the role's invalid flag and hides its error, since an empty phone
                // is not treated as an error here.
                if (
                    !binding.sharePhone.text.isBlank()
                ) {
                    binding.sharePhone.setText(
                        binding.sharePhone.text.formatPhone()
                    ).also {
                        this@UnifiedShareFlowMainFragment.validatePhone(null)
                    }

                    if (hasFocus()) {
                        viewModel.searchField = SearchField.PHONE
                        viewModel.search(binding.sharePhone.text)
                    }
                } else {
                    when (viewModel.shareType) {
                        ShareType.BORROWER -> viewModel.borrowerPhoneInvalid = false
                        ShareType.PARTNER -> viewModel.partnerPhoneInvalid = false
                        else -> Unit
                    }
                    binding.sharePhoneError.hide()
                    updateShareButtonState()
                }
            }
        }

        // Email
        binding.shareEmail.apply {
            show()
            hint = context.getString(R.string.unified_share_flow_email)
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            setTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable) { }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    when (viewModel.shareType) {
                        ShareType.PARTNER -> {
                            viewModel.partner.email = s.toString()
                            updateButtonsEnabled()
                        }
                        ShareType.BORROWER -> viewModel.borrower.email = s.toString()
                        else -> Unit
                    }

                    // As with the phone, a visible email error makes each change revalidate.
                    if (binding.shareEmailError.visibility == View.VISIBLE) {
                        validateEmail(null)
                    }

                    if (hasFocus() && !s.isBlank()) {
                        viewModel.searchField = SearchField.EMAIL
                        viewModel.search(s.toString())

                        if (binding.shareEmailError.visibility == View.VISIBLE) {
                            validateEmail(s.toString())
                        }
                    } else {
                        this@apply.closeDropdown()
                    }
                }
            })
            setOnFocusChange {
                // A blank email clears the role's invalid flag, so only a non-blank address that
                // fails the check marks the form invalid.
                if (!binding.shareEmail.text.isBlank()) {
                    validateEmail(null)
                    if (hasFocus()) {
                        viewModel.searchField = SearchField.EMAIL
                        viewModel.search(binding.shareEmail.text)
                    }
                } else {
                    when (viewModel.shareType) {
                        ShareType.BORROWER -> viewModel.borrowerEmailInvalid = false
                        ShareType.PARTNER -> viewModel.partnerEmailInvalid = false
                        else -> Unit
                    }
                    binding.shareEmailError.hide()
                    updateShareButtonState()
                }
            }
        }

        // Note
        if (permissions.isAssistant()) {
            // The note field and its description appear only for assistants.
            binding.edtNote.apply {
                hint = context.getString(R.string.note_about_contact)
                show()
                binding.txtNote.show()
            }
        } else {
            binding.edtNote.hide()
            binding.txtNote.hide()
        }
    }

    private fun setRoleButtonsVisible(boolean: Boolean) {
        if (boolean) {
            binding.btnRoleBorrower.show()
        } else {
            binding.btnRoleBorrower.hide()
        }
        if (boolean) {
            binding.btnRolePartner.show()
        } else {
            binding.btnRolePartner.hide()
        }
    }

    /**
     * The partner form reuses the same inputs, which write to viewModel.partner while shareType is
     * PARTNER. It hides the included-partner pieces and the borrower share button, shows the two
     * partner buttons, and refills the fields from viewModel.partner.
     */
    private fun setUpPartnerView() {
        setUpBorrowerInputs()

        binding.sharePhoneError.visibility = if (viewModel.partnerPhoneInvalid) View.VISIBLE else View.GONE
        binding.shareEmailError.visibility = if (viewModel.partnerEmailInvalid) View.VISIBLE else View.GONE

        binding.shareIncludePartner.hide()
        binding.shareIncludedAgentView.root.hide()
        binding.txtInclude.hide()

        binding.txtShareErrorMessage.apply {
            show()
            text = getString(R.string.partner_share_prompt)
        }

        binding.btnEnroll.hide()

        binding.txtEnrollOption.hide()

        binding.btnPrimary.apply {
            show()
            setOnClickListener { view ->
                onPartnerPrimaryClicked(this@UnifiedShareFlowMainFragment, view)
            }
        }

        binding.partnerSecondaryButton.apply {
            show()
            // The secondary button is shown and then hidden again when hideNotifications is set.
            visibility = if (viewModel.hideNotifications) View.GONE else View.VISIBLE
            setOnClickListener { view ->
                onPartnerSecondaryClicked(this@UnifiedShareFlowMainFragment, view)
            }
        }

        val partName =
            "${viewModel.partner.firstName} ${viewModel.partner.lastName}"
        binding.shareName.setText(if (!viewModel.partner.firstName.isBlank()
            || !viewModel.partner.lastName.isBlank()) { partName } else { "" })
        if (!viewModel.partner.email.isBlank()) {
            binding.shareEmail.setText(viewModel.partner.email).also {
                validateEmail(null)
            }
        } else {
            binding.shareEmail.setText("")
        }
        if (!viewModel.partner.phone.isBlank()) {
            binding.sharePhone.setText(
                viewModel.partner.phone.formatPhone()
            ).also {
                validatePhone(null)
            }
        } else {
            binding.sharePhone.setText("")
        }
    }

    private fun onPartnerPrimaryClicked(
        thisFragment: UnifiedShareFlowMainFragment,
        view: View
    ) {
        // A valid partner form opens the share bottom sheet. Without a network connection, only a
        // toast is shown.
        if (activity?.isNetworkAvailable() == true) {
            if (thisFragment.validateForm()) {
                UnifiedShareFlowBottomSheet.show(activity?.supportFragmentManager)
            }
        } else {
            toaster.show(activity?.networkErrorMessage() ?: "")
        }
    }

    private fun onPartnerSecondaryClicked(
        thisFragment: UnifiedShareFlowMainFragment,
        view: View
    ) {
        if (activity?.isNetworkAvailable() == true) {
            if (thisFragment.validateForm()) {
                // For a valid form, isExistingPartner is checked with the partner's email in a
                // coroutine on the fragment's lifecycle scope. A known partner opens the bottom
                // sheet with true, and a new one goes on to the notifications page.
                thisFragment.lifecycleScope.launch {
                    val email = thisFragment.viewModel.partner.email
                    if (thisFragment.viewModel.isExistingPartner(email)) {
                        UnifiedShareFlowBottomSheet.show(activity?.supportFragmentManager, true)
                    } else {
                        Navigation.findNavController(thisFragment.binding.partnerSecondaryButton).navigate(
                            R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowNotificationsFragment2
                        )
                    }
                }
            }
        } else {
            (activity as UnifiedShareFlowActivity).let {
                toaster.show(activity?.networkErrorMessage() ?: "")
            }
        }
    }

    private fun refreshRoleView() {
        // PARTNER shows the role buttons with partner pressed, unless partnerOnly hides them.
        // BORROWER presses borrower unless borrowerOnly hides the buttons, but otherwise leaves
        // their visibility as it was. Either way, the form for that role is rebuilt.
        when (viewModel.shareType) {
            ShareType.PARTNER -> {
                if (viewModel.partnerOnly.value == true) {
                    setRoleButtonsVisible(false)
                } else {
                    setRoleButtonsVisible(true)
                    binding.btnRoleBorrower.setDefault()
                    binding.btnRolePartner.setPressed()
                }

                setUpPartnerView()
            }

            ShareType.BORROWER -> {
                if (viewModel.borrowerOnly.value == true) {
                    setRoleButtonsVisible(false)
                } else {
                    binding.btnRolePartner.setDefault()
                    binding.btnRoleBorrower.setPressed()
                }

                setUpBorrowerView()
            }
            else -> Unit
        }
    }

    private fun validateEmail(string: String?): Boolean {
        // Checks the given text, or the email field when null, stores the opposite of the result
        // in the role's invalid flag, and updates the error label and button state.
        val nonNullString = string ?: binding.shareEmail.text.toString()
        val result = nonNullString.isValidEmail()

        when (viewModel.shareType) {
            ShareType.PARTNER -> viewModel.partnerEmailInvalid = !result
            ShareType.BORROWER -> viewModel.borrowerEmailInvalid = !result
            else -> Unit
        }

        binding.shareEmailError.visibility = if (!result) View.VISIBLE else View.GONE
        updateShareButtonState()
        return result
    }

    /**
     * Starts false, so a borrower form with both email and phone blank never validates. When both
     * are filled, both checks run and refresh their labels, and the form is valid only if both
     * pass.
     */
    private fun validateForm(): Boolean {
        var formIsValid = false
        when (viewModel.shareType) {
            ShareType.PARTNER -> {
                formIsValid = validateName() && validatePhone(null) && validateEmail(null)
            }
            ShareType.BORROWER -> {
                val email = viewModel.borrower.email
                if (!email.isBlank()) {
                    formIsValid = validateEmail(email)
                }
                if (!binding.sharePhone.text.isBlank()) {
                    // Example: a valid phone with an invalid email gives false. With a blank
                    // email, the phone check alone decides.
                    formIsValid = validatePhone(null) && (email.isBlank() || formIsValid)
                }
            }

            else -> Unit
        }
        return formIsValid
    }

    private fun validateName(): Boolean {
        var isValid = true

        // Only partners need a name, and it must contain more than one space-separated part, so
        // "Ann Lee" passes and "Ann" fails. For borrowers this is always valid and the name error
        // is hidden.
        if (viewModel.shareType == ShareType.PARTNER) {
            // Ensure that a full name is entered (first and last)
            isValid = if (!binding.shareName.text.toString().isBlank()) {
                binding.shareName.text.toString().split(" ").size > 1
            } else {
                false
            }
        }

        binding.shareNameError.visibility = if (isValid) View.GONE else View.VISIBLE
        updateShareButtonState()
        return isValid
    }

    private fun validatePhone(string: String?): Boolean {
        // Checks the given text, or the phone field when null, using the context-aware
        // isValidPhone.
        val result = string?.isValidPhone(requireContext()) ?: binding.sharePhone.text.isValidPhone(requireContext())
        when (viewModel.shareType) {
            ShareType.BORROWER -> viewModel.borrowerPhoneInvalid = !result
            ShareType.PARTNER -> viewModel.partnerPhoneInvalid = !result
            else -> Unit
        }
        binding.sharePhoneError.visibility = if (!result) View.VISIBLE else View.GONE
        updateShareButtonState()
        return result
    }

    private fun updateShareButtonState() {
        // A partner needs all three fields filled and neither invalid flag set. A borrower needs
        // neither invalid flag set and at least a phone or an email. The prompt is hidden and the
        // enroll buttons enabled only when that holds.
        when (viewModel.shareType) {
            ShareType.PARTNER -> {
                if (!viewModel.partnerEmailInvalid &&
                    !viewModel.partnerPhoneInvalid &&
                    !binding.shareName.text.isBlank() &&
                    !binding.sharePhone.text.isBlank() &&
                    !binding.shareEmail.text.isBlank()
                ) {
                    binding.txtShareErrorMessage.hide()
                    binding.btnEnroll.isEnabled = true
                    binding.txtEnrollOption.isEnabled = true
                } else {
                    binding.txtShareErrorMessage.show()
                    binding.btnEnroll.isEnabled = false
                    binding.txtEnrollOption.isEnabled = false
                }
            }
            ShareType.BORROWER -> {
                if (!viewModel.borrowerEmailInvalid &&
                    !viewModel.borrowerPhoneInvalid &&
                    (!binding.sharePhone.text.isBlank() ||
                        !binding.shareEmail.text.isBlank())
                ) {
                    binding.txtShareErrorMessage.hide()
                    binding.btnEnroll.isEnabled = true
                    binding.txtEnrollOption.isEnabled = true
                } else {
                    binding.txtShareErrorMessage.show()
                    binding.btnEnroll.isEnabled = false
                    binding.txtEnrollOption.isEnabled = false
                }
            }
            else -> Unit
        }
    }

    private fun applySearchResult(item: ShareSearchResult) {
        // Closes the keyboard and fills the form from a chosen result. A result with at most one
        // email and one phone fills the searched field from it, and the other two fields only if
        // they are blank. A result with more entries is stored in selectedSearchResult and contact
        // selection opens, with the searched field's own kind turned off for email and phone
        // searches. validateForm then refreshes the labels and buttons.
        hideKeyboard()
        when (viewModel.searchField) {
            SearchField.NAME -> {
                binding.shareName.clearFocus()

                // For example, a result with one email and two phones goes to contact selection
                // instead of filling the form.
                if (item.emails.size <= 1 && item.phones.size <= 1) {
                    binding.shareName.setText(item.name ?: "")

                    if (binding.shareEmail.text.isBlank()) {
                        binding.shareEmail.setText(item.emails.firstOrNull()?.second ?: "")
                    }

                    if (binding.sharePhone.text.isBlank()) {
                        binding.sharePhone.setText(item.phones.firstOrNull()?.second ?: "")
                    }
                } else {
                    viewModel.selectedSearchResult = item

                    UnifiedShareFlowMainFragmentDirections.actionToContactSelection().also { nav ->
                        Navigation.findNavController(binding.shareFlowTitle).navigate(nav)
                    }
                }
            }
            SearchField.EMAIL -> {
                binding.shareEmail.clearFocus()

                if (item.emails.size <= 1 && item.phones.size <= 1) {
                    binding.shareEmail.clearFocus()
                    binding.shareEmail.setText(item.emails.firstOrNull()?.second ?: "")

                    if (binding.shareName.text.isBlank()) {
                        binding.shareName.setText(item.name ?: "")
                    }

                    if (binding.sharePhone.text.isBlank()) {
                        binding.sharePhone.setText(item.phones.firstOrNull()?.second ?: "")
                    }
                } else {
                    viewModel.selectedSearchResult = item

                    UnifiedShareFlowMainFragmentDirections.actionToContactSelection(showEmail = false).also { nav ->
                        Navigation.findNavController(binding.shareFlowTitle).navigate(nav)
                    }
                }
            }
            SearchField.PHONE -> {
                binding.sharePhone.clearFocus()

                if (item.emails.size <= 1 && item.phones.size <= 1) {
                    binding.sharePhone.clearFocus()
                    binding.sharePhone.setText(item.phones.firstOrNull()?.second ?: "")

                    if (binding.shareEmail.text.isBlank()) {
                        binding.shareEmail.setText(item.emails.firstOrNull()?.second ?: "")
                    }

                    if (binding.shareName.text.isBlank()) {
                        binding.shareName.setText(item.name ?: "")
                    }
                } else {
                    viewModel.selectedSearchResult = item

                    UnifiedShareFlowMainFragmentDirections.actionToContactSelection(showPhone = false).also { nav ->
                        Navigation.findNavController(binding.shareFlowTitle).navigate(nav)
                    }
                }
            }
            else -> Unit
        }

        validateForm()
    }

    private fun showSearchResults(searchResults: List<ShareSearchResult>, snuiSearchDropdown: SNUISearchDropdown) {
        // Builds one row per result and opens the dropdown. An empty list closes it instead. The
        // primary line depends on searchField and highlights the query.
        if (searchResults.isNotEmpty()) {
            snuiSearchDropdown.openDropdown()

            val views = searchResults.map { shareSearchResult ->
                val searchView = ShareSearchItemBinding.inflate(inflater, snuiSearchDropdown, false)
                when (viewModel.searchField) {
                    SearchField.NAME -> {
                        searchView.searchItemPrimary.setHtmlText(highlightQuery(shareSearchResult.name, viewModel.searchQuery))
                        searchView.searchItemPrimary.setOnClickListener { view ->
                            onNameResultClicked(snuiSearchDropdown, this@UnifiedShareFlowMainFragment, shareSearchResult, view)
                        }
                        // Secondary line shows the first email and/or phone
                        searchView.txtFirstName.text = if (shareSearchResult.emails.isEmpty() && shareSearchResult.phones.isEmpty()) {
                            // With neither an email nor a phone, the secondary line is hidden and
                            // given empty text.
                            searchView.txtFirstName.hide()
                            ""
                        } else if (shareSearchResult.emails.isEmpty() && !shareSearchResult.phones.isEmpty()) {
                            shareSearchResult.phones.firstOrNull()?.second.formatPhone()
                        } else if (shareSearchResult.phones.isEmpty() && !shareSearchResult.emails.isEmpty()) {
                            shareSearchResult.emails.firstOrNull()?.second
                        } else {
                            "${shareSearchResult.emails.firstOrNull()?.second}, ${shareSearchResult.phones.firstOrNull()?.second.formatPhone()}"
                        }
                    }
                    SearchField.EMAIL -> {
                        // Email and phone searches show the first entry that contains the query as
                        // stored in searchQuery. A result with no such entry passes null to
                        // highlightQuery.
                        searchView.searchItemPrimary.setHtmlText(highlightQuery(shareSearchResult.emails.firstOrNull { p -> p.second?.contains(viewModel.searchQuery) == true }?.second, viewModel.searchQuery))
                        searchView.searchItemPrimary.setOnClickListener { view ->
                            onEmailResultClicked(snuiSearchDropdown, this@UnifiedShareFlowMainFragment, shareSearchResult, view)
                        }
                        searchView.txtFirstName.text = shareSearchResult.name
                    }
                    SearchField.PHONE -> {
                        searchView.searchItemPrimary.setHtmlText(highlightQuery(shareSearchResult.phones.firstOrNull { p -> p.second?.contains(viewModel.searchQuery) == true }?.second, viewModel.searchQuery))
                        searchView.searchItemPrimary.setOnClickListener { view ->
                            onPhoneResultClicked(snuiSearchDropdown, this@UnifiedShareFlowMainFragment, shareSearchResult, view)
                        }
                        searchView.txtFirstName.text = shareSearchResult.name
                    }
                    else -> Unit
                }

                // Tapping anywhere on the row does the same as tapping the primary line: it closes
                // the dropdown and applies the result.
                searchView.root.setOnClickListener { view ->
                    onSearchItemClicked(snuiSearchDropdown, this@UnifiedShareFlowMainFragment, shareSearchResult, view)
                }

                // Avatar initials use the first word of the name and the separate lastName.
                searchView.loAvatar.setUserInfoState(
                    shareSearchResult.avatarUrl ?: "",
                    Pair(
                        shareSearchResult.name?.let {
                            it.split(" ").firstOrNull()
                        } ?: "",
                        shareSearchResult.lastName ?: ""
                    )
                )

                searchView.root
            }

            snuiSearchDropdown.setDropdownItems(views)

        } else {
            snuiSearchDropdown.closeDropdown()
        }
    }

    private fun onNameResultClicked(
        searchDropdown: SNUISearchDropdown,
        thisFragment: UnifiedShareFlowMainFragment,
        result: ShareSearchResult,
        view: View,
    ) {
        searchDropdown.closeDropdown()
        thisFragment.applySearchResult(result)
    }

    private fun onEmailResultClicked(
        searchDropdown: SNUISearchDropdown,
        thisFragment: UnifiedShareFlowMainFragment,
        result: ShareSearchResult,
        view: View,
    ) {
        searchDropdown.closeDropdown()
        thisFragment.applySearchResult(result)
    }

    private fun onPhoneResultClicked(
        searchDropdown: SNUISearchDropdown,
        thisFragment: UnifiedShareFlowMainFragment,
        result: ShareSearchResult,
        view: View,
    ) {
        searchDropdown.closeDropdown()
        thisFragment.applySearchResult(result)
    }

    fun updateButtonsEnabled() {
        // The partner buttons need email, phone and displayName in viewModel.partner to be
        // non-blank. This reads the view model, not the fields, so it must run after the watchers
        // store a change.
        val enabled = !viewModel.partner.email.isBlank() &&
                      !viewModel.partner.phone.isBlank() &&
                      !viewModel.partner.displayName.isBlank()

        binding.btnPrimary.isEnabled = enabled
        binding.partnerSecondaryButton.isEnabled = enabled
    }
}

// The main page's views under the names this fragment gives them (unified_share_flow_main_fragment).
private val UnifiedShareFlowBinding.progressIndicator: View get() = loadingIndicator
private val UnifiedShareFlowBinding.btnRoleBorrower: SNUICircularButton get() = borrowerButton
private val UnifiedShareFlowBinding.btnRolePartner: SNUICircularButton get() = partnerButton
/**
 * The partner form uses btnPrimary and the secondary button, and the borrower form uses btnEnroll.
 * updateShareButtonState enables btnEnroll and txtEnrollOption.
 */
private val UnifiedShareFlowBinding.btnPrimary: Button get() = partnerPrimaryButton
private val UnifiedShareFlowBinding.btnEnroll: Button get() = shareButton
private val UnifiedShareFlowBinding.txtEnrollOption: Button get() = skipButton
private val UnifiedShareFlowBinding.txtShareErrorMessage: TextView get() = shareSendPrompt
private val UnifiedShareFlowBinding.txtInclude: TextView get() = shareIncludePartnerHeader
private val UnifiedShareFlowBinding.edtNote: SNUIInput get() = shareNotes
private val UnifiedShareFlowBinding.txtNote: TextView get() = shareNotesDescription
private val IncludedAgentBinding.txtUserName: TextView get() = agentName
private val IncludedAgentBinding.loUserInfo: SNUIAvatar get() = agentProfile
private val IncludedAgentBinding.btnIncludeRemove: View get() = agentRemove
private val SpinnerIconBinding.txtLabel: TextView get() = spinnerTextview
private val SpinnerIconBinding.loUserInfo: SNUIAvatar get() = spinnerAvatar
private val ShareSearchItemBinding.txtFirstName: TextView get() = searchItemSecondary
private val ShareSearchItemBinding.loAvatar: SNUIAvatar get() = searchItemImage

// The search fields and the servicer spinner by the names this page calls them.
private fun SNUISearchDropdown.closeDropdown() = hidePopup()
private fun SNUISearchDropdown.openDropdown() = showPopup()
private fun SNUISearchDropdown.setDropdownItems(views: List<View>) = replaceItems(views)
private fun SNUISearchDropdown.setText(value: String) { text = value }
private fun SNUISearchDropdown.setInputType(type: Int) { inputType = type }
private fun SNUISearchDropdown.setTextWatcher(watcher: TextWatcher) { textWatcher = watcher }
private fun SNUISearchDropdown.setOnFocusChange(change: () -> Unit) = setFocusChangeListener(change)
private fun SNUISpinner.setSelectedView(view: View, id: String) = selectView(view, id)
private fun SNUISpinner.setOptions(views: List<View>) = replaceItems(views)
private fun SNUISpinner.collapse() = hidePopup()

private fun AppMessenger.show(message: String) = showToast(message)

/** An assistant (delegate) shares for the loan officers they work for. */
private fun PermissionChecker.isAssistant(): Boolean = user.accountType == "delegate"

/** Partners and their team members share on behalf of a servicer (loan officer) they pick. */
private fun PermissionChecker.requiresServicer(): Boolean = isPartnerOrTeamMember()

/** Who shares for a servicer picks them in the servicer selector. */
private fun PermissionChecker.hasServicerSelector(): Boolean = requiresServicer() || isAssistant()

// The partner being shared with, and the signed-in user's servicer, as this page reads them.
private var Contact.PartnerContact.phone: String
    get() = unformattedPhone
    set(value) { unformattedPhone = value }
/**
 * updateButtonsEnabled reads this, so the partner buttons need a non-blank fullName.
 */
private val Contact.PartnerContact.displayName: String get() = fullName
private val Contact.PartnerContact.avatarUrl: String get() = profileImgUrl
/**
 * populateSelector compares servicer ids with the id of this reference, which is built from the
 * profile's contact type and guid.
 */
private val LoProfile.servicer: ContactRef get() = ContactRef(contactID.contactType, contactID.guid)

/**
 * Lets validateEmail call the isValidEmail property as a function.
 */
private fun String.isValidEmail(): Boolean = isValidEmail
