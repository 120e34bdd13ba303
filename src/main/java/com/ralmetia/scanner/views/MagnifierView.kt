/*
 * Shows an enlarged copy of another view around a touch point, in a circular or square window
 * placed beside that point. setMagnifyPosition stores the point and moves this view's bounds; when
 * asked, it also shifts them back inside the parent. draw then renders magnifyView into
 * sourceBitmap, crops the area around the stored point and scales it into magnifierBitmap. Both
 * bitmaps are only replaced for positive sizes.
 */
package com.ralmetia.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import kotlin.math.abs
import kotlin.math.min

class MagnifierView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

	/**
	 * Gap between the touch point and the window's near edge for straight directions;
	 * calculateCenter adds half the size to it.
	 */
	var offset = 150f
	var magnifierRatio = 1.5 // bigger number = more magnified

	var magnifierSize  =  300f // pixels
		set(value) {
			field = value
			resizeMagnifier(value.toInt())
		}

	var magnifierPreferredHorizontalSide = HorizontalSide.Middle
	var magnifierPreferredVerticalSide = VerticalSide.Top

	var keepMagnifierOnParent = true

	var magnifyPosition = PointF()

	var circle = true
	var magnifyView: View? = null
		set(value) {
			field = value
			updateSourceBitmap()
		}

	private var bitmapPaint = Paint().apply {
		isAntiAlias = true
		xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
	}

	private var maskPaint = Paint().apply {
		color = Color.WHITE
	}

	private var borderPaint = Paint().apply {
		color = Color.DKGRAY
		style = Paint.Style.STROKE
		strokeWidth = 8f
	}

	private var magnifierBitmap: Bitmap? = null
	private var magnifierCanvas: Canvas? = null

	private var sourceBitmap: Bitmap? = null
	private var sourceCanvas: Canvas? = null

	/**
	 * Returns the window centre for direction multipliers of -1, 0 or 1. Diagonals are scaled by
	 * about 1/√2 so the centre keeps the same distance. With size 300 and offset 150, a touch at
	 * (500, 600) gives (500, 300) for Middle/Top and (712, 387) for Right/Top.
	 */
	private fun calculateCenter(h: Int, v: Int): Point {

		val shouldSlopeCorner = abs(h) == 1 && abs(v) == 1
		val sloopCorrector = if(shouldSlopeCorner) 0.707106 else 1.0

		return magnifyPosition.run {
			Point(
				(this.x.toDouble() + (magnifierSize / 2.0 + offset).toDouble() * h * sloopCorrector).toInt(),
				(this.y + (magnifierSize / 2.0 + offset).toDouble() * v * sloopCorrector).toInt()
			)
		}
	}

	/**
	 * Returns the shift that puts the window inside the parent. It is positive when the window
	 * sticks out left or top, and negative when it sticks out right or bottom. A centre at x 100
	 * with size 300 has its left edge at -50, giving a shift of 50. The parent must be a View, or
	 * the cast throws.
	 */
	private fun computeClampedOffset(): Point {
		// Keep magnifier on parent
		val parentView = parent as View
		val parentSize = Size(parentView.width, parentView.height)

		val magnifierSizeHalf = magnifierSize/2
		val magnifierTopLeft = calculateCenter(magnifierPreferredHorizontalSide.offset, magnifierPreferredVerticalSide.offset)

		val l = -min(0f, magnifierTopLeft.x - magnifierSizeHalf)
		val r = min(0f, parentSize.width -	(magnifierTopLeft.x + magnifierSizeHalf))
		val t = -min(0f, magnifierTopLeft.y - magnifierSizeHalf)
		val b = min(0f, parentSize.height -	(magnifierTopLeft.y + magnifierSizeHalf))

		return Point(
			(l + r).toInt(),
			(t + b).toInt()
		)
	}

	/**
	 * Recycles the old bitmap only when the new size is positive. Otherwise it returns null, and
	 * callers keep the old bitmap.
	 */
	private fun recreateBitmap(bmp: Bitmap?, width: Int, height: Int): Bitmap? {
		return if(width > 0 && height > 0) {
			bmp?.takeIf{ !it.isRecycled }?.also { it.recycle() }
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
		} else null
	}

	/**
	 * A missing or not yet sized magnifyView leaves sourceBitmap unchanged.
	 */
	private fun updateSourceBitmap() {
		sourceBitmap = magnifyView?.run {
			return@run recreateBitmap(sourceBitmap, width, height)
		} ?: sourceBitmap
	}

	private fun resizeMagnifier(i: Int) {
		magnifierBitmap = recreateBitmap(magnifierBitmap, i, i) ?: magnifierBitmap
		magnifierCanvas = magnifierBitmap?.run { Canvas(this) }
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)
		magnifyView?.let { view ->
			sourceBitmap ?: updateSourceBitmap()
			sourceBitmap?.let { source ->
				sourceCanvas = Canvas(source).apply {
					drawColor(Color.WHITE)
					view.draw(this)
				}

				if(canvas == null) return
				val canvas1 = magnifierCanvas ?: return
				val bit = magnifierBitmap ?: return

				// The mask shape is painted in white, so drawing with SRC_IN keeps source pixels
				// only inside it.
				canvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
				when {
					circle -> canvas1.drawCircle(width / 2f, height / 2f, width / 2f, maskPaint)
					else ->  canvas1.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
				}

				// The source half-extent is the window half-size divided by the ratio. Width 300
				// at ratio 1.5 takes a 200 by 200 area and stretches it to 300 by 300.
				val srcHWidth = (width/magnifierRatio/2.0).toInt()
				val srcHHeight = (height/magnifierRatio/2.0).toInt()
				val (x, y) = magnifyPosition
				val src = Rect((x.toInt() - srcHWidth), (y.toInt() - srcHHeight), x.toInt() + srcHWidth, y.toInt() + srcHHeight)
				val dest = Rect(0, 0, width, height)

				canvas1.drawBitmap(source, src, dest, bitmapPaint)

				// Draw border
				when {
					// The circle is inset by half the 8-pixel stroke so the ring is not cut off.
					circle -> canvas1.drawCircle(width/2f, height/2f, width/2f-4, borderPaint)
					else ->  canvas1.drawRect(2f, 2f, width.toFloat() - 2, height.toFloat() - 2, borderPaint)
				}

				// Draw resulting magnifier bitmap on top
				canvas.drawBitmap(bit, 0f, 0f, null)
			}
		}
	}

	fun setMagnifyPosition(x: Float, y: Float) {
		magnifyPosition = PointF(x, y)
		val offset = if (keepMagnifierOnParent) computeClampedOffset() else Point()
		val topLeft = calculateCenter(magnifierPreferredHorizontalSide.offset, magnifierPreferredVerticalSide.offset)

		// Bounds are set directly, in parent coordinates. They form a magnifierSize square around
		// the computed centre, moved by the clamp shift.
		this.left = ((topLeft.x - magnifierSize / 2.0).toInt() + offset.x)
		this.top = ((topLeft.y - magnifierSize / 2.0).toInt() + offset.y)
		this.right = ((topLeft.x + magnifierSize / 2.0).toInt() + offset.x)
		this.bottom = ((topLeft.y + magnifierSize / 2.0).toInt() + offset.y)
	}

	constructor(context: Context) : this(context, null) {}
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

	init {
		resizeMagnifier(magnifierSize.toInt())
	}

	companion object {}

	/**
	 * These multipliers feed calculateCenter: -1 points left or up, since screen y grows downward,
	 * and 1 points right or down.
	 */
	enum class HorizontalSide(val offset: Int) {
		Left(-1),
		Middle(0),
		Right(1)
	}

	enum class VerticalSide(val offset: Int) {
		Top(-1),
		Middle(0),
		Bottom(1)
	}
}
