package app.scan

import am.f_2
import am.h_2
import am.i_2
import am.j_2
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
        // With the 0.012 default, a 2000 px long side gives a 24 px border size and a 12 px pad on
        // each side.
        val maxBorderSize = maxBorderPercent * max(src.B(), src.o())
        val escapedBorder = (maxBorderSize / 2).toInt()
        // Pad the image so the border area can be inpainted, then crop back to the original size
        Core.c(src, res, escapedBorder, escapedBorder, escapedBorder, escapedBorder, 0)
        tracer.setSaveSize(res.x())
        val mask = buildMask(res, maxBorderSize, escapedBorder.toDouble())
        val inpainted = Mat()
        Photo.a(res, mask, inpainted, maxBorderSize, 1)
        // Crops a src-sized rectangle starting at the pad offset, so the result has exactly the
        // input size.
        val cropRect = h_2(f_2(escapedBorder.toDouble(), escapedBorder.toDouble()), src.x())
        val cropped = Mat(inpainted, cropRect)
        tracer.debug2({ cropped.h(it) }, DebugUtil.Output.Type.TYPE_RESULT)
        // The cropped Mat is built over inpainted's data, so it is returned and inpainted is
        // released here.
        inpainted.u()
        mask.u()
        res.u()
        return cropped
    }

    private fun buildMask(src: Mat, maxBorderSize: Double, outerBorder: Double, invert: Boolean = false): Mat {
        val mask = binarize(src)
        // The frame sits inside the padding plus one border size, so everything outside it is
        // filled white before the mask is inverted.
        val border = outerBorder + maxBorderSize
        drawBorderFrame(mask, f_2(border, border), f_2(src.d() - border, src.v() - border), (maxBorderSize * 2).toInt(), i_2(255.0))
        // 0 is the rectangular structuring element
        Imgproc.i(mask, mask, Imgproc.l(0, j_2(maxBorderSize * 0.5, maxBorderSize * 0.5)))
        // The second pass uses a kernel twice the size of the first.
        Imgproc.j(mask, mask, Imgproc.l(0, j_2(maxBorderSize, maxBorderSize)))
        // Without inversion, the white frame and page areas become zero, so only dark regions are
        // marked for inpainting.
        if (!invert) {
            Core.b(mask, mask)
        }
        tracer.debug2({ mask.h(it) }, DebugUtil.Output.Type.TYPE_RESULT)
        return mask
    }

    // Fills a rounded frame between the two corners; -1 draws filled shapes
    private fun drawBorderFrame(mat: Mat, topLeft: f_2, bottomRight: f_2, thickness: Int, color: i_2) {
        // The four filled circles round the corners; the two rectangles cover the cross-shaped
        // middle between them.
        Imgproc.d(mat, f_2(topLeft.a + thickness, topLeft.b + thickness), thickness, color, -1)
        Imgproc.d(mat, f_2(bottomRight.a - thickness, bottomRight.b - thickness), thickness, color, -1)
        Imgproc.d(mat, f_2(bottomRight.a - thickness, topLeft.b + thickness), thickness, color, -1)
        Imgproc.d(mat, f_2(topLeft.a + thickness, bottomRight.b - thickness), thickness, color, -1)
        Imgproc.n(mat, f_2(topLeft.a + thickness, topLeft.b), f_2(bottomRight.a - thickness, bottomRight.b), color, -1)
        Imgproc.n(mat, f_2(topLeft.a, topLeft.b + thickness), f_2(bottomRight.a, bottomRight.b - thickness), color, -1)
    }

    private fun binarize(img: Mat): Mat {
        val res = Mat()
        // 6: BGR to gray, 8: Otsu threshold
        Imgproc.f(img, res, 6)
        Imgproc.q(res, res, 128.0, 255.0, 8)
        tracer.debug2({ res.h(it) }, DebugUtil.Output.Type.TYPE_RESULT)
        return res
    }
}
