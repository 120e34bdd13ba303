/*
 * Collapses the chat's input panels on a ChatActivity when invoked. It hides the message list, the
 * emoji panel and the contact entry layout, and resets the chevron icon to its down state. Each
 * lookup uses requireViewById, so a missing view throws.
 */
package com.ralmetia.chat.controllers

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.json2.hide
import com.ralmetia.loans.client.s__27013.R

internal class ResetChatPanelsAction(
        private val activity: ChatActivity
): Function0<Unit> {

    override fun invoke() {
        val messagesRCV = activity.requireViewById<RecyclerView>(ViewIds.user_list)
        messagesRCV.hide()
        val chevronView = activity.requireViewById<ImageView>(ViewIds.chevron_icon)
        chevronView.setImageResource(R.drawable.sn_icon_chevron_down_small)
        val emojiPanel = activity.requireViewById<LinearLayout>(ViewIds.emoji_panel)
        emojiPanel.hide()
        val chipsContainer = activity.requireViewById<LinearLayout>(ViewIds.contact_entry_layout)
        chipsContainer.hide()
    }
}
