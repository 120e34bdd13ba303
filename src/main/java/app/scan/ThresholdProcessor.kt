package app.scan

import am.a_2
import am.j_2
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

        src.h(avg)
        avg.e(avg, a_2.w)

        val white = Mat()
        avg.h(white)

        avg.h(srcFloat)
        // Parity of a tenth of the smaller side; the kernel size below does not depend on it
        val densityParity = (min(src.B(), src.o()) * 0.1).toInt() % 2

        // The 151 px blur is fixed and odd, so it never varies with the image size.
        Imgproc.a(avg, avg, j_2(151.0, 151.0), 0.0)

        // Dividing by the blurred copy flattens uneven lighting, then the two passes scale and
        // shift the result.
        Core.q(srcFloat, avg, white)
        white.g(white, -1, 1.0, 128.0)
        white.g(white, -1, 2.0, 0.0)

        avg.u()
        srcFloat.u()
        // Converted back only after the float buffers are released; the returned Mat is owned by
        // the caller.
        white.e(white, a_2.c)

        tracer.debug2({ white.h(it) }, DebugUtil.Output.Type.TYPE_RESULT)
        return white
    }
}
