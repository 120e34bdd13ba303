/*
 * One controller serves one activity and works in one of two modes, chosen by the activity's type.
 * On an ordinary screen, showInlineChat takes over the toolbar_chat button, and openInline starts
 * InlineChatActivity. In that host activity, showInlineChat instead drives an open-then-close
 * cycle through the inlineOpen flag. The flag is the only state the methods share, so
 * showInlineChat has to run on every resume: on a screen it clears a stale open mark, and in the
 * host it first opens the chat and later closes it. hideInline finishes only the host; elsewhere
 * it just clears the flag.
 */
package app.chat.inline

import android.content.Intent
import android.view.View
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R

/**
 * The chat entry of a screen's toolbar: the chat button shows on screens that are ready (not the
 * splash or sign-in) for users with chat, and opens the inline chat over the current screen.
 * Back closes an open inline chat before it leaves the screen.
 * InlineChatActivity (opened by the chat button, or by a custom tab's chat action) is the inline chat's host: over its
 * white placeholder it opens the chat (ChatActivityStandalone: channel list, conversations); once the chat is closed,
 * the host closes too and the screen under it shows again.
 */
class InlineChatController(private val activity: SNAppCompatActivity, private val isReady: Boolean) {
    private var inlineOpen = false
    /**
     * True once this controller has set its own listener, so later calls still update the button
     * even though it then has a listener.
     */
    private var ownsButton = false

    /** Shows or hides the toolbar's chat button for this user (a bottom bar, when given, has its own Chat tab). */
    fun showInlineChat(bottomBar: Any? = null) {
        if (activity is InlineChatActivity) return showInHost()
        // Back on this screen: the inline chat (an activity over it) has closed.
        inlineOpen = false
        val chatButton = activity.findViewById<View?>(R.id.toolbar_chat) ?: return
        // Screens that use this id for a button of their own (the scanner's done button) keep it.
        if (chatButton.hasOnClickListeners() && !ownsButton) return
        ownsButton = true
        val visible = isReady && activity.isChatEnabled()
        // GONE rather than INVISIBLE, so the toolbar leaves no gap; the listener is set even when
        // the button is hidden.
        chatButton.visibility = if (visible) View.VISIBLE else View.GONE
        chatButton.setOnClickListener { openInline() }
    }

    /** In the host: opens the chat on its first resume; when the host resumes again, the chat was closed: so is the host. */
    private fun showInHost() {
        // Example: on the host's first resume the flag is false, so it starts
        // ChatActivityStandalone and sets the flag. On the next resume, after that chat closes,
        // the flag is true and the host finishes.
        if (inlineOpen) {
            hideInline()
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return
        }
        inlineOpen = true
        activity.startActivity(Intent(activity, ChatActivityStandalone::class.java))
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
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
