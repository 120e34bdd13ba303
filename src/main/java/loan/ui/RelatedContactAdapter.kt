/*
 * Feeds a list of related contacts into rows and turns row clicks into events on a PublishSubject.
 * The list is replaced as a whole through setContacts, which then redraws every row.
 */
package loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanRelatedContact
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.subjects.PublishSubject

internal class RelatedContactAdapter(context: Context) : RecyclerView.Adapter<RelatedContactViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Each holder gets this subject's onNext as its click handler, so every subscriber receives
     * the tapped contact. Being a PublishSubject, it delivers only to observers subscribed at the
     * time of the click.
     */
    val contactClicks: PublishSubject<LoanRelatedContact> = PublishSubject.create<LoanRelatedContact>()
    private var contacts = emptyList<LoanRelatedContact>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContactViewHolder {
        val view = inflater.inflate(R.layout.loan_related_contact_line, parent, false)
        return RelatedContactViewHolder(view, contactClicks::onNext)
    }

    override fun onBindViewHolder(holder: RelatedContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    override fun getItemCount() = contacts.size

    fun setContacts(list: List<LoanRelatedContact>?) {
        // A null list is stored as empty, so getItemCount returns 0 instead of failing.
        contacts = list ?: emptyList()
        notifyDataSetChanged()
    }
}
