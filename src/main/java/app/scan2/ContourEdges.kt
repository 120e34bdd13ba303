/*
 * Turns a closed contour's points into edges, the last point joining back to the first, and tests
 * two points for nearness within a per-axis tolerance.
 */
package app.scan2

import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Point as Point2
import kotlin.math.abs

fun MatOfPoint2f.toEdges(): List<Line> {
    val points = this.toList()
    return points.mapIndexed { idx, pt ->
        Line(pt, points[(idx + 1) % points.size])
    }
}

fun Point2.isNear(otherPoint: Point2, tolerance: Double = 4.0): Boolean =
    this == otherPoint || (abs(x - otherPoint.x) <= tolerance && abs(y - otherPoint.y) <= tolerance)
