/*
 * Builds a clickable icon, title and link row from SocialLinkItemBinding each time createView
 * runs.
 */
package app.contacts3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.json2.setupTouchToHideKeyboard as attachHideKeyboard
import app.ui.binding2.SocialLinkItemBinding

class ContactActionItem(
    val clickAction: View.OnClickListener,
    val title: String,
    private val icon: String,
    private val link: String
) : ViewFactory() {

    override fun createView(context: Context): View =
        SocialLinkItemBinding.inflate(LayoutInflater.from(context)).apply {
            // Resolves the drawable by name at runtime, and hyphens become underscores because
            // resource names forbid them, so "chat-bubble" loads drawable chat_bubble.
            socialIcon.setImageDrawable(
                context.resources.getDrawable(
                    context.resources.getIdentifier(
                        icon.replace('-', '_'), "drawable", context.packageName
                    ),
                    null
                )
            )
            socialTitle.text = title
            socialLink.text = link
            root.attachHideKeyboard()
            // The whole row, not just the link text, fires clickAction.
            root.setOnClickListener(clickAction)
        }.root
}
