/*
 * Removes dark edges around a scanned page. It pads the image and marks dark pixels near the edges
 * in a mask. Those pixels are inpainted from their neighbours, and the result is cropped back to
 * the original size. buildMask joins an Otsu-binarized copy with a filled rounded rectangle that
 * shields the page interior.
 */
package app.scan

import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Scalar
import org.opencv.core.Size
import app.scan2.DebugUtil
import kotlin.math.max
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.photo.Photo

class ScanCleaner {
    private val tracer = DebugUtil()

    fun clean(src: Mat, maxBorderPercent: Double = 0.012): Mat {
        val res = Mat()
        // For 2000x1500 and the default 0.012, maxBorderSize is 24.0 and escapedBorder 12, giving
        // a 2024x1524 padded image and a 24-pixel inpaint radius.
        val maxBorderSize = maxBorderPercent * max(src.width(), src.height())
        val escapedBorder = (maxBorderSize / 2).toInt()
        // Pad the image so the border area can be inpainted, then crop back to the original size
        Core.copyMakeBorder(src, res, escapedBorder, escapedBorder, escapedBorder, escapedBorder, Core.BORDER_CONSTANT)
        tracer.setSaveSize(res.size())
        val mask = buildMask(res, maxBorderSize, escapedBorder.toDouble())
        val inpainted = Mat()
        Photo.inpaint(res, mask, inpainted, maxBorderSize, Photo.INPAINT_TELEA)
        val cropRect = Rect(Point(escapedBorder.toDouble(), escapedBorder.toDouble()), src.size())
        // cropped shares inpainted's reference-counted buffer, so releasing inpainted below keeps
        // the crop valid.
        val cropped = Mat(inpainted, cropRect)
        tracer.debug({ cropped.copyTo(it) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        inpainted.release()
        mask.release()
        res.release()
        return cropped
    }

    private fun buildMask(src: Mat, maxBorderSize: Double, outerBorder: Double, invert: Boolean = false): Mat {
        val mask = binarize(src)
        // With the numbers above, border is 36, so a rounded area from (36,36) to (1988,1488) with
        // corner radius 48 is forced white.
        val border = outerBorder + maxBorderSize
        drawBorderFrame(mask, Point(border, border), Point(src.cols() - border, src.rows() - border), (maxBorderSize * 2).toInt(), Scalar(255.0))
        // Dilating by half the size, then eroding by the full size, shrinks the bright regions.
        // Inverting then marks the dark band pixels and the black padding for inpainting.
        Imgproc.dilate(mask, mask, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(maxBorderSize * 0.5, maxBorderSize * 0.5)))
        Imgproc.erode(mask, mask, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(maxBorderSize, maxBorderSize)))
        if (!invert) {
            Core.bitwise_not(mask, mask)
        }
        tracer.debug({ mask.copyTo(it) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        return mask
    }

    // Fills a rounded frame between the two corners; -1 draws filled shapes
    private fun drawBorderFrame(mat: Mat, topLeft: Point, bottomRight: Point, thickness: Int, color: Scalar) {
        // Four circles centered thickness in from each corner, plus two overlapping rectangles,
        // form one filled rounded rectangle.
        Imgproc.circle(mat, Point(topLeft.x + thickness, topLeft.y + thickness), thickness, color, Imgproc.FILLED)
        Imgproc.circle(mat, Point(bottomRight.x - thickness, bottomRight.y - thickness), thickness, color, Imgproc.FILLED)
        Imgproc.circle(mat, Point(bottomRight.x - thickness, topLeft.y + thickness), thickness, color, Imgproc.FILLED)
        Imgproc.circle(mat, Point(topLeft.x + thickness, bottomRight.y - thickness), thickness, color, Imgproc.FILLED)
        Imgproc.rectangle(mat, Point(topLeft.x + thickness, topLeft.y), Point(bottomRight.x - thickness, bottomRight.y), color, Imgproc.FILLED)
        Imgproc.rectangle(mat, Point(topLeft.x, topLeft.y + thickness), Point(bottomRight.x, bottomRight.y - thickness), color, Imgproc.FILLED)
    }

    private fun binarize(img: Mat): Mat {
        val res = Mat()
        Imgproc.cvtColor(img, res, Imgproc.COLOR_BGR2GRAY)
        // With THRESH_OTSU the 128 is ignored and the threshold comes from the histogram.
        Imgproc.threshold(res, res, 128.0, 255.0, Imgproc.THRESH_OTSU)
        tracer.debug({ res.copyTo(it) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        return res
    }
}
