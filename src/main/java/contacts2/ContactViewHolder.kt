/*
 * Binds a contact, or nothing, into a row with first name, last name, a type-specific subheading
 * and an avatar. The subheading depends on the contact's subtype: company name, loan status or
 * creation date. The avatar is an initials tile built by the tile provider, or a silhouette when
 * both names are empty. A remote profile image replaces it when the contact has a usable URL. The
 * click handler is cleared first and set again only for a real contact.
 */
package contacts2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.contacts3.Contact
import app.contacts3.Contact.AppUserContact
import app.contacts3.Contact.LoContact
import app.contacts3.Contact.ProspectContact
import app.loans.RedirectingImageLoader
import app.loans.UiHelper
import com.ralmetia.loans.client.s__27013.R
import snui.util.BitmapTileProvider

/**
 * View holder for displaying an actual Contact (prospect, app user, or loan officer).
 */
class ContactViewHolder(mainView: View,
                        private val picassoUtils: RedirectingImageLoader,
                        private val tileProvider: BitmapTileProvider,
                        private val tileSize: Int) : ContactBaseViewHolder(mainView)
{
    private val itemView: View = mainView

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    private val firstNameView: TextView = itemView.findViewById(R.id.firstNameView)
    private val lastNameView: TextView = itemView.findViewById(R.id.lastNameView)
    private val subheadingView : TextView = itemView.findViewById(R.id.subheadingView)
    private val imageView: ImageView = itemView.findViewById(R.id.imgView)

    override fun bind(contact: Contact?, onClick: ((Contact) -> Unit)?)
    {
        itemView.setOnClickListener(null)

        val firstName: String = contact?.firstName ?: ""
        val lastName: String = contact?.lastName ?: ""
        val fullName: String? = contact?.lastName
        val context: Context = itemView.context

        // When the last name is null or empty, the first-name line is set in semi-bold, so it
        // carries the row's weight on its own.
        firstNameView.typeface = ResourcesCompat.getFont(
            context,
            if (fullName == null || fullName.isEmpty())
                R.font.barlow_semi_bold
            else
                R.font.barlow_regular)

        // Only a null first name falls through to email, then to primary phone. An empty first
        // name is shown as it is.
        firstNameView.text = contact?.firstName ?: contact?.email ?: contact?.primaryPhone ?: ""

        lastNameView.typeface = ResourcesCompat.getFont(itemView.context, R.font.barlow_semi_bold)
        lastNameView.text = contact?.lastName ?: ""

        subheadingView.typeface = ResourcesCompat.getFont(itemView.context, R.font.barlow_light)
        // A loan officer shows the effective company name, and an app user shows the text from
        // getLoanStatus. A prospect shows its creation time. Any other contact gets an empty
        // string.
        subheadingView.text = when {
            contact is LoContact -> contact.effectiveCompanyName
            contact is AppUserContact -> getLoanStatus(contact)
            contact is ProspectContact -> "Added: ${contact.createdAt}"
            else -> ""
        }

        // An empty subheading is hidden with GONE, so it takes no space in the row.
        subheadingView.visibility = if (subheadingView.text == "") GONE else VISIBLE

        // The tile uses only the names. A contact with no first or last name but an email or phone
        // still gets the silhouette.
        val letterTileDrawable = if (firstName.isEmpty() && lastName.isEmpty()) {
            UiHelper.getDrawable(context, R.drawable.profile_silhouette)
        }
        else {
            // Converts 15 dp to pixels for the current screen. For example, a display density of
            // 2.0 gives 30 px, which is passed to the tile renderer.
            val density: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                itemView.context.resources.displayMetrics)

            // The square tile is tileSize on each side, and the accent color is passed as a
            // resource id.
            val bitmap: Bitmap = tileProvider.renderInitials(
                firstName,
                lastName,
                tileSize,
                tileSize,
                density,
                R.color.sn_color_accent)

            BitmapDrawable(itemView.context.resources, bitmap)
        }

        val profileImageUrl = contact?.profileImgUrl ?: ""

        // The remote image is skipped for an empty URL or one ending with the silhouette image
        // path. Otherwise the initials tile is the placeholder while loading.
        if (profileImageUrl.isNotEmpty() && ! profileImageUrl.endsWith("images/profile_sihlouette.png", ignoreCase = false))
            picassoUtils.loadUrl(profileImageUrl)
                .placeholder(letterTileDrawable)
                .into(imageView)
        else
            imageView.setImageDrawable(letterTileDrawable)

        // The handler captures this bind's contact, so a later rebind replaces it.
        if (onClick != null && contact != null) {
            itemView.setOnClickListener { onClick(contact) }
        }
        else {
            itemView.setOnClickListener(null)
        }
    }
}
