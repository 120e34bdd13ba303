/*
 * Paged list adapter that inflates a contact row per holder and binds each loaded item with a
 * callback that pushes the tapped contact into a subject. Null items, which are unloaded paging
 * placeholders, are bound with no contact.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.contacts3.Contact as AbstractContact
import com.ralmetia.loans.client.app.R
import io.reactivex.subjects.PublishSubject

class ContactsAdapter(
  private val context: Context?
) : PagedListAdapter<AbstractContact, ContactViewHolder>(
  contacts2.ContactsDiff.getCb()
) {

  private val inflater = LayoutInflater.from(context)

  private val onClickSubject = PublishSubject.create<AbstractContact>()

  /**
   * hide() hands out the subject only as an observable, so callers can subscribe but cannot emit.
   */
  fun getClickEvents() = onClickSubject.hide()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
    val view = inflater.inflate(R.layout.snui_contact_line, parent, false)
    return ContactViewHolder(context, view)
  }

  override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
    val item = getItem(position)

    if (item == null) {
      holder.bind()
    } else {
      // The method reference forwards every row click straight into the subject.
      holder.bind(item, onClickSubject::onNext)
    }
  }
}
