/*
 * Shows related contact partners through a ListAdapter that diffs submitted lists by id, and
 * publishes row taps as an RxJava stream. Each bound row gets a ClickForwarder that pushes the
 * tapped partner into one shared PublishSubject, and getClickEvents exposes it hidden, so
 * subscribers can only observe. A PublishSubject replays nothing, so a subscriber sees only taps
 * made after it subscribes. A position whose item is null is bound with no partner and no click
 * handler.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.loan.RelatedContactPartner
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RelatedContactAdapter(context: Context?) : ListAdapter<RelatedContactPartner, RelatedContactViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<RelatedContactPartner> = object : DiffUtil.ItemCallback<RelatedContactPartner>() {
            override fun areItemsTheSame(oldItem: RelatedContactPartner, newItem: RelatedContactPartner): Boolean
                = oldItem.id == newItem.id

            // Contents are compared by reference, so a new instance with the same id counts as
            // changed and is rebound, even when every field is equal.
            override fun areContentsTheSame(oldItem: RelatedContactPartner, newItem: RelatedContactPartner): Boolean
                = oldItem === newItem
        }
    }

    fun getClickEvents(): Observable<RelatedContactPartner> = clickSubject.hide()

    private class ClickForwarder(private val subject: PublishSubject<RelatedContactPartner>) : (RelatedContactPartner) -> Unit {
        override fun invoke(partner: RelatedContactPartner) {
            emitClick(partner)
        }

        private fun emitClick(partner: RelatedContactPartner) = subject.onNext(partner)
    }

    private val inflater = LayoutInflater.from(context)
    private val clickSubject: PublishSubject<RelatedContactPartner> = PublishSubject.create()

    override fun onBindViewHolder(holder: RelatedContactViewHolder, position: Int) {
        val partner = getItem(position)
        if (partner == null) {
            holder.bind()
        } else {
            // A fresh forwarder is made on every bind, but all of them feed the same clickSubject.
            return holder.bind(partner, ClickForwarder(clickSubject))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContactViewHolder {
        val view = inflater.inflate(R.layout.related_contact_line, parent, false)
        return RelatedContactViewHolder(view)
    }
}
