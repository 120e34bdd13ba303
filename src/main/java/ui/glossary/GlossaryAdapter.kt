/*
 * Backs a searchable, alphabetically sectioned glossary list. setItems stores the full list in
 * allItems and then either shows it directly or runs GlossaryFilter. The filter works on a
 * background thread in performFiltering and saves the lowercased query in filterText.
 * publishResults then swaps displayedItems, rebuilds the letter index and refreshes the list.
 * getView highlights the first match of filterText in each title and description. The section
 * index always describes displayedItems, never allItems.
 */
package ui.glossary

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.SectionIndexer
import android.widget.TextView
import app.glossary.GlossaryItem
import com.ralmetia.loans.client.s__27013.R
import java.util.ArrayList
import java.util.Locale

class GlossaryAdapter(private val activity: Activity) : BaseAdapter(), SectionIndexer,
    Filterable {

    /**
     * Maps an uppercase first letter to the position of the first displayed item starting with it.
     */
    private val alphaIndexer = HashMap<Char, Int>()

    /**
     * Only a letter's first occurrence is kept, so sections line up with the list only when items
     * are grouped by initial; "apple", "Avocado", "banana" give {A→0, B→2} and sections [A, B].
     * Every title must be non-empty, because title[0] is read.
     */
    private fun buildAlphaIndex(items: List<GlossaryItem>) {
        alphaIndexer.clear()
        sectionLetters.clear()
        for (i in 0..<items.size) {
            val ch = items[i].title[0].uppercaseChar()
            if (!alphaIndexer.containsKey(ch)) {
                alphaIndexer.put(ch, i)
            }
        }
        val sortedList = ArrayList(alphaIndexer.keys)
        sortedList.sort()
        sectionLetters.addAll(sortedList)
    }

    fun hideKeyboard() {
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private var sectionLetters = ArrayList<Char>()

    override fun getSections(): Array<Any?> = sectionLetters.toTypedArray<Any?>()

    override fun getPositionForSection(section: Int) = alphaIndexer[sectionLetters[section]] ?: -1

    /**
     * Scans the sections from last to first and returns the first one whose start is at or before
     * position; with {A→0, B→2}, position 3 gives 1 and position 1 gives 0.
     */
    override fun getSectionForPosition(position: Int): Int {
        for (i in sectionLetters.indices.reversed()) {
            if (position >= (alphaIndexer[sectionLetters[i]] ?: 0)) return i
        }
        return 0
    }

    /**
     * Replaced wholesale by setItems while filtering reads it on a worker thread; performFiltering
     * takes the reference once, so a single pass sees one consistent list.
     */
    @Volatile
    private var allItems = ArrayList<GlossaryItem>()

    private var displayedItems: List<GlossaryItem> = ArrayList()

    /**
     * The lowercased query of the last filtering pass; while null, getView highlights nothing.
     */
    private var filterText: String? = null

    override fun getItem(i: Int) = displayedItems[i]

    override fun getItemId(i: Int) = i.toLong()

    override fun getCount() = displayedItems.size

    private val inflater = LayoutInflater.from(activity)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.glossary_line, parent, false)
        val glossaryItem = displayedItems[position]
        val titleTxt = glossaryItem.title
        val summaryTxt = glossaryItem.description
        val list = filterText
        // filterText is already lowercase, so lowercasing the title makes the match
        // case-insensitive. The index found in that copy is then applied to the original title's
        // span.
        val index = list?.let {
            titleTxt.lowercase(Locale.getDefault()).indexOf(
                it, 0, false
            )
        } ?: -1
        if (index != -1) {
            val spannable = Spannable.Factory.getInstance().newSpannable(titleTxt)
            val highlight: Any = BackgroundColorSpan(Color.YELLOW)
            spannable.setSpan(
                highlight, index, index + (list?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.findViewById<TextView>(R.id.glossary_title).text = spannable
        } else {
            view.findViewById<TextView>(R.id.glossary_title).text = titleTxt
        }

        view.findViewById<TextView>(R.id.glossary_sub_title).text = summaryTxt
        val summaryIndex = list?.let {
            summaryTxt.lowercase(Locale.getDefault()).indexOf(
                it, 0, false
            )
        } ?: -1
        if (summaryIndex != -1) {
            val spannable = Spannable.Factory.getInstance().newSpannable(summaryTxt)
            val highlight: Any = BackgroundColorSpan(Color.YELLOW)
            spannable.setSpan(
                highlight,
                summaryIndex,
                summaryIndex + (list?.length ?: 0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.findViewById<TextView>(R.id.glossary_sub_title).text = spannable
        } else {
            view.findViewById<TextView>(R.id.glossary_sub_title).text = summaryTxt
        }

        // Touching any row hides the soft keyboard, and returning false leaves the touch for the
        // list to handle as usual.
        view.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        return view
    }

    private val filter = GlossaryFilter()

    override fun getFilter(): Filter = filter

    fun setItems(newData: List<GlossaryItem>, activityFilter: CharSequence) {
        allItems = ArrayList(newData)
        // An empty filter shows newData at once. Otherwise displayedItems and the section index
        // keep their old values until the asynchronous filter publishes.
        if (activityFilter.isEmpty()) {
            displayedItems = newData
            buildAlphaIndex(newData)
            notifyDataSetChanged()
        } else {
            filter.filter(activityFilter)
        }
    }

    private inner class GlossaryFilter : Filter() {

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Runs on the UI thread after filtering, so the section index and the row count change
            // together with the data.
            displayedItems = filterResults.values as List<GlossaryItem>
            buildAlphaIndex(displayedItems)
            notifyDataSetChanged()
        }

        /**
         * Runs off the UI thread. Items whose title starts with the query come first, then items
         * whose title plus description contains it, each group in original order. Query "ra" over
         * "rate", "apr", "interest rate" yields ["rate", "interest rate"]. The title and
         * description are joined directly, so a match may span both: title "abc" with description
         * "def" matches "cd".
         */
        override fun performFiltering(cs: CharSequence): FilterResults {
            val query = cs.toString().lowercase(Locale.getDefault())
            // Set here on the worker thread, so rows drawn before publishResults already highlight
            // with the new query.
            filterText = cs.toString().lowercase(Locale.getDefault())

            val items = allItems
            val startsWithMatches = ArrayList<GlossaryItem>(items.size)
            val containsMatches = ArrayList<GlossaryItem>(items.size)

            items.forEach { item ->
                val title = item.title.lowercase(Locale.getDefault())
                if (title.startsWith(query)) startsWithMatches += item
                else if ((title + item.description.lowercase(Locale.getDefault())).contains(query)) containsMatches += item
            }

            val filteredItems = ArrayList<GlossaryItem>(allItems.size).apply {
                addAll(startsWithMatches)
                addAll(containsMatches)
            }

            val filterResults = FilterResults()
            filterResults.values = filteredItems
            filterResults.count = filteredItems.size
            return filterResults

        }

    }

}
