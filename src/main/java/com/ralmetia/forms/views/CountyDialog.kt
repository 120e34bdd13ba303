/*
 * Shows a searchable dialog for choosing a county and passes the chosen CountyLimits to a
 * listener. onCreateDialog builds the views, creates the list adapter and then subscribes to the
 * repository's county load, which fills the adapter. Typing in the search field runs through
 * SearchTextWatcher into applyFilter, and the adapter's Filter then rebuilds the visible list.
 * Tapping a row hands the item to the listener, hides the keyboard and dismisses the dialog.
 * setSelectionListener has to be called before a row is tapped, or the selection is dropped.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.text.Editable
import android.text.TextWatcher
import com.ralmetia.loans.client.s__27013.R.id as ViewIds
import app.di.AppInjector
import app.json2.hide
import app.loan.CountyLimits
import app.loans.LoanLimitRepository
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CountyDialog : SNDialogFragment() {

    companion object {

        fun newInstance(): CountyDialog {
            return CountyDialog()
        }
    }

    @Inject
    lateinit var countyDatabase: LoanLimitRepository

    private var adapter: CountyListAdapter? = null


    private var selectionListener: Consumer<CountyLimits>? = null
    private var progressHidden = false

    override fun inject(injector: AppInjector) {
        injector.inject(this)
    }

    /**
     * Asks the adapter's Filter to match the query; before onCreateDialog has made the adapter,
     * this does nothing. The result is always true.
     */
    fun applyFilter(query: String): Boolean {
        adapter?.getFilter()?.filter(query)
        return true
    }

    fun setSelectionListener(listener: Consumer<CountyLimits>) {
        selectionListener = listener
    }

    /**
     * The soft keyboard is hidden only when the configuration reports no hardware keys.
     */
    private fun hideKeyboard(view: View) {
        view.requestFocus()

        if (!hasKeyboard()) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun hasKeyboard(): Boolean {
        return getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS
    }

    /**
     * Setting the text to empty also fires SearchTextWatcher, which hides the clear button and
     * filters; the explicit applyFilter("") then runs a second, identical filter pass.
     */
    private fun clearSearch(rootView: View) {
        val editText = rootView.requireViewById<EditText>(ViewIds.searchEditText)
        editText.setText("")
        applyFilter("")
    }

    /**
     * Exceptions thrown by the listener are caught and printed, so the keyboard is still hidden
     * and the dialog still dismissed.
     */
    private fun onCountySelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (selectionListener != null) {
            val selected = parent.getAdapter().getItem(position)
            if (selected != null && selected is CountyLimits) {
                try {
                    selectionListener!!.accept((selected as CountyLimits?)!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        hideKeyboard(view)
        dismiss()
    }

    /**
     * A null list is treated as empty by setItems.
     */
    private fun onCountiesLoaded(rootView: View, counties: List<CountyLimits>?) {
        val progressBar = rootView.requireViewById<ProgressBar>(ViewIds.progressBar)
        progressBar.hide()
        adapter?.setItems(counties)
    }

    /**
     * The progress bar is hidden on failure too, and a short toast is the only thing the user
     * sees.
     */
    private fun onCountiesLoadFailed(rootView: View, err: Throwable) {
        val progressBar = rootView.requireViewById<ProgressBar>(ViewIds.progressBar)
        progressBar.hide()
        logUtils.reportError(err)
        err.printStackTrace()
        Toast.makeText(getActivity(), getString(R.string.error_loading_counties), Toast.LENGTH_SHORT).show()
    }

    private fun onCancelClicked(rootView: View, dialog: DialogInterface, i: Int) {
        hideKeyboard(rootView)
        dialog.dismiss()
    }

    /**
     * The adapter has to exist before the load subscription starts, because onCountiesLoaded
     * passes the result to it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = LayoutInflater.from(getActivity())
        val rootView = builder.inflate(R.layout.searchable_list, null)
        val searchEditText = rootView.requireViewById<EditText>(ViewIds.searchEditText)
        searchEditText.requestFocus()


        val clearButton = rootView.requireViewById<ImageButton>(ViewIds.clearButton)
        clearButton.setOnClickListener { view -> clearSearch(rootView) }

        searchEditText.addTextChangedListener(SearchTextWatcher(rootView, this))

        val progressBar = rootView.requireViewById<ProgressBar>(ViewIds.progressBar)
        // The bar starts visible unless progressHidden is set, and stays visible until either load
        // callback hides it.
        progressBar.visibility = if (progressHidden) View.GONE else View.VISIBLE

        val listAdapter = CountyListAdapter(requireContext())
        adapter = listAdapter

        val listView = rootView.requireViewById<ListView>(ViewIds.listView)
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onCountySelected(parent, view, position, id) }
        listView.setAdapter(listAdapter)



        countyDatabase.loadAllLimits().subscribe(
                { counties -> onCountiesLoaded(rootView, counties) },
                { err -> onCountiesLoadFailed(rootView, err) })


        val dialog = AlertDialog.Builder(getActivity())
                .setView(rootView)
                .setPositiveButton(R.string.basic_cancel) { dialog, i -> onCancelClicked(rootView, dialog, i) }
                .setTitle(R.string.choose_a_county)
                .create()

        // The dialog opens with the soft keyboard hidden, even though the search field holds
        // focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        return dialog
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // If the dialog window already exists when this runs, this replaces the HIDDEN mode from
        // onCreateDialog and asks for the keyboard to be shown.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * Holds two lists: allItems is the full set and is read by the Filter, and filteredItems is
     * the set shown and counted by the ListView.
     */
    private inner class CountyListAdapter(context: Context) : BaseAdapter(), Filterable {
        private val inflater: LayoutInflater
        /**
         * Filter.performFiltering runs on a worker thread. allItems is therefore swapped for a new
         * list rather than changed in place, and the volatile field makes the new list visible to
         * that thread.
         */
        @Volatile
        private var allItems = ArrayList<CountyLimits>()
        private val filteredItems = ArrayList<CountyLimits>()

        override fun getCount(): Int {
            return filteredItems.size
        }

        override fun getItem(position: Int): CountyLimits {
            return filteredItems.get(position)
        }

        /**
         * The id is the row position itself, e.g. position 7 gives id 7.
         */
        override fun getItemId(position: Int): Long {
            return position.toString().toLong()
        }

        /**
         * The visible list is reset to every item, in the order given, which drops any filter in
         * effect.
         */
        fun setItems(items: List<CountyLimits>?) {
            allItems = ArrayList(items.orEmpty())
            filteredItems.clear()
            items?.forEach { item ->
                filteredItems.add(item)
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val result = convertView ?: inflater.inflate(R.layout.searchable_list_item, parent, false)
            val textView = result.requireViewById<TextView>(ViewIds.itemText)
            textView.text = filteredItems.get(position).toString()
            return result
        }

        private val filter = object : Filter() {

            // The query reads "county, state": county name matches come first, state matches after.
            override fun performFiltering(query: CharSequence): FilterResults {
                // Whitespace is removed before matching, so "Cook , IL" becomes "cook,il".
                val normalQuery = query.toString().lowercase().replace("\\s".toRegex(), "")
                // The query is split at the first comma only: "cook,il" gives ["cook", "il"],
                // "a,b,c" gives ["a", "b,c"], and a query with no comma gives one term.
                val queryTerms = normalQuery.split(",".toRegex(), 2).toTypedArray()

                val nameResults = ArrayList<CountyLimits>(allItems.size)
                val stateResults = ArrayList<CountyLimits>(allItems.size)

                for (county in allItems) {
                    val countyName = county.county.lowercase()
                    // An empty first term is contained in every name, so an empty query puts every
                    // county into nameResults in its original order.
                    if (countyName.contains(queryTerms[0])) {
                        nameResults.add(county)
                    } else if (queryTerms.size > 1 && county.stateAbb.equals(queryTerms[1], true)) {
                        stateResults.add(county)
                    } else if (queryTerms.size > 1 && county.state.lowercase().contains(queryTerms[1])) {
                        stateResults.add(county)
                    } else if (county.state.lowercase().contains(queryTerms[0]) || county.stateAbb.equals(queryTerms[0], true)) {
                        stateResults.add(county)
                    }
                }

                val results = FilterResults()
                // Both lists are returned as a pair so that publishResults can put name matches
                // before state matches.
                val resultList = Pair(nameResults, stateResults)
                results.values = resultList
                results.count = nameResults.size + stateResults.size
                return results
            }

            // This runs on the UI thread. It rebuilds filteredItems from the pair, first part then
            // second, and checks types because FilterResults.values is untyped.
            override fun publishResults(query: CharSequence, results: FilterResults) {
                filteredItems.clear()
                val resultList = results.values
                if (resultList is Pair<*, *>) {
                    val componentA = resultList.first
                    if (componentA is Collection<*>) {
                        for (item in componentA) {
                            if (item is CountyLimits) filteredItems.add(item)
                        }
                    }
                    val componentB = resultList.second
                    if (componentB is Collection<*>) {
                        for (item in componentB) {
                            if (item is CountyLimits) filteredItems.add(item)
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }

        override fun getFilter(): Filter? {
            return filter
        }

        init {
            this.inflater = LayoutInflater.from(context)
        }
    }

    /**
     * Each change to the text shows or hides the clear button and filters the dialog's list again.
     */
    class SearchTextWatcher(private val rootView: View, private val dialog: CountyDialog) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val clearButton = rootView.requireViewById<ImageButton>(ViewIds.clearButton)
            // INVISIBLE keeps the button's space in the layout when the field is empty.
            clearButton.visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
            dialog.applyFilter(s.toString())
        }

        override fun afterTextChanged(s: Editable) {

        }
    }
}
