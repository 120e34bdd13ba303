package app.json2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that is one input view (an SNUIInput made in code); containerView is that view. */
open class InputViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
