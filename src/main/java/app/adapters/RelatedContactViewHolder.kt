/*
 * Binds one related-contact row: the title, optional subtitle, avatar, trailing icon, background
 * and click handler. Every bind sets all of these, and each branch overwrites the previous state,
 * so a recycled holder carries nothing over from its last contact. A null partner gives a blank
 * row with no click handler. Navigable partners get a chevron on a transparent background, and all
 * others get a share icon on the primary-5 color.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loans.UiHelper
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIAvatar
import app.json2.hide
import app.json2.setImageResourceId
import app.json2.show
import app.loan.RelatedContactPartner as RelatedContact

class RelatedContactViewHolder(private val mainView: View) : RecyclerView.ViewHolder(mainView) {

    /**
     * The child views are looked up once when the holder is built and are then reused on every
     * bind.
     */
    private val titleView: TextView = mainView.findViewById(R.id.related_contact_line_title)
    private val subtitleView: TextView = mainView.findViewById(R.id.related_contact_line_subtitle)
    private val contactLine: LinearLayout = mainView.findViewById(R.id.related_contact_line)
    private val avatar: SNUIAvatar = mainView.findViewById(R.id.related_contact_line_avatar)
    private val iconView: ImageView = mainView.findViewById(R.id.related_contact_line_icon)

    /**
     * Both parameters default to null, so calling bind() with no arguments clears the row.
     */
    fun bind(partner: RelatedContact? = null, onLineClicked: ((RelatedContact) -> Unit)? = null) {

        titleView.text = partner?.displayName() ?: ""

        // A null subtitle or a null partner hides the subtitle view. Any non-null subtitle, even
        // an empty one, shows it.
        partner?.subtitle()?.let {
            subtitleView.show()
            subtitleView.text = it
        } ?: kotlin.run {
            subtitleView.hide()
        }

        // The avatar shows the partner's info when a first or last name is non-blank; otherwise it
        // is reset so a recycled row does not keep the previous contact's avatar.
        if (partner != null && (partner.firstName()?.isNotBlank() == true || partner.lastName()?.isNotBlank() == true)) {
            avatar.setUserInfoState(partner.photoUrl() ?: "", partner.firstName() to partner.lastName())
        } else {
            avatar.setUserInfoState("", "" to "")
        }

        // When isNavigable returns null or false, the row takes the share-icon branch.
        if (partner?.isNavigable() == true) {
            iconView.setImageResourceId(R.drawable.sn_icon_chevron_right_small)
            contactLine.setBackgroundColor(UiHelper.getColorFromContext(mainView.context, R.color.transparent))
        } else {
            iconView.setImageResourceId(R.drawable.sn_icon_share)
            contactLine.setBackgroundColor(UiHelper.getColorFromContext(mainView.context, R.color.sn_color_primary_5))
        }

        // The listener is removed when either argument is missing, so a recycled row never calls
        // back with an old partner.
        if (onLineClicked != null && partner != null) {
            contactLine.setOnClickListener {
                onLineClicked(partner)
            }
        } else {
            contactLine.setOnClickListener(null)
        }
    }
}
