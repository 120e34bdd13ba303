package app.compose.widgets

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min

internal class ImageDragHandler(
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val cropSize: Float,
    private val bitmap: Bitmap,
    private val rotation: AtomicReference<Float?>,
    private val lockAspect: Boolean,
    private val zoom: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) : (Offset, Offset, Float, Float) -> Unit {

    /**
     * Applies one transform gesture: zoom multiplies by the gesture factor, and offsets are
     * clamped to bounds computed from the new zoom. The centroid and degrees are ignored.
     */
    override fun invoke(centroid: Offset, pan: Offset, gestureZoom: Float, degrees: Float) {
        zoom.value = zoom.value * gestureZoom

        val panX = pan.x
        val newZoom = zoom.value
        // Pan is scaled by (zoom + 1), the same factor passed as scale below. For example, with
        // zoom 0.5, a pan of 10 moves the offset by 15.
        val panY = pan.y * (zoom.value + 1f)

        // rotation must already be set, or the !! throws. When the aspect is not locked, the
        // bounds use a circular crop.
        val (maxX, maxY) = calculateCropOffset(
            viewportWidth = viewportWidth,
            viewportHeight = viewportHeight,
            cropSize = cropSize,
            bitmapWidth = bitmap.width.toFloat(),
            bitmapHeight = bitmap.height.toFloat(),
            scale = 1f + zoom.value,
            rotation = rotation.get()!!,
            isCircle = !lockAspect
        )

        // Keep the image inside the crop bounds
        offsetX.value = (offsetX.value + panX * (newZoom + 1f)).coerceIn(min(-maxX, maxX), max(-maxX, maxX))
        offsetY.value = (offsetY.value + panY).coerceIn(min(-maxY, maxY), max(-maxY, maxY))
    }
}
