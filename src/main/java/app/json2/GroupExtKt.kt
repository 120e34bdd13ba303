/*
 * Gives every view a constraint Group references the same click listener; an id missing under the
 * root view throws.
 */
package app.json2

import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.setReferencedClickListeners(listener: (v: View) -> Unit)
{
    val ids = this.referencedIds
    ids.forEach {
        this.rootView.findViewById<View>(it)!!.setOnClickListener { v -> listener(v) }
    }
}
