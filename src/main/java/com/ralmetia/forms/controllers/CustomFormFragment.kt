/*
 * Fragment that renders one page of the form held by the activity's NotificationViewModel and
 * registers a validator for that page. Each time the view model emits a form, bindPage rebuilds
 * the page's field views from the page definition of the current phase. createField picks a view
 * and a FormFieldValidator by field type. bindPage registers the combined check under this page's
 * number, and onDestroyView removes it together with the view.
 */
package com.ralmetia.forms.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import app.auth.SessionStorage
import app.belnevik.BelneVikStore
import app.di.AppInjector
import app.form.FormSpinnerAdapter
import app.form.FormValidatorRegistry
import app.loanform.CustomFormFieldDef
import app.loanform.FormFieldValidator
import app.loanform.LoanForm
import app.loanform.NotificationViewModel
import app.loans.LoanLimitRepository
import app.prefs.Preferences
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.forms.views.CountyView
import com.ralmetia.forms.views.CustomFormTextField
import com.ralmetia.forms.views.MultiSelectDialog
import com.ralmetia.forms.views.MultiSelectTextView
import com.ralmetia.forms.views.SingleSelectTextView
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject

/**
 * One page of a custom form: shows the page's instructions and a view per field of the page
 * definition, filled from the form's saved values. Its validator (registered under the page
 * number) checks every field and saves the valid values into the form.
 */
class CustomFormFragment : SNFragment() {

    @Inject lateinit var countyDatabase: LoanLimitRepository
    @Inject lateinit var customResources: BelneVikStore
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var eventLogger: SessionStorage
    @Inject lateinit var validationManager: FormValidatorRegistry

    /**
     * Scoped to the activity, so every page of the form sees the same selected form and phase.
     */
    private val formViewModel: NotificationViewModel by activityViewModels()

    /**
     * Page number set by newInstance; 0 when the arguments are missing.
     */
    private val page: Int get() = arguments?.getInt(ARG_PAGE) ?: 0

    override fun inject(appInjector: AppInjector) {
        appInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.custom_form_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes with the view's lifecycle, so rebinding stops when the view goes away. A null
        // form leaves the page as it is.
        formViewModel.observeSelectedItem(viewLifecycleOwner) { form -> form?.let { bindPage(view, it) } }
    }

    override fun onDestroyView() {
        // Drops the validator that refers to this view's fields, so a later validation does not
        // reach destroyed views.
        validationManager.removeValidator(page)
        super.onDestroyView()
    }

    private fun bindPage(view: View, form: LoanForm) {
        // The view model's pending count is used as the form's phase.
        val phase = formViewModel.getPendingCount()
        // A page number past the phase's page count binds nothing. Example: page 3 when the phase
        // has 3 pages (0 to 2).
        if (page >= form.getPageCount(phase)) return
        val pageDef = form.getPageDef(phase, page)
        view.requireViewById<TextView>(R.id.description).text = pageDef.instructions
        val container = view.requireViewById<LinearLayout>(R.id.fields_container)
        // Every emission of the form rebinds the page, so without this the fields would pile up.
        container.removeAllViews()
        // Field keys that have no definition in the form get no view.
        val validators = pageDef.fields.mapNotNull { form.findFieldDefinition(it) }
            .map { def -> createField(container, def, form) }
        // Registered under the page number. Each rebind registers a new check over the new field
        // views.
        validationManager.addValidator(page) {
            // Every field is checked, so each invalid one shows its error, not only the first.
            validators.map { it.validateAndSave(form) }.all { it }
        }
    }

    private fun createField(container: LinearLayout, def: CustomFormFieldDef, form: LoanForm): FormFieldValidator {
        val inflater = LayoutInflater.from(container.context)
        return when {
            // The first matching branch decides the view, and any type not listed gets a text
            // field.
            def.matchesType("boolean") || def.matchesType("agreement") -> {
                val switch = SwitchCompat(container.context)
                switch.text = def.title
                // A saved value of "1" turns the switch on. Anything else, including a missing
                // value, leaves it off.
                switch.isChecked = form.getString(def.key) == "1"
                switch.isEnabled = def.isEditable
                container.addView(switch)
                FormFieldValidator.SwitchValidator(def, switch)
            }
            def.matchesType("county") -> {
                // The county view also gets the saved value of the field's state key.
                val county = CountyView(container.context, form.getString(def.key), form.getString(def.stateKey))
                container.addView(county)
                FormFieldValidator.CountyValidator(def, county)
            }
            def.matchesType("single_choice") -> {
                val select = SingleSelectTextView(container.context)
                select.bindDefinition(def, form)
                // The title label is added above the select view.
                container.addView(TextView(container.context).apply { text = def.title })
                container.addView(select)
                FormFieldValidator.SingleSelectValidator(def, select)
            }
            def.matchesType("multi_choice") -> {
                val field = inflater.inflate(R.layout.custom_form_multi_select_field, container, false)
                field.requireViewById<TextView>(R.id.form_label).text = def.title
                val select = field.requireViewById<MultiSelectTextView>(R.id.multi_select_text_view)
                select.selected = form.getValues(def.key)
                // Read-only fields get no click listener, so the dialog never opens for them.
                if (def.isEditable) {
                    select.setOnClickListener {
                        // The dialog starts from the current selection and writes the new choice
                        // back into the view, and the validator reads it from there.
                        MultiSelectDialog.newInstance(def, select.selected).apply {
                            setOnSelectedListener { chosen -> select.selected = chosen }
                        }.show(childFragmentManager, "MultiSelectDialog")
                    }
                }
                container.addView(field)
                FormFieldValidator.MultiSelectValidator(def, field)
            }
            def.matchesType("dropdown") -> {
                val field = inflater.inflate(R.layout.custom_form_spinner_field, container, false)
                field.requireViewById<TextView>(R.id.form_label).text = def.title
                val spinner = field.requireViewById<Spinner>(R.id.custom_form_spinner)
                val adapter = FormSpinnerAdapter(container.context, def.choices, def.options, def.isRequired, def.indentations)
                spinner.adapter = adapter
                val saved = form.getString(def.key)
                // The stored value is matched against the option values when options exist,
                // otherwise against the plain choices. Example: choices ["Own", "Rent"] and saved
                // "Rent" give index 1. A saved value not in the list leaves the spinner's default
                // item.
                val labels = if (def.options.isEmpty()) def.choices else def.options.map { it.value }
                labels.indexOf(saved).takeIf { it >= 0 }?.let { spinner.setSelection(it) }
                spinner.isEnabled = def.isEditable
                container.addView(field)
                FormFieldValidator.SpinnerValidator(def, field)
            }
            else -> {
                val text = CustomFormTextField(container.context, form.getString(def.key), def)
                container.addView(text)
                FormFieldValidator.TextFieldValidator(def, text)
            }
        }
    }

    companion object {
        private const val ARG_PAGE = "page"

        /**
         * Stores the page position in the arguments, so it survives the fragment being recreated.
         */
        fun newInstance(position: Int): CustomFormFragment =
            CustomFormFragment().apply { arguments = Bundle().apply { putInt(ARG_PAGE, position) } }
    }
}
