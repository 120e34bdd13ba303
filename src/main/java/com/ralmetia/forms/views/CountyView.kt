/*
 * Shows a TextView holding the current county selection, loaded from the repository when the view
 * is constructed. A tap opens CountyDialog, and its choice is stored in the view and saved to
 * preferences as county and state abbreviation. The limit getters read the stored CountyLimits and
 * give 0 when nothing is selected.
 */
package com.ralmetia.forms.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.loan.CountyLimits
import app.loans.LoanLimitRepository
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject

@SuppressLint("AppCompatCustomView")
class CountyView : TextView {

    constructor(context: Context) : super(context) {
        loadCounties()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadCounties()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttributeSet: Int) : super(context, attributeSet, defStyleAttributeSet) {
        loadCounties()
    }
    /**
     * Looks up the given county and state instead of the repository's default lookup with null
     * arguments.
     */
    constructor(context: Context, initialCounty: String, initialState: String) : super(context) {
        loadCounties(initialCounty, initialState)
    }

    @Inject
    lateinit var countyDatabase: LoanLimitRepository

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var logUtils: AnalyticsTracker

    private var selected: CountyLimits? = null

    /**
     * A null result keeps the previous selection, but the text is still refreshed.
     */
    private fun updateSelection(selection: CountyLimits?) {
        if(selection != null) {
            selected = selection
        }

        refreshText()
    }

    private fun handleError(err: Throwable) {
        err.printStackTrace()
        logUtils.reportError(err)
    }

    private fun loadCounties(initialCounty: String? = null, initialState: String? = null) {

        // In the layout editor this returns before injection, so the injected fields stay
        // uninitialized and no click handler is set.
        if (isInEditMode) return

        GlobalApplication.component.inject(this)

        setOnClickListener { view -> showDialog() }
        // The third callback runs when the lookup completes without a value, so the text is set to
        // "not set" even when there is no match.
        countyDatabase.findLimit(initialCounty, initialState)
            .subscribe(
                { limits -> updateSelection(limits) },
                { err -> handleError(err) },
                { refreshText() }
            )

    }

    private fun refreshText() {
        val sel = selected
        if (sel != null) {
            text = sel.toString()
            // Clears any error indicator shown earlier, once a county is chosen.
            error = null
        } else {
            setText(R.string.county_not_set)
        }
    }

    fun getConventionalLimit(): Long {
        // Gives 0 both when nothing is selected and when the limit is null.
        return selected?.convLimit?.toLong() ?: 0
    }

    fun getFHALimit(): Long {
        return selected?.fhaLimit?.toLong() ?: 0
    }

    fun getVaLimit(): Long {
        return selected?.vaLimit?.toLong() ?: 0
    }

    fun getState(): String? {
        return selected?.stateAbb;
    }

    fun getCounty(): String? {
        return selected?.countyLabel;
    }

    fun getCountyState(): String? {
        return selected?.toString()
    }

    fun getSelected(): CountyLimits? {
        return selected;
    }

    /**
     * Updates the view first, then writes the county and state abbreviation to preferences.
     */
    private fun saveSelection(selection: CountyLimits) {
        updateSelection(selection)

        prefs[AppPrefKey.COUNTY] = selection.county
        prefs[AppPrefKey.STATE] = selection.stateAbb

    }

    fun showDialog() {
        val dialog = CountyDialog.newInstance()
        dialog.setSelectionListener {selected -> saveSelection(selected)}

        val context = getContext()
        // AppCompatActivity is itself a FragmentActivity. With any other context, no dialog is
        // shown.
        if(context is AppCompatActivity) {
            dialog.show(context.supportFragmentManager, "COUNTY_VIEW")
        }
        else if(context is FragmentActivity) {
            dialog.show(context.supportFragmentManager, "COUNTY_VIEW")
        }
    }


}
