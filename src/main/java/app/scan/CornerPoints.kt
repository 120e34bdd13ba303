/*
 * Holds four mutable corner points; DocumentDeskewer pairs them as consecutive edges.
 */
package app.scan

import org.opencv.core.Point
import org.opencv.core.Point as Point2

class CornerPoints {
    var corners: Array<Point2> = Array(4) { Point2() }
}
