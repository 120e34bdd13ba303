/*
 * Shows a paged list of contacts as RecyclerView rows. getItemViewType picks each row's kind from
 * its item, onCreateViewHolder inflates the matching holder, and onBindViewHolder hands that
 * holder its item along with the tap subject's onNext. Taps therefore reach clickEvents
 * subscribers. New lists go through submitList and are diffed with ContactsDiff's callback.
 */
package contacts2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import app.contacts3.Contact
import app.contacts4.LetterTileDrawable
import app.loans.RedirectingImageLoader
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import snui.util.BitmapTileProvider

/**
 * The paged contacts list: letter and section dividers, a placeholder row while a page loads, and
 * a row per contact (the newer avatar card when [avatarRows] is set). Taps come out of [clickEvents].
 */
class ContactsAdapter(
    context: Context,
    private val picassoUtils: RedirectingImageLoader,
    private val avatarRows: Boolean = false
) : PagedListAdapter<Contact, ContactBaseViewHolder>(ContactsDiff.getCb()) {

    /**
     * Created once per adapter and passed to every contact holder it creates.
     */
    private val inflater = LayoutInflater.from(context)
    private val tileProvider = BitmapTileProvider(context)
    private val letterTiles = LetterTileDrawable(context)
    private val tileSize = context.resources.getDimensionPixelSize(R.dimen.letter_tile_size)
    /**
     * A PublishSubject gives subscribers only the taps made after they subscribe; earlier taps are
     * lost.
     */
    private val onClickSubject = PublishSubject.create<Contact>()

    /** Contacts tapped in the list; subscribers can't push into it. */
    val clickEvents: Observable<Contact> = onClickSubject.hide()

    fun contactClicks(): Observable<Contact> = clickEvents

    /**
     * Passing null empties the list.
     */
    fun setContactList(contacts: PagedList<Contact>?) = submitList(contacts)

    override fun getItemViewType(position: Int): Int {
        val contact = getItem(position)
        return when {
            // PagedList returns null for a position whose page has not loaded yet.
            contact == null -> TYPE_PLACEHOLDER
            contact.isDivider -> TYPE_HEADER
            else -> TYPE_CONTACT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactBaseViewHolder = when (viewType) {
        TYPE_HEADER -> LetterHeaderViewHolder(inflater.inflate(R.layout.contacts_list_header, parent, false))
        // A placeholder reuses the plain contact row's layout.
        TYPE_PLACEHOLDER -> PlaceholderViewHolder(inflater.inflate(R.layout.contact_line, parent, false))
        else -> if (avatarRows) {
            AvatarViewHolder(inflater.inflate(R.layout.user_card, parent, false), picassoUtils, letterTiles, tileSize)
        } else {
            ContactViewHolder(inflater.inflate(R.layout.contact_line, parent, false), picassoUtils, tileProvider, tileSize)
        }
    }

    override fun onBindViewHolder(holder: ContactBaseViewHolder, position: Int) {
        // A placeholder's bind gets a null contact.
        holder.bind(getItem(position), onClickSubject::onNext)
    }

    companion object {
        /**
         * These values only need to differ from each other.
         */
        private const val TYPE_CONTACT = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_PLACEHOLDER = 2
    }
}
