/*
 * Applies a pinch and pan gesture to an image being cropped, updating the shared zoom and offset
 * states. Each call multiplies the zoom, scales the pan by the new zoom plus one, gets the offset
 * limits from calculateCropOffset and clamps both offsets to them; centroid and rotation are
 * ignored.
 */
package app.compose.widgets

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min

internal class ImageDragHandler(
    private val aspectRatio: Float,
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val bitmap: Bitmap,
    private val originalScale: AtomicReference<Float?>,
    private val bannerUpload: Boolean,
    private val zoom: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) : (Offset, Offset, Float, Float) -> Unit {

    override fun invoke(centroid: Offset, pan: Offset, gestureZoom: Float, degrees: Float) {
        zoom.value = zoom.value * gestureZoom

        val panX = pan.x
        val newZoom = zoom.value
        // Both axes move by the pan times the zoom plus one. Example: zoom 1 times 1.5 gives 1.5,
        // so a pan of (10, 4) shifts the offsets by 25 and 10.
        val panY = pan.y * (zoom.value + 1f)

        // originalScale must already be set, or the !! throws. The banner flag is passed inverted,
        // as the page's zoom buttons pass it.
        val (maxX, maxY) = calculateCropOffset(
            aspectRatio = aspectRatio,
            viewportWidth = viewportWidth,
            viewportHeight = viewportHeight,
            bitmapWidth = bitmap.width.toFloat(),
            bitmapHeight = bitmap.height.toFloat(),
            zoomAmount = 1f + zoom.value,
            originalScale = originalScale.get()!!,
            bannerUpload = !bannerUpload
        )

        // Keep the image inside the crop bounds
        offsetX.value = (offsetX.value + panX * (newZoom + 1f)).coerceIn(min(-maxX, maxX), max(-maxX, maxX))
        // Using min and max keeps the range valid even when a bound comes back negative.
        offsetY.value = (offsetY.value + panY).coerceIn(min(-maxY, maxY), max(-maxY, maxY))
    }
}
