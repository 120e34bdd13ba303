/*
 * Two-point line segment with geometry helpers for edge analysis. Derived values such as dx, dy,
 * length and angle are computed lazily once per instance from ptA minus ptB. The companion object
 * holds the static forms: border test, angle and cross product between two segments, and
 * intersection of the infinite lines through two point pairs, which treats vertical lines
 * separately because their slope is undefined.
 */
package app.scan2

import org.opencv.core.Point
import org.opencv.core.Point as Point2
import org.opencv.core.Point3
import org.opencv.core.Size
import org.opencv.core.Size as Size2
import kotlin.math.acos
import kotlin.math.sqrt
import org.opencv.core.Core

data class Line(val ptA: Point2, val ptB: Point2) {

    /**
     * dx and dy are ptA minus ptB, so the direction runs from ptB to ptA.
     */
    val dx by lazy { difference(ptA.x, ptB.x) }
    val dy by lazy { difference(ptA.y, ptB.y) }
    val lengthSq by lazy { squaredSum(dx, dy) }
    val length by lazy { sqrt(lengthSq) }
    /**
     * Converts the result of Core.fastAtan2 from degrees to radians; dx and dy are narrowed to Float
     * first.
     */
    val angle by lazy { Core.fastAtan2(dx.toFloat(), dy.toFloat()) * Math.PI / 180 }

    fun isOnBorder(imgSize: Size2, borderThickness: Double) = isOnBorder(this, imgSize, borderThickness)

    companion object {

        // True only when both endpoints lie within borderThickness of the same edge, e.g. with
        // thickness 5 a segment from (2, 10) to (4, 300) touches the left edge.
        fun isOnBorder(line: Line, imgSize: Size2, borderThickness: Double) =
            (line.ptA.x <= borderThickness && line.ptB.x <= borderThickness)
                    || (line.ptA.x >= imgSize.width - borderThickness && line.ptB.x >= imgSize.width - borderThickness)
                    || (line.ptA.y <= borderThickness && line.ptB.y <= borderThickness)
                    || (line.ptA.y >= imgSize.height - borderThickness && line.ptB.y >= imgSize.height - borderThickness)

        fun angleBetween(l1: Line, l2: Line): Double {
            val p = Point2(l1.dx, l1.dy)
            val q = Point2(l2.dx, l2.dy)
            // Normalized dot product fed to acos, so the result is in [0, π] regardless of the
            // segments' order; a zero-length segment makes the division 0/0 and gives NaN.
            return acos(p.dot(q) / (p.length() * q.length()))
        }

        fun crossProduct(l1: Line, l2: Line): Point3 {
            // Create 3d vectors that are simply 2 coordinates
            val pt1 = Point3(l1.dx, l1.dy, 0.0)
            val pt2 = Point3(l2.dx, l2.dy, 0.0)

            // With both z values zero, only z of the result is nonzero, equal to dx1*dy2 -
            // dy1*dx2, whose sign tells on which side l2 turns relative to l1.
            return pt1.cross(pt2)
        }

        fun difference(ax: Double, bx: Double) = ax - bx
        fun squaredSum(dx: Double, dy: Double) = (dx * dx) + (dy * dy)

        /**
         * Intersection of the lines through a1-a2 and b1-b2, or null for degenerate
         * segments or two vertical lines.
         */
        fun intersectLinePoints(a1: Point2, a2: Point2, b1: Point2, b2: Point2): Point2? {

            return when {
                a1.x == a2.x && a1.y == a2.y
                        || b1.x == b2.x && b1.y == b2.y
                        || a1.x == a2.x && b1.x == b2.x -> null

                // Line a is vertical, so x is fixed and y comes from line b's slope-intercept form
                // evaluated at that x.
                a1.x == a2.x -> {
                    val x = a1.x
                    val y: Double = (b1.y - b2.y) / (b1.x - b2.x) * x + b1.y - (b1.y - b2.y) / (b1.x - b2.x) * b1.x
                    Point2(x, y)
                }

                b1.x == b2.x -> {
                    val x = b1.x
                    val y = (a1.y - a2.y) / (a1.x - a2.x) * x + a1.y - (a1.y - a2.y) / (a1.x - a2.x) * a1.x
                    Point2(x, y)
                }
                else -> {
                    // Both lines have finite slopes here; slope and intercept are computed in
                    // Float, so the result carries Float precision.
                    val a1a2slope = (a1.y - a2.y).toFloat() / (a1.x - a2.x).toFloat()
                    val a1a2conc = a1.y.toFloat() - (a1.y - a2.y).toFloat() / (a1.x - a2.x).toFloat() * a1.x.toFloat()
                    val b1b2conc = (b1.y - (b1.y - b2.y) / (b1.x - b2.x) * b1.x).toFloat()
                    val b1b2slope = (b1.y - b2.y).toFloat() / (b1.x - b2.x).toFloat()
                    // Solves a1a2slope*x + a1a2conc = b1b2slope*x + b1b2conc; e.g. (0,0)-(2,2)
                    // against (0,2)-(2,0) gives slopes 1 and -1, intercepts 0 and 2, so x = 1 and
                    // y = 1.
                    val x = ((b1b2conc - a1a2conc) / (a1a2slope - b1b2slope)).toDouble()
                    val y = a1a2slope * x + a1a2conc
                    Point2(x, y)
                }
            }
        }

        fun intersectLines(l1: Line, l2: Line) = intersectLinePoints(l1.ptA, l1.ptB, l2.ptA, l2.ptB)

    }
}
