/*
 * Lays out a findings summary as one RecyclerView list: a fixed title, the recommendation, the
 * summary entries, then one header per section, followed by that section's details when it is
 * expanded. SummaryData rebuilds the flat item list on every read from its lists and the mutable
 * headerStates map. The adapter maps each item's runtime type to a view-type constant, and that
 * constant picks the layout and the holder. Tapping a section header flips its stored state and
 * then notifies a full data change, so all positions are read again from the rebuilt list.
 */
package app.du.view

import android.content.Context
import android.view.View
import android.view.View.inflate
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.du.mapping.DuDetail
import app.du.mapping.DuMessage
import com.ralmetia.loans.client.app.R

class SummaryAdapter(private val context: Context,
                     private var data: SummaryData
) : RecyclerView.Adapter<BaseViewHolder>() {

    class SummaryData(
        private val recommendation: DuDetail.Recommendation,
        private val summaryList: List<DuDetail>,
        private val headerList: List<String>,
        private val dataMap: Map<String, List<DuDetail>>
    ) {
        // true marks a collapsed section; every section starts collapsed
        val headerStates = mutableMapOf(*headerList.map { it to true }.toTypedArray())

        /**
         * For example, 2 summary entries, header A expanded with 3 details, and header B collapsed
         * give: title, recommendation, 2 entries, A, 3 details, B, which is 9 items.
         */
        val items: List<Any> get() {
            val list = mutableListOf<Any>("res:du.summary_of_findings", recommendation)
            list.addAll(summaryList)

            headerList.forEach { header ->
                list.add(header)
                // Only an explicit false expands a section, and a header with no dataMap entry
                // adds no rows.
                if (headerStates[header] == false) dataMap[header]?.let { list.addAll(it) }
            }

            return list
        }
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        val item = data.items[position]
        // This is true only for a header that is currently collapsed; items that are not keys in
        // the map give false.
        var collapsed = data.headerStates[item] == true
        viewHolder.bind(item)

        // Position 0 is the title string, which uses the big header layout and gets no chevron or
        // click handling.
        if (viewHolder is HeaderViewHolder && position > 0) {
            viewHolder.setExpanded(collapsed)

            if (item is String) {
                viewHolder.itemView.setOnClickListener {
                    // The captured local keeps toggling across repeated taps on the same bound
                    // view.
                    collapsed = !collapsed
                    data.headerStates[item] = collapsed
                    viewHolder.setExpanded(collapsed)
                    // A full change notice is needed because the toggle inserts or removes the
                    // rows after this header.
                    notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * View-type codes returned by getItemViewType and mapped to layouts in onCreateViewHolder.
         */
        const val SummaryHeader = 1
        const val Header = 2
        const val KeyValueEntry = 3
        const val DuMessage = 4
        const val Recommendation = 5
        const val LabelEntry = 6
        const val NoteEntry = 7
        const val MapList = 8
        const val FactorList = 9
        const val NamedTable = 10
        const val NamedScores = 11
        const val MapDetail = 12
    }

    /**
     * Views are inflated with no parent, so they start without layout params, and any unknown type
     * gets an EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        SummaryHeader -> HeaderViewHolder(inflate(context, R.layout.du_big_header, null))
        Header -> HeaderViewHolder(inflate(context, R.layout.du_header, null))
        KeyValueEntry -> DuItemViewHolder(inflate(context, R.layout.du_key_value_field, null))
        LabelEntry -> DuItemViewHolder(inflate(context, R.layout.du_key_value_field, null))
        DuMessage -> DuItemViewHolder(inflate(context, R.layout.du_message_layout, null))
        Recommendation -> DuItemViewHolder(inflate(context, R.layout.du_assessment_view, null))
        NoteEntry -> DuItemViewHolder(inflate(context, R.layout.du_name_price_field, null))
        MapList -> DuItemViewHolder(inflate(context, R.layout.du_generic_list_card, null))
        FactorList -> DuItemViewHolder(LinearLayout(context))
        NamedTable -> DuItemViewHolder(inflate(context, R.layout.du_credit_report_card, null))
        NamedScores -> DuItemViewHolder(inflate(context, R.layout.du_credit_scores_card, null))
        MapDetail -> DuItemViewHolder(inflate(context, R.layout.du_special_codes_card, null))
        else -> EmptyViewHolder(View(context))
    }

    override fun getItemCount() = data.items.size

    /**
     * A String counts as the big title only at position 0, and an unmatched item falls back to the
     * default type 0, which creates an EmptyViewHolder.
     */
    override fun getItemViewType(position: Int) = when (data.items[position]) {
        is String -> if (position == 0) SummaryHeader else Header
        is DuDetail.LabeledEntry.KeyValueEntry -> KeyValueEntry
        is DuDetail.Recommendation -> Recommendation
        is DuMessage -> DuMessage
        is DuDetail.LabeledEntry.LabelEntry -> LabelEntry
        is DuDetail.LabeledEntry.NoteEntry -> NoteEntry
        is DuDetail.MapList -> MapList
        is DuDetail.FactorList -> FactorList
        is DuDetail.NamedTable -> NamedTable
        is DuDetail.NamedScores -> NamedScores
        is DuDetail.MapDetail -> MapDetail
        else -> super.getItemViewType(position)
    }
}
