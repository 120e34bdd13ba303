/*
 * Binds one contact row: the first and last name with typefaces chosen by whether a last name
 * exists, the company name as subheading, the avatar, a plus icon and a click listener. Calling
 * bind with no arguments, as done for unloaded placeholders, blanks both names, hides the
 * subheading, clears the avatar and removes the click listener.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.contacts3.Contact as AbstractContact
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIAvatar

class ContactViewHolder(
  private val context: Context?,
  private val mainView: View
) : RecyclerView.ViewHolder(mainView) {

  private val firstNameView: TextView = mainView.findViewById(R.id.firstNameView)

  private val lastNameView: TextView = mainView.findViewById(R.id.lastNameView)

  private val subheadingView: TextView = mainView.findViewById(R.id.subheadingView)

  private val containerView: ConstraintLayout = mainView.findViewById(R.id.snui_contact_line_container)

  private val avatarView: SNUIAvatar = mainView.findViewById(R.id.imgView)

  private val chevronView: ImageView = mainView.findViewById(R.id.chevron)

  fun bind(contact: AbstractContact? = null, onClick: ((AbstractContact) -> Unit)? = null) {
    firstNameView.apply {

      // When there is no last name the first-name line takes the semi-bold face, so a single-name
      // row still has one emphasised part.
      typeface = ResourcesCompat.getFont(
        mainView.context, if (contact?.lastName.isNullOrEmpty())
          R.font.barlow_semi_bold
        else R.font.barlow_regular
      )

      // Falls back only on null, in order firstName, email, displayName, then an empty string; an
      // empty firstName is shown as it is.
      text = contact?.firstName ?: contact?.email ?: contact?.displayName ?: ""
    }

    lastNameView.apply {
      typeface = ResourcesCompat.getFont(
        mainView.context,
        R.font.barlow_semi_bold
      )

      text = contact?.lastName ?: ""
    }

    subheadingView.apply {
      if (contact == null) visibility = View.GONE
      else {
        visibility = View.VISIBLE

        // A non-null contact must be a PartnerContact here, or the cast throws.
        text = (contact as AbstractContact.PartnerContact).companyName ?: ""
        typeface = ResourcesCompat.getFont(context, R.font.barlow_light)
      }
    }

    val firstName = contact?.firstName
    val lastName = contact?.lastName

    // set avatar icon appropriately, based on which item has a value
    if (contact != null && firstName != null && !firstName.isBlank()) {
      avatarView.setUserInfoState(contact.profileImgUrl, contact.firstName to contact.lastName)
    } else if (contact != null && lastName != null && !lastName.isBlank()) {
      avatarView.setUserInfoState(contact.profileImgUrl, contact.firstName to contact.lastName)
    } else {
      avatarView.setImageDrawable(null)
    }

    chevronView.apply {
      setImageDrawable(ContextCompat.getDrawable(this@ContactViewHolder.context!!, R.drawable.sn_icon_plus))
    }

    // The listener is cleared in the other case because holders are recycled; otherwise a
    // placeholder row would keep the previous contact's click handler.
    if (onClick != null && contact != null) with(containerView) {
      setOnClickListener { onClick(contact) }
    } else {
      containerView.setOnClickListener(null)
    }
  }
}
