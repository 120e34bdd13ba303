/*
 * Lets the user choose which of a picked contact's email addresses and phone numbers to keep, then
 * writes that choice into the shared ShareFlowViewModel and goes back to the main share page.
 * onViewCreated reads the contact from viewModel.selectedContact and the current values for the
 * active role, then builds one radio row per value in populatePhoneOptions and
 * populateEmailOptions. Those builders keep selectedPhone and selectedEmail in step with the rows
 * as they are tapped. The continue button copies those values and the contact's name into
 * shareOptions for BORROWER or contactShareDetails for PARTNER.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import app.ui.binding2.SnRadioButtonBinding
import app.ui.binding2.UnifiedShareFlowContactInfoSelectBinding
import app.di.AppInjector
import app.json2.formatPhone
import app.json2.gone
import app.json2.visible
import share.ShareFlowViewModel
import share.ShareSearchResult
import share.ShareType
import app.share.flow.UnifiedShareFlowContactInfoSelectFragmentArgs

class UnifiedShareFlowContactInfoSelectFragment : SNFragment() {
    private val viewModel: ShareFlowViewModel by activityViewModels()
    private lateinit var binding: UnifiedShareFlowContactInfoSelectBinding
    private lateinit var radioBtnBinding: SnRadioButtonBinding
    val shareOptionsModel: UnifiedShareFlowContactInfoSelectFragmentArgs by navArgs()
    /**
     * The selected values start empty. The populate methods fill them with the current value when
     * its row is shown, and otherwise with the contact's first entry.
     */
    private var selectedPhone = ""
    /**
     * currentPhone and currentEmail hold what the view model already stores for the active role.
     * onViewCreated sets them before any option rows are built.
     */
    private var currentPhone = ""
    /**
     * Set from the navigation arguments. Together with a non-blank current value, these flags
     * decide whether a row marked current is added.
     */
    private var showPhoneCurrent: Boolean = true
    private var selectedEmail = ""
    private var currentEmail = ""
    private var showEmailCurrent: Boolean = true
    lateinit var inflater: LayoutInflater
    /**
     * Set in onViewCreated from viewModel.selectedContact, or from a fresh ShareSearchResult when
     * that is null.
     */
    lateinit var shareSearchResult: ShareSearchResult

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Stores selectedEmail for the active role. Any role other than BORROWER or PARTNER leaves the
     * view model untouched.
     */
    fun saveSelectedEmail() {
        when (viewModel.role) {
            ShareType.BORROWER -> viewModel.shareOptions.email = selectedEmail
            ShareType.PARTNER -> viewModel.contactShareDetails.email = selectedEmail
            else -> {}
        }
    }

    /**
     * PARTNER stores the value as unformattedPhone, because selectedPhone holds the raw number
     * that the rows were built from and not the formatted text they display.
     */
    fun saveSelectedPhone() {
        when (viewModel.role) {
            ShareType.BORROWER -> viewModel.shareOptions.phone = selectedPhone
            ShareType.PARTNER -> viewModel.contactShareDetails.unformattedPhone = selectedPhone
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UnifiedShareFlowContactInfoSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The populate methods inflate their rows with this inflater, so it must be set before
        // they run.
        inflater = layoutInflater
        shareSearchResult = viewModel.selectedContact ?: ShareSearchResult()
        showEmailCurrent = shareOptionsModel.showCurrentEmail
        showPhoneCurrent = shareOptionsModel.showCurrentPhone
        binding.contactInfoTitle.setText(
            getString(R.string.contact_info_title_question, shareSearchResult.fullName),
        )
        binding.continueButton.setOnClickListener {
            when (viewModel.role) {
                ShareType.BORROWER -> {
                    // firstName is fullName with lastName cut from its end. If fullName does not
                    // end with lastName, for example "Ann Lee" with lastName "Ng", fullName is
                    // kept whole. A null fullName gives an empty string.
                    viewModel.shareOptions.firstName =
                        shareSearchResult.fullName?.removeSuffix(shareSearchResult.lastName ?: "") ?: ""
                    viewModel.shareOptions.lastName = shareSearchResult.lastName ?: ""
                }
                ShareType.PARTNER -> {
                    viewModel.contactShareDetails.firstName =
                        shareSearchResult.fullName?.removeSuffix(shareSearchResult.lastName ?: "") ?: ""
                    viewModel.contactShareDetails.lastName = shareSearchResult.lastName ?: ""
                }
                else -> {}
            }

            // A group is hidden when the contact has no entries of that kind, and the selected
            // value is then still empty. Skipping the save keeps whatever the view model already
            // holds.
            if (binding.phoneRadioGroup.isVisible) {
                saveSelectedPhone()
            }
            if (binding.emailRadioGroup.isVisible) {
                saveSelectedEmail()
            }
            // Pops back to the main share fragment without removing it, so that fragment resumes,
            // and its onResume rebuilds its form from the view model.
            Navigation.findNavController(it).popBackStack(R.id.unifiedShareFlowMainFragment, false)
        }

        // The current values must be read before the populate calls below, because those calls use
        // them to decide whether to add a row marked current.
        when (viewModel.role) {
            ShareType.BORROWER -> {
                currentPhone = viewModel.shareOptions.phone
                currentEmail = viewModel.shareOptions.email
            }
            ShareType.PARTNER -> {
                currentPhone = viewModel.contactShareDetails.unformattedPhone
                currentEmail = viewModel.contactShareDetails.email
            }
            else -> {}
        }
        populatePhoneOptions()
        populateEmailOptions()
    }

    private fun populateEmailOptions() {
        // count stays 1 only while no row has been checked. It becomes 2 when the current row is
        // added, so in that case none of the contact's own entries starts checked. Example: a
        // current email plus two contact emails gives three rows with the current one checked.
        // With no current row, the first contact email is checked.
        var count = 1
        // Single selection is kept by hand: every checked radio button in the group is cleared,
        // then the tapped row's button is checked and its value stored. Both the button and the
        // whole row call this.
        val click: (String, View) -> Unit = { item, view ->
            binding.emailRadioGroup.children.forEach {
                if (it.findViewById<RadioButton>(R.id.radio_button).isChecked) {
                    it.findViewById<RadioButton>(R.id.radio_button).isChecked = false
                }
            }
            view.findViewById<RadioButton>(R.id.radio_button).isChecked = true
            selectedEmail = item
        }
        // With no emails the whole section is hidden, and the continue button then skips saving
        // the email.
        if (shareSearchResult.email.isEmpty()) {
            binding.emailContactTitle.gone()
            binding.emailRadioGroup.gone()
        } else {
            binding.emailContactTitle.visible()
            binding.emailRadioGroup.visible()
            if (!currentEmail.isBlank() && showEmailCurrent) {
                count = 2
                radioBtnBinding = SnRadioButtonBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false,
                ).apply {
                    radioButton.isChecked = true
                    content.text = currentEmail
                    label.text = getString(R.string.current)
                    radioButton.setOnClickListener {
                        click(currentEmail, radioButton)
                    }
                    root.setOnClickListener {
                        click(currentEmail, radioButton)
                    }
                }
                selectedEmail = currentEmail
                binding.emailRadioGroup.addView(radioBtnBinding.root)
            }
            shareSearchResult.email.forEach { email ->
                radioBtnBinding = SnRadioButtonBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false,
                ).apply {
                    if (count == 1) {
                        this.radioButton.isChecked = true
                        // A null address is stored as an empty string, while the row still shows
                        // the label.
                        selectedEmail = email.second ?: ""
                    }
                    this.content.text = email.second
                    this.label.text = email.first
                    this.radioButton.setOnClickListener {
                        click(email.second ?: "", radioButton)
                    }
                    root.setOnClickListener {
                        click(email.second ?: "", radioButton)
                    }
                }
                binding.emailRadioGroup.addView(radioBtnBinding.root)
                count++
            }
        }
    }

    private fun populatePhoneOptions() {
        // Follows the same rules as populateEmailOptions: a current row when it is allowed and
        // non-blank, otherwise the contact's first number starts checked.
        var count = 1
        val click: (String, View) -> Unit = { item, view ->
            binding.phoneRadioGroup.children.forEach {
                if (it.findViewById<RadioButton>(R.id.radio_button).isChecked) {
                    it.findViewById<RadioButton>(R.id.radio_button).isChecked = false
                }
            }
            view.findViewById<RadioButton>(R.id.radio_button).isChecked = true
            selectedPhone = item
        }
        if (shareSearchResult.phoneNumber.isEmpty()) {
            binding.phoneContactTitle.gone()
            binding.phoneRadioGroup.gone()
        } else {
            binding.phoneContactTitle.visible()
            binding.phoneRadioGroup.visible()
            if (!currentPhone.isBlank() && showPhoneCurrent) {
                count = 2
                radioBtnBinding = SnRadioButtonBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false,
                ).apply {
                    this.radioButton.isChecked = true
                    // Rows display the formatted number but pass the raw value to click, so
                    // selectedPhone, and in turn the view model, receives it unformatted.
                    this.content.text = currentPhone.formatPhone()
                    this.label.text = context?.getString(R.string.current)
                    this.radioButton.setOnClickListener {
                        click(currentPhone, radioButton)
                    }
                    root.setOnClickListener {
                        click(currentPhone, radioButton)
                    }
                }
                selectedPhone = currentPhone
                binding.phoneRadioGroup.addView(radioBtnBinding.root)
            }
            shareSearchResult.phoneNumber.forEach { phone ->
                radioBtnBinding = SnRadioButtonBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false,
                ).apply {
                    if (count == 1) {
                        this.radioButton.isChecked = true
                        selectedPhone = phone.second ?: ""
                    }
                    this.content.text = (phone.second).formatPhone()
                    this.label.text = phone.first
                    this.radioButton.setOnClickListener {
                        click(phone.second ?: "", radioButton)
                    }
                    root.setOnClickListener {
                        click(phone.second ?: "", radioButton)
                    }
                }
                binding.phoneRadioGroup.addView(radioBtnBinding.root)
                count++
            }
        }
    }
}
