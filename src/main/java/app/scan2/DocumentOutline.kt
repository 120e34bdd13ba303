package app.scan2

import org.opencv.core.Point
import org.opencv.core.Point as Point2

/**
 * Corners are taken in order and the last corner links back to the first, so N corners give N
 * edges forming a closed outline.
 */
data class DocumentOutline(val corners: List<Point2>) {
    private val edges  = corners.indices.map { i ->
        val p1 = corners[i]
        val p2 = corners[(i + 1) % corners.size]
        Line(p1, p2)
    }

    /**
     * Null unless there are exactly four corners.
     */
    val center: Point2? = diagonalIntersection()

    private val minAspectRatio: Double = 0.25

    private fun diagonalIntersection(): Point2? {
        if (corners.size != 4) return null

        // The diagonals join opposite corners, so the corners must be listed in order around the
        // outline, not crosswise.
        val diag1 = Line(corners[0], corners[2])  // P0 to P2
        val diag2 = Line(corners[1], corners[3])  // P1 to P3
        val intersectionPoint = Line.intersectLines(diag1, diag2)

        return intersectionPoint
    }

    /**
     * Check if all consecutive edges turn the same way (convex outline)
     */
    fun isConvex(): Boolean {
        var sign: Double? = null

        for (i in edges.indices) {
            val edge1 = edges.get(i)
            val edge2 = edges.get((i + 1) % edges.size)
            // Only the z component matters: its sign says whether the turn from one edge to the
            // next goes left or right.
            val crossZ = Line.crossProduct(edge1, edge2).z

            if (sign == null) {
                // A zero cross product, from collinear edges, gives sign 0 and then has to match
                // every later turn.
                sign = Math.signum(crossZ)
            } else if (sign != Math.signum(crossZ)) {
                return false // Sign flipped → not convex
            }
        }

        return true // All cross products same sign → convex
    }

    /**
     * Check if shortest edge is atleast a quarter of the longest edge
     */
    fun hasValidAspectRatio(): Boolean {
        // Find longest and shortest edge lengths
        val longestEdge = edges.maxByOrNull { it.length }?.length ?: 0.0
        // With no corners both lengths are 0.0, and 0/0 is NaN, so the check returns false.
        val shortestEdge = edges.minByOrNull { it.length }?.length ?: 0.0

        // Ensure shortest edge is at least 25% of the longest!
        return shortestEdge / longestEdge >= minAspectRatio
    }

    /**
     * Find corner closest to origin (0,0) and rotate the corners so it comes first
     */
    fun reorderFromNearestCorner(): DocumentOutline {
        // An empty outline has no nearest corner to rotate to.
        if (corners.isEmpty()) {
            throw IllegalArgumentException("Outline must have corners")
        }

        // Find the corner closest to origin (0,0)
        val origin = Point2()
        var minDistance = Double.POSITIVE_INFINITY
        var nearestIndex = 0

        corners.forEachIndexed { index, corner ->
            val distance = corner.distance(origin)
            // Strict less-than keeps the first corner on a tie.
            if (distance < minDistance) {
                minDistance = distance
                nearestIndex = index
            }
        }

        // Rotate the corners so nearest corner is first
        val rotatedCorners = corners.drop(nearestIndex) + corners.take(nearestIndex)

        return DocumentOutline(rotatedCorners)
    }
}
