/*
 * Applies one of three OpenCV adjustments to an image Mat, chosen by a numeric type and scaled by
 * a strength from 0 to 100. applyFilter maps the strength to the range 0 to 1 and dispatches. The
 * smooth filter reuses the contrast filter and then converts to grayscale. The shadow filter runs
 * the ThresholdProcessor, converts to gray and remaps levels through a lookup table from
 * buildToneCurve.
 */
package app.scan

import org.opencv.core.CvType
import org.opencv.core.MatOfInt
import kotlin.math.roundToInt
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class ToneFilter(
    private val shadowRemover: ThresholdProcessor,
    private val openCVLoaderUtil: OpenCvLoaderUtil
) {

  companion object {
    const val KERNEL_SIZE = 8
  }

  fun applyFilter(
      filterFactor: Double,
      filterType: Int,
      mat: Mat
  ): Mat {
    require(filterFactor in 0.0..100.0) { "FilterFactor must be in the range [0.0, 1.0]"}
    // For example, 40.0 becomes 0.4.
    val stretchedFilterFactor = (filterFactor - 0) / 100.0
    return when (filterType) {
      1 -> applyContrastFilter(mat, stretchedFilterFactor)
      2 -> applySmoothFilter(mat, stretchedFilterFactor)
      3 -> applyShadowFilter(mat, stretchedFilterFactor)
      else -> throw IllegalArgumentException("Filter type '$filterType' not implemented")
    }
  }

  private fun applyContrastFilter(bitmap: Mat, filterFactor: Double): Mat {
    // For example, a factor of 0.4 gives 0.25 + 0.6 = 0.85, so a channel value of 200 becomes 170.
    val gAlpha = 0.25 + filterFactor * 1.5 // increase by a minimum of baseline factor of 0.25, maximum of 1.75.
    var res = Mat()
    // An rtype of -1 keeps the input depth, so scaled values saturate at that type's limits.
    bitmap.convertTo(res, -1, gAlpha)
    Imgproc.cvtColor(res, res, Imgproc.COLOR_BGR2RGB)
    return res
  }

  private fun applyShadowFilter(bitmap: Mat, filterFactor: Double): Mat {
    var res = shadowRemover.process(bitmap)
    Imgproc.cvtColor(res, res, Imgproc.COLOR_BGR2GRAY)
    Core.LUT(
        res,
        buildToneCurve(grayLevel = 1 - filterFactor),
        res
    )
    return res
  }

  private fun applySmoothFilter(bitmap: Mat, filterFactor: Double): Mat {
    var res = applyContrastFilter(bitmap, filterFactor)
    Imgproc.cvtColor(res, res, Imgproc.COLOR_BGR2GRAY)
    return res
  }

  // Builds a lookup table that maps every input level to its output level along a piecewise linear curve.
  fun buildToneCurve(
      blackLevel: Double = 0.0,
      grayLevel: Double = 0.5,
      whiteLevel: Double = 1.0,
      blackOutput: Double = 0.0,
      whiteOutput: Double = 1.0
  ): Mat {
    val x = listOf(0.0, blackLevel, grayLevel, whiteLevel, 1.0)
            .map { (it * 255).roundToInt() }
    val lastIndex = x.size - 1
    val mutableX = x.toMutableList()
    // The last knot is 256 so the final segment's loop, which excludes x1, still emits an entry
    // for 255. With the defaults the segments give 0 + 128 + 127 + 1 = 256 entries.
    mutableX[lastIndex] = 256
    val y = listOf(blackOutput, blackOutput,
                   blackOutput + (whiteOutput - blackOutput) / 2.0,
                   whiteOutput, whiteOutput)
            .map { (it * 255).roundToInt() }
    assert(x.size == y.size)
    val toneCurve = ArrayList<Int>()
    for (i in 1 until x.size) {
      val x0 = mutableX[i - 1]
      val x1 = mutableX[i]
      val y0 = y[i - 1]
      val y1 = y[i]
      for (j in x0 until x1) {
        // Integer arithmetic truncates each value. With the defaults, j = 64 on the 0..128 segment
        // gives 0 + 64*128/128 = 64. A segment with equal ends adds nothing, so its zero width
        // never reaches the division.
        val o = y0 + (j - x0)*(y1 - y0) / (x1 - x0)
        toneCurve.add(o.toInt())
      }
    }
    val m = MatOfInt(*toneCurve.toIntArray())
    // Converts the table to 8-bit single channel to match the 8-bit gray image passed to Core.LUT.
    m.convertTo(m, CvType.CV_8UC1)
    return m
  }
}
