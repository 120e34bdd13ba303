package app.scan

import org.opencv.core.CvType
import org.opencv.core.Size
import app.scan2.DebugUtil
import kotlin.math.min
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class ThresholdProcessor {
    private val tracer = DebugUtil()

    fun process(src: Mat): Mat {
        val avg = Mat()
        val srcFloat = Mat()

        src.copyTo(avg)
        avg.convertTo(avg, CvType.CV_32FC3)

        val white = Mat()
        avg.copyTo(white)

        avg.copyTo(srcFloat)
        // Parity of a tenth of the smaller side; the kernel size below does not depend on it
        val densityParity = (min(src.width(), src.height()) * 0.1).toInt() % 2

        // The 151 px blur is fixed and odd, so it never varies with the image size.
        Imgproc.GaussianBlur(avg, avg, Size(151.0, 151.0), 0.0)

        // Dividing by the blurred copy flattens uneven lighting, then the two passes scale
        // the result.
        Core.divide(srcFloat, avg, white)
        white.convertTo(white, -1, 128.0, 0.0)
        white.convertTo(white, -1, 2.0, 0.0)

        avg.release()
        srcFloat.release()
        // Converted back only after the float buffers are released; the returned Mat is owned by
        // the caller.
        white.convertTo(white, CvType.CV_8UC3)

        tracer.debug({ white.copyTo(it) }, DebugUtil.Companion.DebugType.TYPE_RESULT)
        return white
    }
}
