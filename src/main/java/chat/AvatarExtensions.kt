/*
 * Styles an SNUIAvatar for a chat participant: size depends on overlay use, and outgoing avatars
 * get accent text and an inverted background.
 */
package chat

import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUIAvatar.Companion.AvatarSize

fun SNUIAvatar.updateAvatar(firstName: String, lastName: String, url: String, onOverlay: Boolean = false, isOut: Boolean = false, middle: String = "") {
    size = if (onOverlay) AvatarSize.AVATAR_XXS else AvatarSize.AVATAR_XS
    bgColor = android.R.color.transparent
    // When isOut is false, textColor is left as the view already had it.
    if (isOut) {
        textColor = R.color.sn_color_accent
    }
    setUserInfoState(url, firstName, middle, lastName)
    setBackgroundResource(if (isOut) R.drawable.chat_fab_bg_inverted else R.drawable.chat_fab_bg)
}
