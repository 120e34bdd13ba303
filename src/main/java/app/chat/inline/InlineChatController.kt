package app.chat.inline

import android.content.Intent
import android.view.View
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R

/**
 * The chat entry of a screen's toolbar: the chat button shows on screens that are ready (not the
 * splash or sign-in) for users with chat, and opens the inline chat over the current screen.
 * Back closes an open inline chat before it leaves the screen.
 */
class InlineChatController(private val activity: SNAppCompatActivity, private val isReady: Boolean) {
    private var inlineOpen = false
    private var ownsButton = false

    /** Shows or hides the toolbar's chat button (and the bottom bar's, when given) for this user. */
    fun showInlineChat(bottomBar: Any? = null) {
        val chatButton = activity.findViewById<View?>(R.id.toolbar_chat) ?: return
        // Screens that use this id for a button of their own (the scanner's done button) keep it.
        if (chatButton.hasOnClickListeners() && !ownsButton) return
        ownsButton = true
        val visible = isReady && activity.isChatEnabled()
        chatButton.visibility = if (visible) View.VISIBLE else View.GONE
        chatButton.setOnClickListener { openInline() }
    }

    private fun openInline() {
        inlineOpen = true
        activity.startActivity(Intent(activity, InlineChatActivity::class.java))
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** Closes the inline chat if it is open; true when it was. */
    fun hideInlineIfVisible(): Boolean {
        if (!inlineOpen) return false
        hideInline()
        return true
    }

    fun hideInline() {
        inlineOpen = false
        if (activity is InlineChatActivity) activity.finish()
    }

    /** Back inside the inline chat host closes the chat. */
    fun handleBackPressed(): Boolean = hideInlineIfVisible()
}
