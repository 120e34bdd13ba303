/*
 * A scroll callback that sets isAutoScroll when the list can't scroll further down, loads history
 * at the top and marks messages read at the bottom.
 */
package com.ralmetia.chat.controllers

import androidx.recyclerview.widget.RecyclerView

internal class UpdateScrollState constructor(
  private val view: RecyclerView,
  private val fragment: ChatInputFragment
) : () -> Unit {
  fun onScrolled() {
    val isAtTop = !view.canScrollVertically(-1)
    fragment.isAutoScroll = !view.canScrollVertically(1)
    if (isAtTop) {
      fragment.viewModel.loadHistory()
    }
    if (fragment.isAutoScroll) {
      fragment.viewModel.markAsRead()
    }
  }
  override fun invoke() {
    onScrolled()
  }
}
