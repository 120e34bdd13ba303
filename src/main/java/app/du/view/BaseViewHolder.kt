/*
 * Base holder for the summary list rows, giving subclasses dp conversion and string helpers that
 * work through the item view's context, an optional full-width layout, and a bind method that must
 * accept any data.
 */
package app.du.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.json2.dpToPixels
import app.json2.dpToPx
import app.json2.resolveResourceStringFromView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected fun Float.dpToPixels() = dpToPx(itemView.context.resources)
    protected fun Float.dpToPixelsFloat() = dpToPixels(itemView.context.resources)
    protected fun String.translate() = resolveResourceStringFromView(itemView)

    open fun setFullWidth() {
        // Views inflated with no parent have no layout params, so this sets match-parent width and
        // replaces any params already set.
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    abstract fun bind(data: Any)
}
