/*
 * Binds one contact, or a null contact while it loads, into a user card. It shows the name and
 * email, an avatar and an optional click handler. The avatar is a drawn letter tile, or a
 * silhouette when the display name is empty. When the contact has a usable profile URL, the image
 * loader fetches it into the card and shows the tile as the placeholder until it arrives.
 */
package contacts2

import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.contacts3.Contact
import app.contacts4.LetterTileDrawable
import app.loans.RedirectingImageLoader
import app.loans.UiHelper
import app.ui.binding2.UserCardBinding
import com.ralmetia.loans.client.s__27013.R

/**
 * View holder for displaying an actual Contact (prospect, app user, or loan officer).
 */
class AvatarViewHolder(mainView: View,
                       private val picassoUtils: RedirectingImageLoader,
                       private val tileProvider: LetterTileDrawable,
                       private val tileSize: Int) : ContactBaseViewHolder(mainView)
{
    private val itemView: View = mainView

    override fun bind(contact: Contact?, onClick: ((Contact) -> Unit)?)
    {
        val binding: UserCardBinding = UserCardBinding.bind(itemView)

        // Clears any handler left from the previous bind, because holders are reused for other
        // rows.
        itemView.setOnClickListener(null)

        // A null contact means the row is still loading, so the localized loading text stands in
        // as the name.
        val displayName: String = contact?.fullName ?: itemView.context.getString(R.string.loading_ellipsis)

        binding.nameView.text = displayName
        binding.emailView.text = contact?.email

        // The tile comes from the display name and the contact id's guid, so an empty name falls
        // back to the generic silhouette drawable.
        val letterTileDrawable = if (displayName.isNotEmpty()) {
            BitmapDrawable(itemView.context.resources, tileProvider.drawLetterTile(
                displayName,
                contact?.contactId?.guid ?: "",
                tileSize,
                tileSize))
        }
        else {
            UiHelper.getDrawable(itemView.context, R.drawable.profile_silhouette)
        }

        val profileImageUrl = contact?.profileImgUrl ?: ""

        // A remote load happens only for a non-empty URL that does not end with the silhouette
        // image path, so that path shows the local tile instead.
        if (profileImageUrl.isNotEmpty() && ! profileImageUrl.endsWith("images/profile_sihlouette.png", ignoreCase = false)) {
            picassoUtils.loadUrl(profileImageUrl)
                .placeholder(letterTileDrawable)
                .into(binding.imgView)
        }
        else {
            binding.imgView.setImageDrawable(letterTileDrawable)
        }

        // A handler is attached only when both a callback and a real contact exist.
        if (onClick != null && contact != null) {
            itemView.setOnClickListener { onClick(contact) }
        }
        else {
            itemView.setOnClickListener(null)
        }
    }
}
