// Stand-in for com.ortiz.touchview.TouchImageView (MikeOrtiz/TouchImageView, served only by JitPack): an
// ImageView that zooms with a pinch (between minZoom and maxZoom) and pans while zoomed, with the members
// the app calls.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    var minZoom = 1f
    var maxZoom = 3f
    var currentZoom = 1f
        private set

    private val zoomMatrix = Matrix()
    private var baseMatrix: Matrix? = null
    private var fitType: ScaleType? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (currentZoom * detector.scaleFactor).coerceIn(minZoom, maxZoom)
            val factor = target / currentZoom
            currentZoom = target
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val panDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (!isZoomed()) return false
            // The pan has no limit, so a zoomed image can be dragged wholly out of the view;
            // TouchImageView keeps the image's edges within the view.
            zoomMatrix.postTranslate(-dx, -dy)
            applyZoom()
            return true
        }
    })

    /** Taps (single confirmed, double) on the image go to [listener] as well. */
    fun setOnDoubleTapListener(listener: GestureDetector.OnDoubleTapListener) = panDetector.setOnDoubleTapListener(listener)

    fun isZoomed(): Boolean = currentZoom != 1f

    fun resetZoom() {
        currentZoom = 1f
        zoomMatrix.reset()
        baseMatrix = null
        fitType?.let { super.setScaleType(it) }
        fitType = null
    }

    /** Zooms to [scale] (clamped to minZoom..maxZoom) about the view's centre; 1 shows the whole image. */
    fun setZoom(scale: Float) {
        resetZoom()
        val target = scale.coerceIn(minZoom, maxZoom)
        if (target == 1f) return
        currentZoom = target
        zoomMatrix.postScale(target, target, width / 2f, height / 2f)
        applyZoom()
    }

    private fun applyZoom() {
        val base = baseMatrix ?: Matrix(imageMatrix).also { baseMatrix = it }
        val m = Matrix(base)
        m.postConcat(zoomMatrix)
        if (fitType == null) {
            fitType = scaleType
            super.setScaleType(ScaleType.MATRIX)
        }
        imageMatrix = m
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        panDetector.onTouchEvent(event)
        return true
    }
}
