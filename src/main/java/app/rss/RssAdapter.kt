/*
 * Shows a nullable list of feed items as cards and republishes taps on them as an observable
 * stream. setItems replaces the whole list and triggers a full refresh, and a null list shows no
 * rows.
 */
package app.rss

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import app.loans.RedirectingImageLoader
import com.ralmetia.loans.client.app.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RssAdapter(context: Context, private val picassoUtils: RedirectingImageLoader) : RecyclerView.Adapter<RssItemViewHolder>() {
    /**
     * Exposes the subject read-only, so subscribers cannot push clicks themselves.
     */
    val clicks: Observable<FeedItem> get() = clickSubject.hide()

    private val inflater = LayoutInflater.from(context)
    private val clickSubject: PublishSubject<FeedItem> = PublishSubject.create()
    private var items: List<FeedItem>? = null

    override fun onBindViewHolder(holder: RssItemViewHolder, position: Int) {
        // Each bind installs a handler that forwards the tapped item to the current subscribers.
        holder.bind(items?.get(position)) { clickSubject.onNext(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RssItemViewHolder {
        val view = inflater.inflate(R.layout.rss_item_card, parent, false)
        return RssItemViewHolder(view, picassoUtils)
    }

    fun setItems(items: List<FeedItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
