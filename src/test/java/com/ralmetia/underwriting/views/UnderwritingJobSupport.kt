/*
 * Gathers what the job tests read from a screen and tap on it, covering both classic views and
 * Compose content hosted in the same window. texts merges Seen's readable TextViews with the text
 * of every shown Compose root's unmerged semantics tree. seen polls texts until one contains the
 * wanted text. tapText calls seen first, then looks for a TextView and only then falls back to
 * Compose. signedInAsLoanOfficer returns the back end's store once a session token is saved.
 */
package com.ralmetia.underwriting.views

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import stubs.backend.Store

/** What the credit, verification, AUS and pricing job tests share: a signed-in loan officer, and the texts a screen shows. */
object UnderwritingJobSupport {

    /** Starts the stand-in and signs in on the sign-in screen as the loan officer Dana. */
    fun signedInAsLoanOfficer(): Store {
        val store = startBackend()
        signIn("dana@harborpoint.example", "dana-pass")
        // Sign-in counts as done only once the session token is stored, since later calls to the
        // back end need it.
        waitUntil("the session") { sessionStorage().hasToken() }
        return store
    }

    /**
     * Depth-first list of the view and all its descendants, the view itself first.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    private fun SemanticsNode.nodes(): List<SemanticsNode> = listOf(this) + children.flatMap { it.nodes() }

    /**
     * Compose roots are the views implementing ViewRootForTest; hidden ones are skipped, so an
     * off-screen composition adds no texts.
     */
    private fun composeNodes(activity: Activity): List<SemanticsNode> = activity.window.decorView.views()
        .filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.nodes() }

    /**
     * Joins several Text values with spaces and appends any editable text; a node with neither
     * gives an empty string, which texts drops.
     */
    private fun SemanticsNode.text(): String =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
            (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** The texts the user sees on [activity]: shown TextViews and the text of Compose nodes. */
    fun texts(activity: Activity): List<String> =
        start.Seen.texts(activity.window.decorView) +
            composeNodes(activity).map { it.text() }.filter { it.isNotEmpty() }

    /** Waits until some text on [activity] contains [text]. */
    fun seen(activity: Activity, text: String, timeoutMs: Long = 30_000) = try {
        // Reading the views can throw while the screen is changing; such a read counts as not
        // found and polling goes on.
        waitUntil("\"$text\"", timeoutMs) { runCatching { texts(activity).any { it.contains(text) } }.getOrDefault(false) }
    } catch (e: AssertionError) {
        // Rethrows with the screen's class and everything it shows, so the failure says what was
        // on screen instead.
        throw AssertionError("${e.message} on ${activity.javaClass.simpleName}, which shows ${runCatching { texts(activity) }.getOrNull()}")
    }

    /** Taps the view or Compose node showing [text] (the nearest clickable one holding it). */
    fun tapText(activity: Activity, text: String) {
        seen(activity, text)
        // Only a TextView the user could read, now or by scrolling, is tapped; a hidden one
        // holding the same text is passed over.
        val view = activity.window.decorView.views().filterIsInstance<TextView>().firstOrNull { start.Seen.isReadable(it) && it.text.contains(text) }
        if (view != null) {
            start.Seen.tap(view)
            return
        }
        val node = composeNodes(activity).first { it.text().contains(text) }
        // Walks from the matching node up through its parents to the first one with an OnClick
        // action and invokes it; with none, first() throws.
        generateSequence(node) { it.parent }.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }.first().action!!.invoke()
    }
}
