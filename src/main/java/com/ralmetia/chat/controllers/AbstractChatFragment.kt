/*
 * Base for chat fragments that must live in ChatActivity: onAttach throws IllegalStateException
 * for any other host. The entry helpers find the MessageEntryView under ViewIds.messageEntry and
 * do nothing when the view or that child is missing.
 */
package com.ralmetia.chat.controllers

import android.content.Context
import android.net.Uri
import app.api2.ViewIds
import com.ralmetia.chat.views.MessageEntryView
import com.ralmetia.core.controllers.SNFragment

abstract class AbstractChatFragment : SNFragment() {

    val chatActivity: ChatActivity?
        get() = requireActivity() as? ChatActivity

    open fun setEntryAlpha(alpha: Float) {
        view?.findViewById<MessageEntryView>(ViewIds.messageEntry)?.let { it.alpha = alpha }
    }

    /**
     * Returns Unit when the preview was shown, or null when there is no view or entry.
     */
    fun attachImage(uri: Uri) = view?.findViewById<MessageEntryView>(ViewIds.messageEntry)?.let {
        it.showAttachmentPreview(uri)
        Unit
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        check(context is ChatActivity) { "AbstractChatFragment can only be attached to an instance of ChatActivity" }
    }
}
