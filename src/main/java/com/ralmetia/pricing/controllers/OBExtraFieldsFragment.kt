/*
 * Shows a loan form screen in one of two modes chosen from its arguments: the editable custom form
 * from the base class, or a read-only list of field titles with a button that asks the host
 * activity to search again. onCreateView reads the flags once, and isLosFieldsUpdatable then picks
 * the mode in onCreateView, onViewCreated and onFormLoaded. Because of that, extraFieldsBinding is
 * used only in read-only mode and the base binding only in editable mode. While the host is still
 * loading, the form arrives through formStatusLiveData and is routed to showFields or onFormReady.
 * The options menu adds an edit-loan action that loads the form and re-runs the search on each
 * change.
 */
package com.ralmetia.pricing.controllers

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIInput
import app.ui.binding2.ObExtraFieldsBinding
import app.loanform.LoanForm
import app.pricing.isRemoteCustom
import utils.applyEndInset
import utils.applyStartInset
import utils.dpToPx
import extensions.hide

class OBExtraFieldsFragment : AbstractCustomFormFragment() {

    /**
     * Set only in onCreateView's read-only branch; reading it in editable mode would throw,
     * because a lateinit property that was never assigned cannot be read.
     */
    private lateinit var extraFieldsBinding: ObExtraFieldsBinding
    /**
     * Both flags come from the fragment arguments in onCreateView and are false when there are no
     * arguments or the key is absent.
     */
    private var missingLosFields: Boolean = false
    private var updateLosFieldsEnabled: Boolean = false

    private fun onEnableEditingClick(view: View) {
        // Passes true to the activity's searchWithFlag; this is the read-only mode's only action,
        // wired to obExtraInfoButtonLayout in onViewCreated.
        requireOBActivity().searchWithFlag(true)
    }

    private fun onFormLoaded(
        activity: OBActivity,
        form: LoanForm
    ) {
        // The activity's dialogs are dismissed before either path renders the form.
        activity.dismissDialogs()

        if (!isLosFieldsUpdatable()) {
            showFields(form)
        } else {
            onFormReady(form)
        }
    }

    private fun isLosFieldsUpdatable(): Boolean {
        // The screen is editable unless fields are missing and updating is off. Missing=false
        // gives true whatever the other flag is, missing=true with enabled=false gives false, and
        // missing=true with enabled=true gives true.
        return !missingLosFields || updateLosFieldsEnabled
    }

    // Lists the titles of the form's fields as read-only inputs
    private fun showFields(form: LoanForm) {
        extraFieldsBinding.obExtraInfoList.layoutManager = LinearLayoutManager(requireOBActivity())
        with(extraFieldsBinding.obExtraInfoList) {
            adapter = ExtraFieldsAdapter(
                requireOBActivity()
            ).apply {
                submitList(
                    form.fieldDefinitions.filter {
                        // Drops the field keyed obResultsType and every remote-custom field, then
                        // keeps only the titles, so the list holds plain strings for DIFF_CALLBACK
                        // to compare.
                        it.key != "obResultsType" && !it.isRemoteCustom
                    }.map {
                        it.title
                    }
                )
            }
        }
    }

    private fun requireOBActivity(): OBActivity {
        val activity = requireActivity()

        // Throws IllegalArgumentException under any other activity; every call to the OB activity
        // in this class goes through this check.
        if (activity !is OBActivity) {
            throw IllegalArgumentException("Fragment created on wrong activity")
        }

        return activity
    }

    private fun onEditLoanClick(view: View) {
        // Loads the form, then observes formLiveData for the view's lifetime; each emitted form
        // triggers a new search through onFormChanged.
        requireOBActivity().loadForm()
        requireOBActivity().formLiveData.observe(viewLifecycleOwner) { onFormChanged(it) }
    }

    private fun onFormChanged(form: LoanForm) {
        // The form passed in is ignored; any change just re-runs the search with flag true.
        requireOBActivity().searchWithFlag(true)
    }

