/*
 * Shows a searchable list of experts and reports taps as a stream. setExperts replaces the full
 * list and the shown list together. The Filter from getFilter narrows the shown list from the full
 * one, and resetFilteredExperts restores it. Binding always reads the shown list, and each row's
 * click pushes its Expert into the subject that observeClicks exposes.
 */
package app.auth.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.loans.RedirectingImageLoader
import app.contacts4.LetterTileDrawable
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import auth.Expert

internal class ExpertListAdapter(context: Context, private val picassoUtils: RedirectingImageLoader) : RecyclerView.Adapter<ExpertViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val letterTileProvider = LetterTileDrawable(context)
    private val tileSize: Int = context.resources.getDimensionPixelSize(R.dimen.letter_tile_size)
    /**
     * Holds the full list as last set. The filter always searches this list rather than the
     * narrowed one, so each query starts from every expert.
     */
    private var experts = emptyList<Expert>()
    private var filteredExperts = emptyList<Expert>()

    private val onClickSubject: PublishSubject<Expert> = PublishSubject.create()

    fun observeClicks(): Observable<Expert> {
        return onClickSubject.hide()
    }

    private val filter = object : Filter() {
        override fun performFiltering(cs: CharSequence): FilterResults {
            // Lowercases the query and trims spaces and control characters from both ends. Search
            // terms are compared as stored, so uppercase letters in a term never match. An empty
            // query matches every expert that has at least one search term.
            val searchPattern: String = cs.toString().lowercase().trim { it <= ' ' }
            val filteredExperts: List<Expert> = experts.filter { expert ->
                expert.searchTerms.any { item -> item.contains(searchPattern) }
            }

            return FilterResults()
                    .also {
                        it.values = filteredExperts
                        it.count = filteredExperts.size
                    }
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Anything that is not an Expert is dropped, and a null values field gives an empty
            // list.
            filteredExperts = (filterResults.values as? Collection<*>)?.filterIsInstance<Expert>() ?: emptyList()
            notifyDataSetChanged()
        }
    }

    fun setExperts(newExperts: List<Expert>) {
        experts = newExperts
        filteredExperts = newExperts
        notifyDataSetChanged()
    }

    fun resetFilteredExperts() {
        filteredExperts = experts
        notifyDataSetChanged()
    }

    fun getFilter(): Filter {
        return filter
    }

    override fun onBindViewHolder(holder: ExpertViewHolder, position: Int) {
        holder.bind(filteredExperts[position]) { onClickSubject.onNext(it) }
    }

    override fun getItemCount(): Int {
        return filteredExperts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertViewHolder {
        val contactLayout = layoutInflater.inflate(R.layout.contact_line, parent, false)
        return ExpertViewHolder(contactLayout, letterTileProvider, tileSize, picassoUtils)
    }
}
