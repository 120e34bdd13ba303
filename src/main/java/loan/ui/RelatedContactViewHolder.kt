/*
 * Fills one related-contact row with avatar initials, name and subtitle, and reports taps through
 * the handler it is given.
 */
package loan.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.loan.LoanRelatedContact
import com.ralmetia.snui.widget.SNUIAvatar

internal class RelatedContactViewHolder(private val v: View, private val clickHandler: (LoanRelatedContact) -> Unit) : RecyclerView.ViewHolder(v) {
    fun bind(contact: LoanRelatedContact) {
        // Splits on single spaces. "Ana Maria Lopez" gives first "Ana" and last "Lopez", and a
        // one-word name supplies the same word for both. A null name gives empty strings, and the
        // middle initial is always empty.
        val name = contact.fullName?.split(" ")
        v.findViewById<SNUIAvatar>(ViewIds.avatar)
            .setInitialsState(name?.firstOrNull() ?: "", "", name?.lastOrNull() ?: "")
        v.setOnClickListener { clickHandler(contact) }
        v.findViewById<TextView>(ViewIds.contactNameText).text = contact.fullName
        v.findViewById<TextView>(ViewIds.contactSubtitleText).text = contact.subtitle
    }
}
