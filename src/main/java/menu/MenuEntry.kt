/*
 * Collects the label, description and target Intent through its setters. It exposes one click
 * listener that starts that Intent with the context the entry was built with.
 */
package menu

import android.content.Context
import android.content.Intent
import android.view.View

/**
 * One entry of a menu of links (the Learn screen's articles, news and glossary): a label, an
 * optional description, and the screen it opens when tapped.
 */
class MenuEntry(private val context: Context) {
    var label: String = ""
        private set
    var description: String? = null
        private set
    /**
     * Read when the listener fires, not when it is made, so setIntent may come after the listener
     * is attached.
     */
    private var intent: Intent? = null

    fun setTitle(title: String) {
        label = title
    }

    fun setDescription(text: String?) {
        description = text
    }

    fun setIntent(target: Intent) {
        intent = target
    }

    /** Opens the entry's screen; does nothing when none was set. */
    val onClickListener = View.OnClickListener { intent?.let { context.startActivity(it) } }
}
