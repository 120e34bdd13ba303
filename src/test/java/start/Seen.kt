/*
 * Decides what counts as visible to a user and taps only such views, by walking the view tree
 * directly. isSeen checks the view's shown state and size, its visible rectangle against the
 * window, and whether a toolbar drawn above it overlaps that rectangle. seen adds one scroll
 * request and a frame before checking again. isReadable extends isSeen to views that a scroll
 * container could bring into sight, and texts and withText build on those two checks.
 */
package start

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/**
 * What the job tests read and tap is what a user sees (robolectric.properties: a 360x640dp phone): a view that is
 * shown, laid out with a width and a height, inside the window and not under the screen's toolbar. [seen] first
 * scrolls the view into sight as a user would (its scrolling parents), then checks it.
 */
object Seen {

    /** Whether the user sees [v] as the screen stands now (no scrolling). */
    fun isSeen(v: View): Boolean {
        // A zero width or height means the view is not laid out or is collapsed.
        if (!v.isShown || v.width == 0 || v.height == 0) return false
        val r = Rect()
        // getGlobalVisibleRect returns false when clipping by the parents leaves nothing of the
        // view.
        if (!v.getGlobalVisibleRect(r) || r.isEmpty) return false
        val root = v.rootView
        // Rejects a rectangle lying wholly off the window: a view spanning x from -200 to 0 has
        // right 0 and fails.
        if (r.right <= 0 || r.bottom <= 0 || r.left >= root.width || r.top >= root.height) return false
        // A toolbar hides v only if neither contains the other, it is drawn above v, and their
        // visible rectangles intersect.
        return toolbars(root).none { bar -> bar !== v && !isInside(v, bar) && !isInside(bar, v) && drawnAbove(bar, v) && overlaps(bar, r) }
    }

    /** Scrolls [v] into sight, then fails unless the user sees it (a view just shown is laid out on the next frame). */
    fun <V : View> seen(v: V, what: String = describe(v)): V {
        if (!isSeen(v) && v.isShown) {
            // immediate set to true asks the scrolling parents to jump without animating, so one
            // frame is enough.
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            // Advances the looper by one frame so the scroll and any pending layout take effect
            // before the second check.
            shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay())
        }
        if (!isSeen(v)) throw AssertionError("the user does not see $what (shown=${v.isShown}, ${v.width}x${v.height}, at ${where(v)}, window ${v.rootView.width}x${v.rootView.height})")
        return v
    }

    /** Taps [v] as a user does: it must be seen; the tap reaches the nearest view that listens for it. */
    fun tap(v: View) {
        seen(v)
        // Walks from v up to the first view with a click listener; if none has one, first() throws
        // NoSuchElementException.
        generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Whether the user sees [v] now or by scrolling the scroll view that holds it (which the user sees). */
    fun isReadable(v: View): Boolean {
        if (isSeen(v)) return true
        if (!v.isShown || v.width == 0 || v.height == 0) return false
        var child = v
        var left = 0
        var top = 0
        while (true) {
            // Reaching the top without meeting a scroll container means v can be neither seen nor
            // scrolled to.
            val parent = child.parent as? ViewGroup ?: return false
            // left and top accumulate v's offset through each parent until a scroll container is
            // met.
            left += child.left
            top += child.top
            if (parent is android.widget.ScrollView || parent is androidx.core.widget.NestedScrollView || parent is android.widget.HorizontalScrollView)
                // Inside a scroll container, v counts as readable whenever the container itself is
                // seen, wherever v sits in its content.
                return isSeen(parent)
            // v's box in the parent's visible coordinates must lie inside the parent, which must have a size
            left -= parent.scrollX
            top -= parent.scrollY
            // A view 100 wide at left 350 in a parent 360 wide passes, since 350 < 360; at left
            // 360 it is clipped out.
            if (left >= parent.width || top >= parent.height || left + v.width <= 0 || top + v.height <= 0) return false
            child = parent
        }
    }

    /** The texts of the text views under [root] that the user sees, now or by scrolling. */
    fun texts(root: View): List<String> = all(root).filterIsInstance<TextView>().filter { isReadable(it) }.map { it.text.toString() }

    /** The first view under [root] that the user sees showing [text]. */
    fun withText(root: View, text: String): TextView? =
        all(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && isSeen(it) }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun toolbars(root: View): List<View> = all(root).filter {
        // The action bar container is matched by the end of its class name rather than by type.
        it.isShown && it.height > 0 && (it is androidx.appcompat.widget.Toolbar || it is android.widget.Toolbar ||
            it.javaClass.name.endsWith("ActionBarContainer"))
    }

    /** Whether [bar] is drawn over [v] (an open side menu is drawn over the screen's toolbar): of the two branches of
     *  their nearest common parent, the one raised higher, or else the one drawn later. */
    private fun drawnAbove(bar: View, v: View): Boolean {
        // v and all its ancestors, v first.
        val vBranch = generateSequence(v) { it.parent as? View }.toList()
        var b = bar
        while (true) {
            // Reaching the root without meeting any of v's ancestors counts as drawn above.
            val parent = b.parent as? ViewGroup ?: return true
            // i > 0 means parent is a strict ancestor of v, and the entry just below it is v's
            // branch under that common parent.
            val i = vBranch.indexOf(parent)
            if (i > 0) {
                val other = vBranch[i - 1]
                // Higher z wins; at equal z the later child of the parent is drawn last and so on
                // top.
                return if (b.z != other.z) b.z > other.z else parent.indexOfChild(b) > parent.indexOfChild(other)
            }
            b = parent
        }
    }

    private fun isInside(v: View, parent: View): Boolean = generateSequence(v) { it.parent as? View }.any { it === parent }

    private fun overlaps(bar: View, r: Rect): Boolean {
        val b = Rect()
        return bar.getGlobalVisibleRect(b) && Rect.intersects(b, r)
    }

    private fun where(v: View): String = Rect().also { v.getGlobalVisibleRect(it) }.toShortString()

    private fun describe(v: View): String = (v as? TextView)?.let { "\"${it.text}\"" } ?: runCatching { v.resources.getResourceEntryName(v.id) }.getOrElse { v.javaClass.simpleName }
}
