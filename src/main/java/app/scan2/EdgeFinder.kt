/*
 * Finds the dominant straight sides of a contour. detectEdges splits the contour into edges, drops
 * those on the image border, and takes up to four long edges whose angles differ clearly as
 * references. Every edge is labelled with its nearest reference by direction, and short edges are
 * dropped. Each label group is then merged into its longest connected run. Null is returned when
 * there are no edges, too few references, or too little variation in edge length.
 */
package app.scan2

import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Point as Point2
import org.opencv.core.Size
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.log10
import kotlin.math.min
import kotlin.math.sin

class EdgeFinder(
    private val debugUtil: DebugUtil,
) {
    /**
     * Draws a polar chart in the image centre: each edge is a ray that starts on the inner circle,
     * points along (sin angle, cos angle) and is 0.6 times the edge length long, so edges longer
     * than minLength cross the outer circle.
     */
    private fun drawOverlay(
        mat: Mat,
        edges: List<Line>,
        labels: List<Int>,
        minLength: Double,
    ) {
        val overlayScale = 0.075
        val arrowLength = 0.6
        // For example, a mat with 1080 rows and 1920 columns gives an inner radius of 81 pixels.
        val overlayRadius = min(mat.rows(), mat.cols()) * overlayScale
        val overlayCenter = Point(mat.cols() * 0.5, mat.rows() * 0.5)

        // Inner circle
        Imgproc.circle(
            mat, overlayCenter, overlayRadius.toInt(),
            DebugUtil.gray, debugUtil.lineThickness)

        // Outer circle, widened by the scaled minimum length
        Imgproc.circle(
            mat, overlayCenter, overlayRadius.toInt()
                    + (minLength * arrowLength).toInt(), DebugUtil.gray, debugUtil.lineThickness)
        // x-axis
        Imgproc.line(
            mat, Point2(overlayCenter.x + overlayRadius, overlayCenter.y),
            Point2(overlayCenter.x - overlayRadius, overlayCenter.y), DebugUtil.gray, debugUtil.lineThickness)

        // y-axis
        Imgproc.line(
            mat, Point2(overlayCenter.x, overlayCenter.y + overlayRadius),
            Point2(overlayCenter.x, overlayCenter.y - overlayRadius), DebugUtil.gray, debugUtil.lineThickness)

        for ((idx, edge) in edges.withIndex()) {
            val ptSet = DebugUtil.palette[labels[idx]]
            val len = (edge.length * arrowLength).toInt()
            val sinTheta = sin(edge.angle)
            val cosTheta = cos(edge.angle)
            Imgproc.line(
                mat, Point2(overlayCenter.x + sinTheta * overlayRadius,
                    overlayCenter.y + cosTheta * overlayRadius),
                Point2(overlayCenter.x + sinTheta * (len + overlayRadius),
                    overlayCenter.y + cosTheta * (len + overlayRadius)),
                ptSet,
                debugUtil.lineThickness
            )
        }
    }

    /**
     * Returns the index of the last edge that continues the connected run beginning at 'start'.
     */
    private fun List<Line>.findRunEnd(start: Int, maxDeviationAngle: Double): Int {
        // The edge at start always opens the run, and runStart and runEnd track the run's two open
        // ends.
        val lineIt = this.listIterator(start)
        var prvLine = lineIt.next()
        var runStart = prvLine.ptA
        var runEnd = prvLine.ptB
        while (lineIt.hasNext()) {
            val currLine = lineIt.next()
            val angle = abs(Math.toDegrees(Line.angleBetween(prvLine, currLine)))
            if (angle > maxDeviationAngle) {
                println(angle)
            }
            // An edge joins the run only if it starts within 4 pixels per axis of the run's end,
            // the run has not already closed on itself, and it turns no more than
            // maxDeviationAngle degrees from the previous edge.
            if (currLine.ptA.isNear(runEnd)
                && !runStart.isNear(runEnd)
                && !(angle > maxDeviationAngle)) {
                    runEnd = currLine.ptB
                    prvLine = currLine
                } else {
                    // Stepping back makes the rejected edge the next index, so the return below
                    // gives the last accepted edge; for example, start 0 with edge 2 rejected
                    // returns 1.
                    lineIt.previous()
                    break
                }
        }
        // If the list runs out, nextIndex is size, so the last edge is returned.
        return lineIt.nextIndex() - 1
    }

    /**
     *  Selects line segments separated by at least PI / numEdges in angle
     *  returns the 'n' longest line segments separated by min rotational angle
     */
    private fun List<Line>.selectDominantEdges(numEdges: Int): List<Line> {
        val selectedEdges = mutableListOf<Line>()
        // The sort is ascending by squared length, so last() is the longest edge still available.
        var remainingEdges = this.sortedBy { it.lengthSq }
        val thetaRadian = Math.PI / numEdges
        for (i in 1..numEdges) {
            if (remainingEdges.isEmpty()) break
            val firstEdge = remainingEdges.last()
            val thetaMax = firstEdge.angle + thetaRadian
            val thetaMin = firstEdge.angle - thetaRadian

            // Edges within PI/numEdges of the picked edge's angle are discarded; for four sides
            // that is 45 degrees either way, so later picks point in clearly different directions.
            val filtered = remainingEdges.filterNot { edge ->
                edge.angle.isAngleInRange(thetaMin, thetaMax)
            }

            selectedEdges.add(firstEdge)
            remainingEdges = filtered

            if (i == numEdges) break
        }

        // Filtering the receiver keeps the picks in contour order rather than length order.
        return this.filter { it in selectedEdges }

    }

    private fun List<Line>.minLengthFraction(ratio: Double): Double = (this.minByOrNull { it.length }?.length ?: 0.0) * ratio

    private fun List<Line>.groupEdgesByLabel(labels: List<Int>, minLength: Double): List<MutableList<Line>> {
        // There is one bucket for each label from 0 to the largest; edges at or below minLength
        // are left out, so some buckets can stay empty.
        val maxColorPaletteIdx = labels.maxOrNull() ?: 0
        val edgesGroupedByAngle: MutableList<MutableList<Line>> = mutableListOf()
        if (maxColorPaletteIdx >= 0)
            for (i in 0..maxColorPaletteIdx) edgesGroupedByAngle.add(mutableListOf())
        this.forEachIndexed { idx, edge ->
            if (edge.length > minLength) {
                edgesGroupedByAngle[labels[idx]].add(edge)
            }
        }
        return edgesGroupedByAngle
    }

    /**
     * Categorize each cluster point according to its proximity to the samples.
     *
     * @param samples The reference points whose indices are returned.
     * @param clusters The points to be categorized.
     * @return For each entry of clusters, the index of the nearest sample, or -1 if there are no samples.
     */
    private fun <T1, T2> assignNearestIndices(
        samples: List<T1>,
        clusters: List<T1>,
        transform: (T1) -> T2,
        metric: (T2, T2) -> Double): List<Int> {

        val categories = mutableListOf<Int>()

        val sPts = samples.map(transform)
        val cPts = clusters.map(transform)

        for (cPt in cPts) {
            val categoryDistances = mutableListOf<Pair<Int, Double>>()
            for ((sampleIndex, sPt) in sPts.withIndex()) {
                val distance = metric(cPt, sPt)
                categoryDistances.add(Pair(sampleIndex, distance))
            }

            // minByOrNull keeps the first of equal distances, so ties go to the lower sample
            // index.
            val nearestCategory = categoryDistances.minByOrNull { it.second }
            categories.add(nearestCategory?.first ?: -1)
        }

        return categories
    }

    /**
     * Splits the edges into consecutive connected runs, replaces each run with a segment from its
     * first start point to its last end point, and returns the longest; findRunEnd never returns
     * less than idx, so the loop always advances.
     */
    private fun List<Line>.mergeLongestRun(): Line {
        val mergedLines = mutableListOf<Line>()
        var idx = 0

        while (idx < this.size) {
            val end = this.findRunEnd(idx, maxDeviationAngle = 20.0)
            val mergedLine = Line(this[idx].ptA, this[end].ptB)
            mergedLines.add(mergedLine)
            idx = end + 1
        }

        // The fallback is reached only for an empty receiver, and detectEdges passes only
        // non-empty groups.
        return mergedLines.maxByOrNull { it.lengthSq } ?: this[0]
    }

    private fun List<Double>.variance(): Double {
        val mean = this.sum() / this.size
        return this.map { (it - mean) * (it - mean) }.sum() / (this.size - 1)
    }

    fun detectEdges(contour: MatOfPoint2f, imgSize: Size): List<Line>? {

        // The margin grows with the number of digits of the smaller side: 1080 gives ceil(3.03) =
        // 4, and 720 gives 3.
        val borderMargin = ceil(log10(min(imgSize.width, imgSize.height)))
        val edges = contour.toEdges().filterNot { it.isOnBorder(imgSize, borderMargin) }

        if (edges.isEmpty()) return null

        val numSides = 4
        val selections = edges.selectDominantEdges(numSides)
        // Groups later keep only edges longer than 20 percent of the shortest selected edge.
        val minFraction = selections.minLengthFraction(0.20)

        if (selections.size < numSides) {
            return null
        }

        // Each edge is labelled with its nearest selected edge, comparing the points (sin angle,
        // cos angle) by Manhattan distance.
        val labels = assignNearestIndices(selections, edges,
            { line -> Point2(sin(line.angle), cos(line.angle)) },
            { s1, s2 -> abs(s1.x - s2.x) + abs(s1.y - s2.y) })

        debugUtil.debug({ mat -> drawOverlay(mat, edges, labels, minFraction) }, DebugUtil.Companion.DebugType.TYPE_EDGE_ANGLES)

        val edgesGroupedByAngle = edges.groupEdgesByLabel(labels, minFraction)

        // Rejects contours whose edge lengths barely vary; for a 1920x1080 image, a sample
        // variance below 288 returns null.
        if (edges.map { it.length }.variance() < imgSize.width.coerceAtLeast(imgSize
                .height) * 0.15) {
            return null
        }

        // Empty groups are skipped, so fewer than four lines can come back, ordered by label.
        return edgesGroupedByAngle
            .mapNotNull { it.takeIf { it.isNotEmpty() }?.mergeLongestRun() }
    }
}
