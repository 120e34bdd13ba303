/*
 * Shows recent contacts in a ListAdapter that diffs by guid for identity and by equality for
 * content. Holders share one tile provider, one image loader and one letter size. Row clicks are
 * pushed into a subject and exposed as an Observable, and listChangeListener runs after every
 * change of the current list.
 */
package contacts2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.contacts3.Contact
import app.loans.RedirectingImageLoader
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import snui.util.BitmapTileProvider

class RecentContactsAdapter(
    context: Context,
    private val picassoUtils: RedirectingImageLoader,
    private val listChangeListener: () -> Unit
) :
        ListAdapter<Contact, RecentContactViewHolder>(DIFF_CALLBACK) {

    private val inflater = LayoutInflater.from(context)
    private val tileProvider = BitmapTileProvider(context)
    /**
     * A PublishSubject only delivers clicks that happen after a subscriber attaches.
     */
    private val onClickSubject = PublishSubject.create<Contact>()
    /**
     * Passed to each holder as its tile size.
     */
    private val letterSize = context.resources.getDimensionPixelSize(R.dimen.recent_contact_letter_size)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Contact>() {
            // Full equality decides whether a row with the same guid is bound again.
            override fun areContentsTheSame(oldItem: Contact, newItem: Contact) =
                    oldItem == newItem

            // Contacts with the same guid count as the same row, so an edited contact is updated
            // in place, not removed and inserted.
            override fun areItemsTheSame(oldItem: Contact, newItem: Contact) =
                    oldItem.contactId.guid == newItem.contactId.guid
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<Contact>,
        currentList: MutableList<Contact>
    ) {
        // The base call runs first so the listener sees the list already updated.
        super.onCurrentListChanged(previousList, currentList)

        listChangeListener()
    }

    fun getClickStream() : Observable<Contact> {
        // hide() keeps callers from casting the stream back to the subject and emitting into it.
        return onClickSubject.hide()
    }

    override fun onBindViewHolder(holder: RecentContactViewHolder, position: Int) {
        val contact = getItem(position)
        // A null item binds an empty, unclickable row.
        if (contact == null) {
            holder.bind()
        } else {
            holder.bind(contact) { onClickSubject.onNext(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentContactViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val mainView = inflater.inflate(R.layout.snui_recent_contact, parent, false)
        return RecentContactViewHolder(mainView, tileProvider, picassoUtils, letterSize)
    }
}
