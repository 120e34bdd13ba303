/*
 * A holder that displays nothing and ignores any data bound to it.
 */
package app.du.view

import android.view.View

class EmptyViewHolder(view: View): BaseViewHolder(view) {
    override fun bind(data: Any) {
    }
}
