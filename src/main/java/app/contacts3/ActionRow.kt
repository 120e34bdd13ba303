/*
 * Builds one clickable list card row that shows the title with a black right-chevron icon and
 * calls action when tapped. createView inflates a new view on each call.
 */
package app.contacts3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.ui.binding2.ListCardItemBinding
import com.ralmetia.loans.client.s__27013.R

class ActionRow(val action: View.OnClickListener, val title: String, val type: ActionType) : ViewFactory() {
    enum class ActionType { SHARE, PRICING, LINK, LICENSES, EXPORT }

    override fun createView(context: Context): View {
        val view = ListCardItemBinding.inflate(LayoutInflater.from(context))
        // mutate() gives this drawable its own state, so the black tint does not reach other users
        // of the same resource.
        val icon = context.resources.getDrawable(R.drawable.sn_icon_chevron_right, null).mutate()
        icon.setTint(Color.BLACK)
        view.root.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        view.button.text = title

        view.root.setOnClickListener(action)

        return view.root

    }
}
