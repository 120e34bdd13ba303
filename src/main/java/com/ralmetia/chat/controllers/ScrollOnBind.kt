/*
 * When invoked, shows the J6 TextView. Only while the fragment's isAutoScroll is true, it posts a
 * smooth scroll of the w3 RecyclerView to the adapter's last item index.
 */
package com.ralmetia.chat.controllers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.json2.show

internal class ScrollOnBind constructor(
  private val view: View,
  private val fragment: ChatInputFragment,
  private val adapter: ChatInputFragment.ChatAdapter
) : () -> Unit {
  fun refreshAndScroll() {
    view.findViewById<TextView>(ViewIds.J6).show()
    if (fragment.isAutoScroll) {
      // Keep the newest message in view
      fragment.postToHandler {
        val recyclerView = fragment.view?.findViewById<RecyclerView>(ViewIds.w3)
        recyclerView?.smoothScrollToPosition(adapter.items.size - 1)
      }
    }
  }
  override fun invoke() {
    refreshAndScroll()
  }
}
