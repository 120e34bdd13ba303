/*
 * Segments an image with OpenCV's watershed, seeded by circles. drawSegments builds a 32-bit label
 * mask in which a filled circle at the outline's center (or the image center) is labelled 255 and
 * circles at the four corners are labelled 127. Watershed grows these seeds across img, and the
 * result is written back into img as a binary mask that keeps only the region grown from the
 * center seed. Seed drawing and segmentation are timed separately, and both stages can be shown
 * through DebugUtil.
 */
package app.scan2

import org.opencv.core.CvType
import org.opencv.core.Point
import org.opencv.core.Point as Point2
import org.opencv.core.Scalar
import app.scan2.DebugUtil.Companion.DebugType
import app.scan2.DebugUtil.Companion.TimerKey
import kotlin.math.min
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class LineDebugRenderer(private val debugUtil: DebugUtil) {

    private fun drawCircles(mat: Mat, innerRatio: Double, outerRatio: Double, outline: DocumentOutline?) {
        val size = mat.size()
        val dim = min(size.width, size.height)

        // Radii scale with the smaller image side, e.g. an innerRatio of 0.1 on a 640x480 image
        // gives 48 pixels.
        val innerRadius = (innerRatio * dim).toInt()
        val outerRadius = (outerRatio * dim).toInt()

        val innerWeight = Scalar(255.0)
        val outerWeight = Scalar(127.0)
        val centerPoint = outline?.center ?: Point2(size.width * 0.5, size.height * 0.5)

        Imgproc.circle(mat, centerPoint, innerRadius, innerWeight, Imgproc.FILLED)

        val ul = Point2(0.0, 0.0)
        val bl = Point2(0.0, size.height)
        val ur = Point2(size.width, 0.0)
        val br = Point2(size.width, size.height)

        // Circles centered on the corners show only a quarter inside the image, marking the
        // corners as background.
        arrayOf(ul, bl, ur, br).forEach { point ->
            Imgproc.circle(mat, point, outerRadius, outerWeight, Imgproc.FILLED)
        }
    }

    fun drawSegments(img: Mat, innerRatio: Double, outerRatio: Double, outline: DocumentOutline?) {
        val mask = Mat(img.size(), CvType.CV_32SC1, Scalar(0.0))
        debugUtil.getTimer(TimerKey.WATCH_SEG_MASK).start()
        drawCircles(mask, innerRatio, outerRatio, outline)
        debugUtil.getTimer(TimerKey.WATCH_SEG_MASK).stop()
        debugUtil.debug({ drawCircles(it, innerRatio, outerRatio, outline) }, DebugType.TYPE_MASK)

        debugUtil.getTimer(TimerKey.WATCH_SEGMENT).start()
        // The mask is both seed and output of Imgproc.watershed, so it is rewritten in place before it is
        // converted back into img.
        Imgproc.watershed(img, mask)
        debugUtil.getTimer(TimerKey.WATCH_SEGMENT).stop()
        // Saturating conversion to 8 bits: boundary pixels (-1) become 0, while labels 127 and 255
        // keep their values, and img is overwritten.
        mask.convertTo(img, CvType.CV_8UC1)
        // Only pixels above 254, meaning the region labelled from the center seed, become 255; the
        // corner regions and boundaries become 0.
        Imgproc.threshold(img, img, 254.0, 255.0, Imgproc.THRESH_BINARY)
        debugUtil.debug({ debug -> img.copyTo(debug); Imgproc.cvtColor(debug, debug, Imgproc.COLOR_GRAY2BGR) }, DebugType.TYPE_SEGMENTATION)
        mask.release()
    }
}
