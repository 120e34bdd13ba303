/*
 * Adds space above every row that starts a section and draws a header view over the list. The
 * section callbacks supply both the section starts and the titles. A single header view is
 * inflated on the first draw, measured to the list's width and reused for every header. Its text
 * is updated just before each draw.
 */
package contacts2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ContactsListHeaderBinding
import com.ralmetia.loans.client.s__27013.R
import kotlin.sequences.toList

class StickyHeaderDecoration(context: Context?, private val headerCallbacks: SectionHeaderCallbacks) : RecyclerView.ItemDecoration( )
{
    /**
     * Without a context, no height is known, so getItemOffsets reserves no space.
     */
    private val headerHeight = context?.resources?.getDimensionPixelOffset(R.dimen.element_height_normal)
    private var headerView: View? = null
    private var headerTextView: TextView? = null

    private fun drawHeader(canvas: Canvas, child: View, headerView: View)
    {
        canvas.save()
        // Shifts the canvas so the header's bottom edge meets the child's top, inside the space
        // that getItemOffsets reserved.
        canvas.translate(0f, (child.top - headerView.height).toFloat())
        headerView.draw(canvas)
        canvas.restore()
    }

    private fun measureAndLayout(headerView: View, parent: ViewGroup)
    {
        // The header is exactly as wide as the list and free in height, and getChildMeasureSpec
        // subtracts the list's padding from both.
        val widthSpec = MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(parent.height, MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingStart + parent.paddingEnd,
            headerView.layoutParams.width
        )

        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            headerView.layoutParams.height
        )

        headerView.measure(childWidthSpec, childHeightSpec)
        // A layout pass is needed so the header has a real size before draw and before its height
        // is used in drawHeader.
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        super.getItemOffsets(outRect, view, parent, state)

        // Removed or animating views report a negative position, which is why it is checked before
        // the callback is used.
        val indexOfSection = parent.getChildAdapterPosition(view)
        val isStartOfSection = indexOfSection >= 0 && headerCallbacks.isSectionStart(indexOfSection)

        if (isStartOfSection)
            outRect.top = headerHeight ?: 0
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State)
    {
        super.onDrawOver(c, parent, state)

        // The header is inflated once, when a parent is first available, and then reused.
        if (headerView == null)
        {
            val binding = ContactsListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            measureAndLayout(binding.root, parent)

            headerView = binding.root
            headerTextView = binding.title
        }

        var previousHeader = ""

        // Visible children are walked from top to bottom, and the shared header's text is set to
        // each child's title before any draw.
        parent.children.toList().forEach {
            val index = parent.getChildAdapterPosition(it)

            val header: String =
                if (index >= 0)
                    headerCallbacks.getSectionTitle(index)
                else
                    ""

            headerTextView?.text = header

            // previousHeader starts empty, so the topmost visible row with a title always gets a
            // header, even in the middle of a section. For example, the first visible row under
            // "S" draws "S" above itself. After that, a header is drawn only when the title
            // changes or a new section starts.
            if (previousHeader != header || (index >= 0 && headerCallbacks.isSectionStart(index)))
            {
                previousHeader = header
                headerView?.let { head -> drawHeader(c, it, head)}
            }
        }
    }
}
