/*
 * Binds one contact to a recent-contact row: a name label, a picture and a click listener. The
 * picture starts from a placeholder, an initials tile when either name is present or else a
 * white-tinted person icon. A remote image is loaded over that placeholder unless the URL is empty
 * or is the default silhouette. A null contact gives an empty label, the person icon and no click
 * listener.
 */
package contacts2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts3.Contact
import app.loans.RedirectingImageLoader
import app.loans.UiHelper
import com.ralmetia.loans.client.s__27013.R
import snui.util.BitmapTileProvider

/**
 * tileSize is used as both width and height of the initials bitmap.
 */
class RecentContactViewHolder(
    private val mainView : View,
    private val tileProvider : BitmapTileProvider,
    private val picassoUtils: RedirectingImageLoader,
    private val tileSize : Int) : RecyclerView.ViewHolder(mainView) {

    private val label : TextView = mainView.findViewById(R.id.contact_label)
    private val image : ImageView = mainView.findViewById(R.id.contact_image)
    private val container: LinearLayout = mainView.findViewById(R.id.container)

    /**
     * Both parameters default to null; the adapter calls bind() with none for a missing item.
     */
    fun bind(contact: Contact? = null, callback: ((Contact) -> Unit)? = null) {
        label.text = contact?.fullName
        val firstname = contact?.firstName ?: ""
        val lastname = contact?.lastName ?: ""

        var placeholder: Drawable? = null

        // One non-empty name is enough; the other is passed as an empty string.
        if (firstname.isNotEmpty() || lastname.isNotEmpty()) {
            // 20dp converted to pixels for this display, e.g. 40f at density 2.
            val scaledSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                mainView.context.resources.displayMetrics
            )

            val bm = tileProvider.renderInitials(firstname,
                lastname,
                tileSize,
                tileSize,
                scaledSize,
                R.color.sn_color_accent)

            // Wrapping with the resources lets the drawable use the display density.
            placeholder = BitmapDrawable(mainView.context.resources, bm)
        } else {
            val context = mainView.context
            placeholder = UiHelper.getDrawable(context, R.drawable.sn_icon_person)
            // The safe call applies the tint only when a drawable was returned.
            placeholder?.setTint(UiHelper.getColorFromContext(context, R.color.sn_color_white))
        }

        val imgUrl = contact?.profileImgUrl ?: ""
        // The default silhouette is replaced by the generated placeholder
        if (imgUrl.isNotEmpty() &&
            !imgUrl.contains("images/profile_sihlouette.png")
        ) {
            picassoUtils
                .loadUrl(imgUrl)
                .placeholder(placeholder)
                .into(image)
        }
        else {
            // Setting the image in this branch too keeps a recycled row from showing the previous
            // contact's picture.
            image.setImageDrawable(placeholder)
        }
        if (callback != null && contact != null) {
            container.setOnClickListener { onRowClick(callback, contact, it) }
        }
        else {
            // Cleared so a recycled row does not keep the previous contact's click handler.
            container.setOnClickListener(null)
        }
    }

    /**
     * Passes the bound contact to the callback; the clicked view is not used.
     */
    private fun onRowClick(callback : (Contact) -> Unit, contact: Contact, view: View) {
        callback(contact)
    }
}
