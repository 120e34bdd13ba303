/*
 * Displays a pannable, zoomable image with four draggable corner handles outlining a crop area
 * over a dimmed mask. A press picks a handle near the finger, later moves drag that handle instead
 * of panning, and every event also drives the optional magnifier. onDraw maps the handles through
 * the image matrix and draws them onto a mask bitmap over the image; onSizeChanged sizes that
 * bitmap to the view, and detaching releases it.
 */
package com.ralmetia.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import com.ortiz.touchview.TouchImageView
import com.ralmetia.loans.client.app.R
import app.json2.drawPointsPath
import app.json2.makeInvisible
import app.json2.mapPoint
import app.json2.show
import geometry.copyMatrix
import geometry.isNear
import app.loans.UiHelper
import app.menu.TooltipView

class CropImageView(context: Context, attrs: AttributeSet): TouchImageView(context, attrs) {

	/**
	 * Corners of the crop area, all starting at the origin. Index 2 anchors the hint tooltip until
	 * the first drag.
	 */
	val cropHandles: Array<PointF> = Array(4){ PointF() }
	private var maskBitmap: Bitmap? = null
	private var maskCanvas: Canvas? = null
	private val maskPath = Path()
	/**
	 * Becomes true on the first handle drag, which hides the tooltip; nothing in this class sets
	 * it back.
	 */
	var hasBeenMoved = false
		private set
	/**
	 * Index into cropHandles picked by the last press, or null when that press was near no handle.
	 */
	private var selectedHandle: Int? = null
	var magnifierView: MagnifierView? = null
		set(value){
			if(value != null) value.makeInvisible()
			field = value
		}


	private val borderPaint = Paint().apply {
		strokeWidth = 3f
		style = Paint.Style.STROKE
		color = UiHelper.getColorFromContext(context, R.color.scanner_orange)
	}

	private val dimPaint = Paint().apply {
		color = android.graphics.Color.parseColor("#33333300")
		style = Paint.Style.FILL
	}

	private val clearPaint = Paint().apply {
		style = Paint.Style.FILL
		color = android.graphics.Color.TRANSPARENT
		xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
	}

	private val tooltip = TooltipView(context, context.getString(R.string.drag_to_adjust)).apply {
		setPaddingX(25f)
		setPaddingY(15f)
		setMarginX(1f)
		setMarginY(20f)
		setTailX(20f)
		setTailY(10f)
		setBackgroundColor(UiHelper.getColorFromContext(context, R.color.tooltip_main))
	}


	override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
		event?.run {
			val point = PointF(x, y)

			// Only a press picks the handle, so a drag keeps the handle chosen at its start.
			if (action == MotionEvent.ACTION_DOWN) {
				selectedHandle = findHandleAt(point)
			}

			updateMagnifier(this)

			if (selectedHandle != null) {
				if (action == MotionEvent.ACTION_MOVE)  {
					moveHandle(selectedHandle, point)
					hasBeenMoved = true
					invalidate()
					// Returning here skips super, so a handle drag never pans or zooms. A press on
					// a handle still reaches super.
					return false
				}
			}
		}

		// Let TouchImageView handle normal zoom/pan
		super.dispatchTouchEvent(event)
		return true
	}

	private fun updateMagnifier(event: MotionEvent?) {
		val magnifier = magnifierView ?: return
		val evt = event ?: return

		when(evt.action) {
			MotionEvent.ACTION_DOWN -> {
				selectedHandle?.also {
					magnifier.show()
				} ?: magnifier.makeInvisible()
			}
			MotionEvent.ACTION_MOVE -> { magnifier.setMagnifyPosition(evt.x, evt.y) }
			MotionEvent.ACTION_UP ->  magnifier.makeInvisible()
		}
	}

	private fun moveHandle(sel: Int?, evt: PointF) {
		if(sel != null){
			val copy = copyMatrix(this.imageMatrix)!!
			val unmappedPoint = mapPoint(evt, copy)
			cropHandles[sel].x = unmappedPoint.x
			cropHandles[sel].y = unmappedPoint.y
		}
	}

	/**
	 * Returns the first index, in array order, whose handle passes isNear with 80 against the
	 * mapped touch point. Overlapping handles therefore resolve to the lower index; returns null
	 * if no handle is near.
	 */
	private fun findHandleAt(p: PointF): Int? {
		val copy = copyMatrix(this.imageMatrix)!!
		val mappedPoint = mapPoint(p, copy)

		var index = 0
		for (c in cropHandles) {
			when(isNear(mappedPoint, c, 80f)) {
				true -> { return index }
				else -> { index++ }
			}
		}

		return null
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)

		// The old mask is released before a new one is made; with a zero size no mask is kept.
		maskBitmap?.recycle()
		maskBitmap = null
		maskCanvas = null

		if (width > 0 && height > 0) {
			maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			maskCanvas = Canvas(maskBitmap!!)
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		if (maskBitmap == null && width > 0 && height > 0) {
			maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			maskCanvas = Canvas(maskBitmap!!)
		}

		maskCanvas?.run {
			val mappedPoints = cropHandles.map{ mapPoint(it, imageMatrix) }.toTypedArray()
			// The mask is rebuilt on every draw. It is cleared and filled with the dim colour,
			// then the crop polygon is punched out with CLEAR so the image shows through inside
			// it.
			drawColor(0, PorterDuff.Mode.CLEAR)
			drawPaint(dimPaint) // Apply dim effect
			drawPointsPath(maskPath, clearPaint, true, *mappedPoints)
			drawPointsPath(maskPath, borderPaint, true, *mappedPoints)

			// draw the corner circles
			for(m in mappedPoints) {
				drawCircle(m.x, m.y, 40f, borderPaint)
			}

			if(!hasBeenMoved) {
				tooltip.draw(this, mappedPoints[2].x, mappedPoints[2].y)
			}
			// Composited over the image that super.onDraw drew first.
			maskBitmap?.also { canvas.drawBitmap(it, 0f, 0f, null) }
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		maskBitmap?.recycle()
		maskBitmap = null
		maskCanvas = null
	}

	init {
		minZoom = 0.25f
	}

	companion object

}

private fun mapPoint(point: PointF, transform: android.graphics.Matrix): PointF = point.mapPoint(transform)
