/*
 * Draws a header view in the space a RecyclerView leaves before its first item, moving it with the
 * scroll by a parallax factor. An optional gradient shadow band is drawn at the edge nearest that
 * item. getItemOffsets reserves room for the first row by offsetting the first mColumns adapter
 * positions by the header's measured size. onDraw then paints the header into that gap beneath the
 * items, clipped to it. Instances are normally obtained through create(), which reads orientation
 * and span count from the layout manager, then Builder.setView and build.
 */
package actions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader.TileMode.CLAMP
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Creates a header-shadow to work with a recycler-view drawing in parallax
 */
class ShadowItemDecoration(
    private val mView: View,
    private val mHorizontal: Boolean,
    private val mParallax: Float,
    private val mShadowSize: Float,
    private val mColumns: Int
): RecyclerView.ItemDecoration() {
    /**
     * DEFAULT_ALPHA is the alpha of the dark gradient stops; SHADOW_SIZE_FACTOR scales the
     * requested shadow size in build.
     */
    companion object {
        private const val DEFAULT_ALPHA = 55
        private const val SHADOW_SIZE_FACTOR = 1.5f

        /**
         * GridLayoutManager must be tested before LinearLayoutManager because it is a subclass, so
         * grids get their span count and stay vertical. A null or other layout manager falls to
         * the defaults: vertical, one column.
         */
        fun create(recyclerView: RecyclerView): Builder {
            // Determine list orientation
            return when (val layoutManager = recyclerView.layoutManager) {
                is GridLayoutManager -> {
                    Builder(
                        recyclerView.context,
                        columns = layoutManager.spanCount
                    )
                }
                is LinearLayoutManager -> {
                    Builder(
                        recyclerView.context,
                        horizontal = layoutManager.orientation == RecyclerView.HORIZONTAL
                    )
                }
                is StaggeredGridLayoutManager -> {
                    Builder(
                        recyclerView.context,
                        columns = layoutManager.spanCount
                    )
                }
                else -> Builder(
                    recyclerView.context
                )
            }
        }
    }

    /**
     * A helper class for [ShadowItemDecoration]
     */
    class Builder(private val context: Context) {
        /**
         * With the defaults, parallax 1 makes the header scroll with the content, and a shadow
         * size of 0 means no shadow paint is created and none is drawn.
         */
        private var view: View? = null
        private var horizontal: Boolean = false
        private var parallax: Float = 1f
        private var shadowSize: Float = 0f
        private var columns: Int = 1

        /**
         * Each secondary constructor sets only one of orientation or columns, so a multi-column
         * decoration is always vertical.
         */
        constructor(context: Context, horizontal: Boolean) : this(context) {
            this.horizontal = horizontal
        }

        constructor(context: Context, columns: Int) : this(context) {
            this.columns = columns
        }

        fun setView(view: View): Builder {
            this.view = view
            return this
        }

        fun build(): ShadowItemDecoration {
            // Throws IllegalStateException if setView was never called.
            val view = (this.view) ?: error("View must be set with either setView or inflate")

            // The stored shadow size is enlarged, e.g. 8 becomes 12.
            return ShadowItemDecoration(view, horizontal, parallax, shadowSize * SHADOW_SIZE_FACTOR, columns)
        }
    }

    /**
     * The gradient runs from full darkness at coordinate mShadowSize to nearly transparent at 0,
     * dark for the first half. After the translation in onDraw, the darkest edge touches the first
     * item. The paint exists only when mShadowSize > 0, matching the guards that dereference it.
     */
    private val shadowPaint: Paint? = if (mShadowSize > 0) {
        Paint().apply {
            shader = if (mHorizontal) LinearGradient(mShadowSize, 0f, 0f, 0f, intArrayOf(Color.argb(DEFAULT_ALPHA, 0, 0, 0), Color.argb(DEFAULT_ALPHA, 0, 0, 0), Color.argb(3, 0, 0, 0)), floatArrayOf(0f, 0.5f, 1f), CLAMP) else LinearGradient(0f, mShadowSize, 0f, 0f, intArrayOf(Color.argb(DEFAULT_ALPHA, 0, 0, 0), Color.argb(DEFAULT_ALPHA, 0, 0, 0), Color.argb(3, 0, 0, 0)), floatArrayOf(0f, 0.5f, 1f), CLAMP)
        }
    } else {
        null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // All positions in the first row get the offset; with 3 columns, positions 0, 1 and 2 are
        // pushed down, later items get none.
        if (parent.getChildAdapterPosition(view) < mColumns) {
            if (mHorizontal) {
                // The header is measured lazily on first need, bounded by the parent's current
                // size, and the result is reused afterwards.
                if (mView.measuredWidth <= 0) {
                    // If we haven't measured the view, measure it at most to the parent's size
                    mView.measure(
                        makeMeasureSpec(
                            parent.measuredWidth,
                            MeasureSpec.AT_MOST
                        ),
                        makeMeasureSpec(
                            parent.measuredHeight,
                            MeasureSpec.AT_MOST
                        )
                    )
                }
                // Horizontal lists reserve the header's width on the left edge.
                outRect.set(mView.measuredWidth, 0, 0, 0)
            } else {
                if (mView.measuredHeight <= 0) {
                    // If we haven't measured the view, measure it at most to the parent's size
                    mView.measure(
                        makeMeasureSpec(
                            parent.measuredWidth,
                            MeasureSpec.AT_MOST
                        ),
                        makeMeasureSpec(
                            parent.measuredHeight,
                            MeasureSpec.AT_MOST
                        )
                    )
                }
                // Vertical lists reserve the header's height above the item.
                outRect.set(0, mView.measuredHeight, 0, 0)
            }
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Drawing happens in onDraw, so the header sits beneath the items. It relies on the
        // measurement taken in getItemOffsets and is laid out again at the full parent width on
        // every frame.
        super.onDraw(c, parent, state)
        // Layout the view
        mView.layout(parent.left, 0, parent.right, mView.measuredHeight)

        // Search for the child at adapter position 0
        val childCount = parent.childCount
        // Only the visible child at adapter position 0 anchors the header; once that item scrolls
        // out of the attached children, nothing is drawn.
        for (index in 0 until childCount) {
            val childView = parent.getChildAt(index)
            if (parent.getChildAdapterPosition(childView) != 0) {
                continue
            }
            // Found. Draw the shadows
            c.save()
            if (mHorizontal) {
                // Clipping to the strip before the first child keeps the header visible only in
                // the gap its offset created.
                c.clipRect(parent.left, parent.top, childView.left, parent.bottom)
                // Header width 300, child left at 100, parallax 1: translation is -200, so the
                // header's right edge meets the child. With parallax 0.5 it is -100, and the
                // header lags, partly clipped.
                val translation = (childView.left - mView.measuredWidth) * mParallax
                c.translate(translation, 0f)
                mView.draw(c)
                if (mShadowSize > 0) {
                    // The net translation becomes childView.left - mShadowSize, placing the shadow
                    // band just before the first child.
                    c.translate(childView.left - translation - mShadowSize, 0f)
                    c.drawRect(
                        parent.left.toFloat(),
                        parent.top.toFloat(),
                        mShadowSize,
                        parent.bottom.toFloat(),
                        shadowPaint!!
                    )
                }
            } else {
                c.clipRect(parent.left, parent.top, parent.right, childView.top)
                // Same parallax rule on the vertical axis: header height 300 with child top at 100
                // and parallax 1 gives -200.
                val translation = (childView.top - mView.measuredHeight) * mParallax
                c.translate(0f, translation)
                mView.draw(c)
                if (mShadowSize > 0) {
                    // Net offset is childView.top - mShadowSize; for shadow 12 and child top 200
                    // the band covers 188 to 200, darkest near 200.
                    c.translate(0f, childView.top - translation - mShadowSize)
                    c.drawRect(
                        parent.left.toFloat(),
                        parent.top.toFloat(),
                        parent.right.toFloat(),
                        mShadowSize,
                        shadowPaint!!
                    )
                }
            }
            // Restoring undoes the clip and both translations so later drawing is unaffected.
            // There is a single position 0, so the search stops.
            c.restore()
            break
        }
    }
}