    override fun showCurrentForm(form: LoanForm) {
        // Overrides the base hook so the form goes to the activity's submitForm rather than being
        // shown by this fragment.
        requireOBActivity().submitForm(form)
    }

    override fun onValidationResult(form: LoanForm) {
        //do nothing
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.ob_extra_info_menu, menu)

        // The ?. chain skips all setup when the menu has no such item or the item has no action
        // view.
        menu.findItem(R.id.scenario_only_button)?.actionView?.let {
            // When pushing updates to the LOS is enabled, the label becomes ob_edit_loan_details;
            // otherwise the layout's own text stays.
            if (requireOBActivity().isPushUpdatesToLosEnabled()) {
                it.findViewById<TextView>(R.id.ob_skip_to_wizard_text_button)?.text =
                    getString(R.string.ob_edit_loan_details)
            }

            it.setOnClickListener { v -> onEditLoanClick(v) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The flags are read here, before the mode is chosen below, so the later
        // isLosFieldsUpdatable checks in onViewCreated and onFormLoaded see the same values.
        missingLosFields = arguments?.getBoolean("MISSING_LOS_FIELDS") ?: false
        updateLosFieldsEnabled =
            arguments?.getBoolean("UPDATE_LOS_FIELDS_ENABLED") ?: false

        return if (isLosFieldsUpdatable()) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            extraFieldsBinding = ObExtraFieldsBinding.inflate(inflater, container, false)
            extraFieldsBinding.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireOBActivity().dismissDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireOBActivity().dismissDialogs()
    }

    /**
     * Home finishes the whole activity and still returns the base class's result; every other item
     * returns false so other handlers can consume it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            requireOBActivity().finish()
            super.onOptionsItemSelected(item)
        }
        else -> false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Editable mode lets the base class set up its view; read-only mode only wires the
        // enable-editing button.
        if (isLosFieldsUpdatable()) {
            super.onViewCreated(view, savedInstanceState)
        } else {
            extraFieldsBinding.obExtraInfoButtonLayout.setOnClickListener { onEnableEditingClick(it) }
        }

        setHasOptionsMenu(true)

        // Hide the shortcut bar when the LOS fields can be updated
        if (isLosFieldsUpdatable()) {
            binding.includedTopbar.root.hide()
        }

        // The up indicator becomes the exit icon tinted white; if the drawable cannot be loaded,
        // the ?. passes null on unchanged.
        val backButtonIcon =
            ResourcesCompat.getDrawable(requireOBActivity().resources, R.drawable.sn_icon_exit, null)
        backButtonIcon?.setTint(Color.WHITE)
        requireOBActivity().supportActionBar?.setHomeAsUpIndicator(backButtonIcon)

        val activity = requireOBActivity()

        // The form status is observed only while a load is in progress; otherwise onFormLoaded is
        // never reached from this fragment.
        if (activity.isLoadingForm()) {
            activity.formStatusLiveData.observe(viewLifecycleOwner) {
                onFormLoaded(
                    activity,
                    it
                )
            }
        }
    }

    companion object {
        /**
         * Row identity and content are both the title string itself, so equal titles are treated
         * as the same row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class ExtraFieldsAdapter(private val context: Context) :
        ListAdapter<String, ExtraFieldsAdapter.ExtraFieldsViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ExtraFieldsViewHolder {
            // Each row is an SNUIInput built in code with no layout file, which is the type
            // onBindViewHolder checks for.
            return ExtraFieldsViewHolder(SNUIInput(context))
        }

        override fun onBindViewHolder(
            holder: ExtraFieldsViewHolder,
            position: Int
        ) {
            holder.itemView.let {
                if (it is SNUIInput) {
                    it.text = getItem(position)
                    // Rows are read-only and get 4 * 4 = 16 dp of padding on each side, converted
                    // to pixels with the view's resources.
                    it.setEditable(false)
                    it.applyStartInset(dpToPx(4 * 4f, it.context.resources))
                    it.applyEndInset(dpToPx(4 * 4f, it.context.resources))
                }
            }
        }

        inner class ExtraFieldsViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
