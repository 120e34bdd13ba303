package extensions

import android.view.View

/** Runs [action] with the view when it is clicked. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
