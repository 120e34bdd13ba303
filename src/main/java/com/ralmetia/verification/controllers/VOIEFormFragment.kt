/*
 * Collects the borrower's contact, identity and address details and turns them into an order.
 * onCreateView inflates the form, builds the state spinner and refills fields from any
 * VOIEOrderFormData passed as the formData argument. onViewCreated wires the submit button, which
 * runs validateForm and, only if every check passes, reads the widgets again into an OrderInput
 * for controller().submitOrder. The widgets are the only state: nothing is cached between
 * validation and building the input.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.api2.ViewIds
import app.hermes.types.OrderInput
import app.json2.DateParser
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIInput
import com.ralmetia.snui.widget.SNUISpinner
import com.ralmetia.verification.models.VOIEOrderFormData
import com.apollographql.apollo.api.Input
import text.StringUtils

/**
 * Input form for the borrower's contact info
 */
class VOIEFormFragment : AbstractVOIEFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.voie_form_fragment, container, false)
        val bundle = arguments
        // Null when the arguments or the key are missing; every prefill below is then skipped and
        // the spinner falls back to its first entry.
        val stash = bundle?.getParcelable<VOIEOrderFormData>("formData")

        // State spinner: an empty entry followed by all state codes
        val spinner = view.findViewById<SNUISpinner>(ViewIds.voie_state)
        // The leading empty string makes index 0 a blank choice, so two codes from getStateCodes
        // give a three-entry list with the blank one first.
        val states = listOf("") + DateParser.getStateCodes()
        // One shared view serves as the spinner's collapsed display; every row click overwrites
        // its text instead of inflating a new one.
        val selectedView =
            inflater.inflate(R.layout.spinner_selected_textview, /* root */ null, false)
        spinner.setItems(
            states.map { state ->
                val tv = inflater.inflate(R.layout.spinner_textview, /* root */ null, false)
                val textView = tv.findViewById<TextView>(app.api2.ViewIds.spinner_text)
                // Lets a state name longer than the row scroll inside its TextView.
                textView.movementMethod = ScrollingMovementMethod()
                textView.text = DateParser.getStateName(state) ?: ""
                tv.setOnClickListener {
                    // on select, close the list and show the chosen state
                    spinner.collapse()
                    val selected =
                        selectedView.findViewById<TextView>(app.api2.ViewIds.spinner_text)
                    selected
                        .text = DateParser.getStateName(state) ?: ""
                    // select receives the state code, not the displayed name.
                    spinner.select(selectedView, state)
                }
                tv
            }
        )
        selectedView.findViewById<TextView>(app.api2.ViewIds.spinner_text)
            .text =
            DateParser.getStateName(stash?.state ?: states.firstOrNull()) // default to empty state on select (first item)

        // Preselects the stashed state when there is one, otherwise the blank first entry.
        spinner.select(
            /* view */ selectedView,
            stash?.state ?: states.firstOrNull()
        )

        // Each field is set only when its stashed value is non-null, so a partly filled stash
        // leaves the other inputs as inflated.
        stash?.run {
            email?.run { view.findViewById<SNUIInput>(ViewIds.voie_email).setText(email) }
            firstName?.run { view.findViewById<SNUIInput>(ViewIds.voie_first_name).setText(firstName) }
            lastName?.run { view.findViewById<SNUIInput>(ViewIds.voie_last_name).setText(lastName) }
            phone?.run { view.findViewById<SNUIInput>(ViewIds.voie_phone).setText(phone) }
            ssn?.run { view.findViewById<SNUIInput>(ViewIds.voie_ssn).setText(ssn) }
            dob?.run { view.findViewById<SNUIInput>(ViewIds.voie_dob).setText(dob) }
            street1?.run { view.findViewById<SNUIInput>(ViewIds.voie_address1).setText(street1) }
            street2?.run { view.findViewById<SNUIInput>(ViewIds.voie_address2).setText(street2) }
            city?.run { view.findViewById<SNUIInput>(ViewIds.voie_city).setText(city) }
            zip?.run { view.findViewById<SNUIInput>(ViewIds.voie_zip).setText(zip) }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When validation fails it has already shown its own error, and no order is built.
        requireView().findViewById<Button>(ViewIds.voie_form_submit).setOnClickListener {
            if (validateForm()) {
                // Arguments are positional and must stay in the constructor's order; the inline
                // labels mark which widget feeds which parameter. Only street2 is wrapped in
                // Apollo's Input.of, and it is also the one field validateForm never checks.
                val input = OrderInput(
                    /* email = */requireView().findViewById<SNUIInput>(ViewIds.voie_email).text,
                    /* firstName = */requireView().findViewById<SNUIInput>(ViewIds.voie_first_name).text,
                    /* lastName = */requireView().findViewById<SNUIInput>(ViewIds.voie_last_name).text,
                    /* ssn = */requireView().findViewById<SNUIInput>(ViewIds.voie_ssn).text,
                    /* dob = */requireView().findViewById<SNUIInput>(ViewIds.voie_dob).text,
                    /* street1 = */requireView().findViewById<SNUIInput>(ViewIds.voie_address1).text,
                    /* street2 = */Input.of(requireView().findViewById<SNUIInput>(ViewIds.voie_address2).text),
                    /* city = */requireView().findViewById<SNUIInput>(ViewIds.voie_city).text,
                    /* state = */requireView().findViewById<SNUISpinner>(ViewIds.voie_state).selected,
                    /* zip = */requireView().findViewById<SNUIInput>(ViewIds.voie_zip).text,
                    /* phone = */requireView().findViewById<SNUIInput>(ViewIds.voie_phone).text
                )

                controller().submitOrder(input)
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message shows at a
     * time: with a bad email and a blank name, only the email error appears.
     */
    private fun validateForm(): Boolean {
        if (!DateParser.isValidEmail(requireView().findViewById<SNUIInput>(ViewIds.voie_email).text)) {
            controller().activity().showError("Please enter valid email")
            return false
        }

        if (StringUtils.isBlank(requireView().findViewById<SNUIInput>(ViewIds.voie_first_name).text) ||
            StringUtils.isBlank(requireView().findViewById<SNUIInput>(ViewIds.voie_last_name).text)
        ) {
            controller().activity().showError("Please enter full name")
            return false
        }

        if (!DateParser.isValidPhone(
                requireView().findViewById<SNUIInput>(ViewIds.voie_phone).text,
                controller().activity()
            )
        ) {
            controller().activity().showError("Please enter valid phone number")
            return false
        }

        if (DateParser.parseDob(requireView().findViewById<SNUIInput>(ViewIds.voie_dob).text) == null) {
            controller().activity().showError("Please enter valid date of birth")
            return false
        }

        // Only the length is checked, so the input must be exactly nine characters; a value typed
        // with two dashes has eleven and is rejected.
        if (requireView().findViewById<SNUIInput>(ViewIds.voie_ssn).text.length != 9) {
            controller().activity().showError("Please enter valid SSN")
            return false
        }

        // Address, state and city are only checked for blank text, while the zip goes through
        // DateParser.isValidZip; all four share one error message.
        if (StringUtils.isBlank(requireView().findViewById<SNUIInput>(ViewIds.voie_address1).text) ||
            StringUtils.isBlank(requireView().findViewById<SNUISpinner>(ViewIds.voie_state).selected) ||
            StringUtils.isBlank(requireView().findViewById<SNUIInput>(ViewIds.voie_city).text) ||
            !DateParser.isValidZip(requireView().findViewById<SNUIInput>(ViewIds.voie_zip).text)
        ) {
            controller().activity().showError("Please enter valid address info")
            return false
        }

        return true
    }
}
