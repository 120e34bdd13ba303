/*
 * Adapter observer that moves the list to its last item after any insertion, whatever
 * positionStart is.
 */
package com.ralmetia.messages.controllers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToBottomObserver constructor(
    private val manager: LinearLayoutManager
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // itemCount - 1 is the last index: with 5 items it scrolls to position 4.
        manager.scrollToPosition(manager.itemCount - 1)
    }

}
