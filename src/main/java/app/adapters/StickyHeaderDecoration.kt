/*
 * Reserves header space above each row that starts a section and, on every draw, paints one shared
 * header view above rows whose label differs from the previous visible row or that start a
 * section. The header is inflated and measured lazily on the first draw and then reused, with its
 * label text swapped before each paint. Section rules and labels come entirely from
 * HeaderCallbacks; the reserved height comes from a dimension resource, or 0 without a context.
 */
package app.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.json2.inflate
import com.ralmetia.loans.client.app.R

class StickyHeaderDecoration(
  context: Context?,
  private val headerCallbacks: HeaderCallbacks,
  private val backgroundColor: Int?
) : RecyclerView.ItemDecoration() {

  private var headerView: View? = null

  private var headerLabel: TextView? = null

  private val headerHeight = context?.resources?.getDimensionPixelOffset(R.dimen.element_height_normal)

  /**
   * Draws the header view directly above the given child by translating the canvas.
   */
  private fun drawHeader(canvas: Canvas, view: View, headerView: View) {
    canvas.save()
    // Moves the origin so the header's bottom meets the child's top; with child top 300 and header
    // height 48 it paints from 252 to 300, inside the gap getItemOffsets reserved.
    canvas.translate(0f, view.top.toFloat() - headerView.height.toFloat())
    headerView.draw(canvas)
    canvas.restore()
  }

  private fun measureHeader(header: View, child: ViewGroup) {
    // Width is forced to the parent's width; height is unspecified so the header takes its own
    // wrapped height.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(child.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(child.height, View.MeasureSpec.UNSPECIFIED)
    header.measure(
      ViewGroup.getChildMeasureSpec(
        widthSpec,
        child.paddingStart + child.paddingEnd,
        header.layoutParams.width
      ),
      ViewGroup.getChildMeasureSpec(
        heightSpec,
        child.paddingTop + child.paddingBottom,
        header.layoutParams.height
      )
    )
    // Laid out at the origin because drawHeader places it by translating the canvas.
    header.layout(
      0, 0,
      header.measuredWidth, header.measuredHeight
    )
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    // Children being removed or animated report a negative position, so those get no offset.
    val position = parent.getChildAdapterPosition(view)

    if (position >= 0 && headerCallbacks.isHeaderPosition(position)) {
      outRect.top = headerHeight ?: 0
    }
  }

  override fun onDraw(
    c: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.onDraw(c, parent, state)

    if (headerView == null) {
      val header = parent.context.inflate(R.layout.contacts_list_header, parent)

      backgroundColor?.let {
        // The value is applied as a background resource id.
        header.setBackgroundResource(backgroundColor)
      }

      measureHeader(header, parent)
      headerView = header
      headerLabel = header.findViewById(ViewIds.headerLabel)
    }

    // Starting from an empty label means the first visible child with a non-empty label always
    // gets a header, even mid-section, which makes the top header appear to stick.
    var lastChild = ""

    parent.children.forEach { child ->
      val position = parent.getChildAdapterPosition(child).let { if (it >= 0) it else null }
      // position is null when the child has no adapter position
      val currentChild = position?.let {
        headerCallbacks.getHeaderText(position)
      } ?: ""

      // The one header view is shared, so its text must be set before drawing; the paint below
      // then shows this child's label.
      headerLabel?.text = currentChild

      val changedState = lastChild != currentChild

      // also draw when the child starts a header section even if its text did not change
      val notFirstAndIsHeader = position?.let {
        position >= 0 && headerCallbacks.isHeaderPosition(position)
      } ?: false

      // Example: visible labels A, A, B draw over the first child (changed from empty) and the
      // third (changed from A), plus any child the callbacks mark as a section start.
      if (changedState || notFirstAndIsHeader) {
        headerView?.let {
          drawHeader(c, child, it)
        }
      }

      lastChild = currentChild
    }
  }
}
