/*
 * Builds a clickable info row: it inflates InfoItemBinding, fills in the header and value, finds
 * the icon among the drawable resources by name, and attaches the given click listener to the root
 * view.
 */
package app.contacts3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.json2.setupTouchToHideKeyboard as hideKeyboardOnTouch
import app.ui.binding2.InfoItemBinding

class ActionInfoItem(
    val onClickListener: View.OnClickListener,
    val header: String,
    private val iconName: String,
    private val value: String
) : ViewFactory() {

    override fun createView(context: Context): View {
        val binding = InfoItemBinding.inflate(LayoutInflater.from(context))
        binding.apply {
            // Drawable resource names use underscores where the icon key has dashes
            val identifier = context.resources.getIdentifier(
                iconName.replace('-', '_'),
                "drawable",
                context.packageName
            )
            // getIdentifier returns 0 when no drawable has that name, and the icon view then keeps
            // whatever the layout inflated.
            if (identifier != 0) icon.setImageDrawable(context.resources.getDrawable(identifier, null))
            title.text = header
            detail.text = value
            root.hideKeyboardOnTouch()
            root.setOnClickListener(onClickListener)
        }
        return binding.root
    }

}
