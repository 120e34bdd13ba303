/*
 * Shows a section title in a full-width TextView, with a chevron drawable at its end that reflects
 * the section's state.
 */
package app.du.view

import android.view.View
import android.widget.TextView
import app.json2.lazyDrawable
import com.ralmetia.loans.client.app.R

class HeaderViewHolder(view: View) : BaseViewHolder(view) {
    private val chevronUp by lazyDrawable(R.drawable.sn_icon_chevron_up_small)
    private val chevronDown by lazyDrawable(R.drawable.sn_icon_chevron_down_small)

    override fun bind(data: Any) {
        // Any data other than a String is rejected with an exception.
        if (data !is String) throw IllegalArgumentException("HeaderViewHolder only binds strings")
        setFullWidth()
        (itemView as? TextView)?.text = data.translate()
    }

    /**
     * The adapter passes its collapsed flag here, so a collapsed section gets chevronDown.
     */
    fun setExpanded(expanded: Boolean) {
        (itemView as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(null, null, if (expanded) chevronDown else chevronUp, null)
    }
}
