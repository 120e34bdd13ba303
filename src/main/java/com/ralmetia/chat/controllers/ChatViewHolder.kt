/*
 * A RecyclerView.ViewHolder that just wraps a row view and adds nothing.
 */
package com.ralmetia.chat.controllers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChatViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
}
