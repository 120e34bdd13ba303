/*
 * Receives menu actions from a custom tab and dispatches on the integer extra SN_ACTION_SOURCE.
 * One value reopens InlineChatActivity as a fresh task, one copies the intent's data URI to the
 * clipboard and shows a toast, and one offers that URI to other apps through a share chooser.
 */
package com.ralmetia.core.receivers

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.loans.client.s__27013.R

/**
 * Handles menu actions sent from a custom tab.
 */
class CustomTabBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val SN_ACTION_SOURCE = "SN_ACTION_SOURCE"

        /** Clicked the menu item to return to chat.  */
        const val SN_MENU_ITEM_CHAT = 97 // 'a'

        /** Clicked copy to clipboard.  */
        const val SN_MENU_ITEM_COPY = 98 // 'b'

        /** Clicked share.  */
        const val SN_MENU_ITEM_SHARE = 99 // 'c'
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Returns early only when extras exist without the key; with no extras at all, getIntExtra
        // yields 0, which matches no branch, so nothing happens either way.
        intent.extras?.let {
            if (it.containsKey(SN_ACTION_SOURCE).not()) {
                return
            }
        }

        when(intent.getIntExtra(SN_ACTION_SOURCE, 0)) {
            SN_MENU_ITEM_CHAT -> {
                context.startActivity(Intent(context, InlineChatActivity::class.java).apply {
                    // A receiver's context is not an activity, so NEW_TASK is required, and
                    // CLEAR_TASK removes the activities already in that task.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            SN_MENU_ITEM_COPY -> {
                // An intent without data is ignored; the URI's string form also serves as the
                // clip's label.
                intent.data?.let {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val uri = ClipData.newUri(null, it.toString(), it)
                    clipboard.setPrimaryClip(uri)
                    Toast.makeText(context, context.getString(R.string.link_copied_to_clipboard), Toast.LENGTH_SHORT).show()
                }
            }
            SN_MENU_ITEM_SHARE -> {
                intent.data?.let { data ->
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, data.toString())
                    }

                    val chooserIntent = Intent.createChooser(shareIntent, "Share link").apply {
                        // NEW_TASK is needed again because the chooser is started from the
                        // receiver's context.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    context.startActivity(chooserIntent)
                }
            }
        }

    }
}
