/*
 * Adds a Euclidean distance between two OpenCV points as a Point extension.
 */
package app.scan2

import org.opencv.core.Point
import org.opencv.core.Point as Point2

fun Point2.distance(point: Point2) = kotlin.math.sqrt((x - point.x) * (x - point.x) + (y - point.y) * (y - point.y))
