/*
 * Finds the outer contours of a binary image, simplifies them into polygons and keeps the one
 * enclosing the largest area. findPolygons extracts and filters the polygons. findLargestPolygon
 * picks the winner and releases the native memory of the rest. drawPolygons outlines polygons on
 * debug images.
 */
package app.scan2

import org.opencv.core.MatOfPoint2f
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class PolygonDetector(
  private val debugUtil: DebugUtil,
) {

  /**
   * Draw the outline of a polygon on the input image, for debugging.
   */
  internal fun drawPolygons(
    dst: Mat,
    polygon: MatOfPoint2f,
    colorParam: Scalar? = null,
  ) {
    // Segment i joins point i to point i+1, and the modulo closes the shape back to the first
    // point. Without a colour, each segment gets a random one.
    val points = polygon.toArray()
    if (points != null) {
      for (i in points.indices) {
        val p1 = points[i]
        val p2 = points[(i + 1) % points.size]
        Imgproc.line(
          dst,
          Point(p1.x, p1.y),
          Point(p2.x, p2.y),
          colorParam ?: DebugUtil.Companion.randomColor(),
          debugUtil.lineThickness * 2,
        )
      }
    }
  }

  /**
   * Find polygons with at least four corners in the image.
   *
   * @param epsilon the RDP coefficient used to simplify polygons.
   */
  private fun findPolygons(
    bwDocument: Mat,
    epsilon: Double,
  ): List<MatOfPoint2f> {
    val contours = ArrayList<MatOfPoint>()

    val hierarchy = Mat()
    // RETR_EXTERNAL keeps only outermost contours, so shapes nested inside another contour are not
    // returned.
    Imgproc.findContours(
      bwDocument,
      contours,
      hierarchy,
      Imgproc.RETR_EXTERNAL,
      Imgproc.CHAIN_APPROX_SIMPLE,
    )
    hierarchy.release()

    val polygons = ArrayList<MatOfPoint2f>()

    for (contour in contours) {
      val areaPoints = MatOfPoint2f()
      val polygon = MatOfPoint2f()

      // The contour is converted to float points before arcLength and approxPolyDP are applied.
      contour.convertTo(areaPoints, CvType.CV_32F)

      val peri = Imgproc.arcLength(areaPoints, true)
      // The simplification tolerance scales with the perimeter; epsilon 0.001 on a 2000-pixel
      // perimeter allows 2 pixels of deviation.
      val maxSegmentLength = peri * epsilon

      Imgproc.approxPolyDP(areaPoints, polygon, maxSegmentLength, true)
      areaPoints.release()

      var acceptPolygon = true
      // Polygons with fewer than four vertices or no positive area are released at once; accepted
      // ones are handed to the caller, who must release them.
      if (polygon.rows() < 4) {
        // there should be 4 corners or more
        acceptPolygon = false
      } else {
        val area = Imgproc.contourArea(polygon)
        if (area <= 0) {
          acceptPolygon = false
        }
      }

      if (acceptPolygon) {
        polygons.add(polygon)
      } else {
        polygon.release()
      }
    }

    debugUtil.debug({
      for (polygon in polygons) {
        drawPolygons(it, polygon)
      }
    }, DebugUtil.Companion.DebugType.TYPE_CONTOURS)

    for (contour in contours) {
      contour.release()
    }

    return polygons
  }

  fun findLargestPolygon(img: Mat): MatOfPoint2f? {
    val contours = findPolygons(img, 0.001)

    val iterator = contours.iterator()
    var largestContour: MatOfPoint2f? = null
    if (iterator.hasNext()) {
      largestContour = iterator.next()
      if (iterator.hasNext()) {
        // more than one element
        var largestArea = Imgproc.contourArea(largestContour)
        do {
          val nextContour = iterator.next()
          val nextArea = Imgproc.contourArea(nextContour)
          // The strict comparison keeps the earlier polygon when areas are equal, and an empty
          // list leaves the result null.
          if (largestArea < nextArea) {
            largestContour = nextContour
            largestArea = nextArea
          }
        } while (iterator.hasNext())
      }
    }

    // Every polygon except the chosen one is released here, so the caller owns and must release
    // the returned polygon.
    val toBeCleared = ArrayList<MatOfPoint2f>()
    for (contour in contours) {
      if (contour != largestContour) {
        toBeCleared.add(contour)
      }
    }

    for (contour in toBeCleared) {
      contour.release()
    }

    return largestContour
  }
}
