/*
 * Straightens a document image from four corner points of its outline. deskew takes the longest
 * edge between consecutive corners and rotates the image so that edge is horizontal. It then maps
 * the corners into the rotated image and warps by a perspective transform that sends, for each
 * bounding-box corner, the nearest mapped corner onto that box corner. Finally it crops to the box
 * and rotates back by the edge angle rounded to a multiple of 90 degrees. The 3x3 helpers use a
 * row-vector convention (point times matrix) and overwrite their left operand in place.
 */
package app.scan

import org.opencv.core.CvType
import org.opencv.core.Point
import org.opencv.core.Point as Point2
import org.opencv.core.Rect
import org.opencv.core.Rect as Rect2
import org.opencv.core.Size
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class DocumentDeskewer(openCVLoaderUtil: OpenCvLoaderUtil) {
    init {
        // Loading already happened when the loader was constructed; this call only logs.
        openCVLoaderUtil.ensureLoaded()
    }

    /**
     * One edge of the quadrilateral between two corner points; angle comes from angleOf, and score
     * is the edge length, used by deskew to pick the longest edge.
     */
    inner class RotationCandidate {
        var first = Point2()
        var second = Point2()
        var angle = -1f
        private var unusedDist = -1f
        var score = -1f
    }

    /**
     * Returns the edge direction in whole degrees in the range 0 to below 180, measured in image
     * coordinates with y pointing down. Vertical edges give 90. A negative slope has 180 added, so
     * a slope of -1 (atan of about -45) becomes about 135, while a slope of 1 stays about 45.
     */
    private fun angleOf(l: RotationCandidate): Float {
        return if (l.second.x == l.first.x) {
            90f
        } else {
            val slope =  (l.second.y - l.first.y).toFloat() /  (l.second.x - l.first.x)
                .toFloat()
            if (slope < 0) {
                Math.floor(Math.atan(slope.toDouble()) * 180 / Math.PI).toFloat() + 180
            } else {
                Math.floor(Math.atan(slope.toDouble()) * 180 / Math.PI).toFloat()
            }
        }
    }

    /**
     * Row-vector convention: the offset sits in the last row, so [x y 1] times this matrix adds
     * (x, y). The translation is applied after whatever the passed matrix already does, and that
     * matrix is overwritten.
     */
    private fun translationMatrix(matrix: Array<DoubleArray>, x: Int, y: Int): Array<DoubleArray> {
        val translation = Array(3) { DoubleArray(3) }
        for (i in 0..2) for (j in 0..2) translation[i][j] = if (i == j) 1.0 else 0.0
        translation[2][0] = x.toDouble()
        translation[2][1] = y.toDouble()
        return multiplyMatrices(matrix, translation)
    }

    /**
     * Solves for a homography with its bottom-right entry fixed at 1. Each of the four
     * correspondences gives two rows of an 8x8 system: u(gx + hy + 1) = ax + by + c in row i and
     * the same form for v in row i + 4. The returned 3x3 CV_64F Mat belongs to the caller.
     */
    private fun perspectiveMatrix(src: Array<Point2>, dst: Array<Point2>): Mat {
        val result = Mat.zeros(3, 3, CvType.CV_64FC1)

        val x = Mat.zeros(8, 1, CvType.CV_64FC1) // The result(x11,x12, x13, x21, x22, x23, x31, x32)
        val p = Array(8) { DoubleArray(8) }
        val q = DoubleArray(8)

        for (i in 0..3) {
            p[i][0] = src[i].x
            p[i][1] = src[i].y
            p[i][2] = 1.0
            p[i][5] = 0.0
            p[i][4] = p[i][5]
            p[i][3] = p[i][4]
            p[i][6] = -src[i].x * dst[i].x
            p[i][7] = -src[i].y * dst[i].x

            p[i + 4][3] = src[i].x
            p[i + 4][4] = src[i].y
            p[i + 4][5] = 1.0
            p[i + 4][2] = 0.0
            p[i + 4][1] = p[i + 4][2]
            p[i + 4][0] = p[i + 4][1]
            p[i + 4][6] = -src[i].x * dst[i].y
            p[i + 4][7] = -src[i].y * dst[i].y

            q[i] = dst[i].x
            q[i + 4] = dst[i].y
        }


        val p1 = Mat.zeros(8, 8, CvType.CV_64FC1)
        val q1 = Mat.zeros(8, 1, CvType.CV_64FC1)
        for (i in 0..7) {
            for (j in 0..7) p1.put(i, j, p[i][j])
            for (j in 0..0) q1.put(i, j, q[i])
        }

        // The SVD method solves the system in the least-squares sense, which OpenCV also accepts
        // for singular matrices.
        Core.solve(p1, q1, x, Core.DECOMP_SVD)

        // Lays the eight unknowns out row by row, with the ninth entry set to 1.
        val firstRow = x.get(0, 0)
        result.put(0, 0, *firstRow)
        val doubles = x.get(1, 0)
        result.put(0, 1, *doubles)
        val doubles1 = x.get(2, 0)
        result.put(0, 2, *doubles1)
        val doubles2 = x.get(3, 0)
        result.put(1, 0, *doubles2)
        val doubles3 = x.get(4, 0)
        result.put(1, 1, *doubles3)
        val doubles4 = x.get(5, 0)
        result.put(1, 2, *doubles4)
        val doubles5 = x.get(6, 0)
        result.put(2, 0, *doubles5)
        val doubles6 = x.get(7, 0)
        result.put(2, 1, *doubles6)
        result.put(2, 2, 1.0)

        p1.release()
        q1.release()
        x.release()

        return result
    }

    /**
     * Angle in degrees. For a row vector, [[cos, sin], [-sin, cos]] gives x' = x cos - y sin and
     * y' = x sin + y cos. The rotation is applied after the given matrix, which is overwritten.
     */
    private fun rotationMatrix(matrix: Array<DoubleArray>, anpha: Double): Array<DoubleArray> {
        val sinPhi = Math.sin(anpha * Math.PI / 180)
        val cosPhi = Math.cos(anpha * Math.PI / 180)
        val rotation = Array(3) { DoubleArray(3) }
        rotation[0][0] = cosPhi
        rotation[0][1] = sinPhi
        rotation[0][2] = 0.0
        rotation[1][0] = -sinPhi
        rotation[1][1] = cosPhi
        rotation[1][2] = 0.0
        rotation[2][0] = 0.0
        rotation[2][1] = 0.0
        rotation[2][2] = 1.0
        return multiplyMatrices(matrix, rotation)
    }

    private fun lengthOf(l: RotationCandidate): Float {
        return Math.sqrt(((l.first.x - l.second.x) * (l.first.x - l.second.x) + (l.first.y - l.second.y) * (l.first.y - l.second.y)).toDouble())
            .toFloat()
    }

    /**
     * Fixed 3x3 product computed into a scratch array and then copied back into left. Callers must
     * reassign the result, and any array passed as left is changed.
     */
    private fun multiplyMatrices(left: Array<DoubleArray>,
                                 right: Array<DoubleArray>): Array<DoubleArray> {
        val product = Array(3) { DoubleArray(3) }
        for (i in 0..2) for (j in 0..2) product[i][j] = 0.0
        for (i in 0..2) for (j in 0..2) for (k in 0..2) product[i][j] += left[i][k] * right[k][j]
        for (i in 0..2) for (j in 0..2) left[i][j] = product[i][j]
        return left
    }

    // Builds the bounding box corners and stores in srcp, for each corner, the nearest point of dstp
    private fun extremeCorners(dstp: Array<Point2>, srcp: Array<Point2>, minx: Int, miny: Int, maxx: Int, maxy: Int): Array<Point2> {
        // Box corner order is 0 = (maxx, miny), 1 = (minx, maxy), 2 = (maxx, maxy), 3 = (minx,
        // miny). Nearness is Manhattan distance, and ties keep the lower index because of the
        // strict comparison.
        val corners: Array<Point2> = arrayOf(Point2(), Point2(), Point2(), Point2())

        corners[3].x = minx.toDouble()
        corners[3].y = miny.toDouble()
        corners[2].x = maxx.toDouble()
        corners[2].y = maxy.toDouble()
        corners[1].x = minx.toDouble()
        corners[1].y = maxy.toDouble()
        corners[0].x = maxx.toDouble()
        corners[0].y = miny.toDouble()
        for (i in 0..3) {
            var minindex = 0
            var mindist = (Math.abs(dstp[0].x - corners[i].x) + Math.abs(dstp[0].y - corners[i].y)).toFloat()
            for (j in 1..3) {
                if (mindist > (Math.abs(dstp[j].x - corners[i].x) + Math.abs(dstp[j].y - corners[i].y)).toFloat()) {
                    mindist = (Math.abs(dstp[j].x - corners[i].x) + Math.abs(dstp[j].y - corners[i].y)).toFloat()
                    minindex = j
                }
            }
            srcp[i] = dstp[minindex]
        }
        return corners
    }

    /**
     * Example: if the longest edge has an angle of 87, the image is rotated 87 degrees and then by
     * -90, so that edge ends up vertical. The input Mat is neither modified nor released.
     */
    fun deskew(img: Mat, rc: CornerPoints): Mat {

        val image = Mat.zeros(img.size(), img.type())
        img.copyTo(image)

        val rotationCandidates = Array(4) { RotationCandidate() }
        for (i in 0..3) {
            rotationCandidates[i] = RotationCandidate().apply {
                first = rc.corners[i]
                second = rc.corners[(i + 1) % 4]
                angle = angleOf(this)
                score = lengthOf(this)
            }
        }

        // Longest edge wins; on equal lengths the first index is kept.
        var maxscore = rotationCandidates[0].score
        var maxscoreIndex = 0
        for (i in 0..3)
            if (rotationCandidates[i].score > maxscore) {
                maxscore = rotationCandidates[i].score
                maxscoreIndex = i
            }

        val identity = arrayOf(
                doubleArrayOf(1.0, 0.0, 0.0),
                doubleArrayOf(0.0, 1.0, 0.0),
                doubleArrayOf(0.0, 0.0, 1.0))

        val w = image.width()
        val h = image.height()
        // Positive angles rotate counterclockwise on screen, which turns the chosen edge
        // horizontal.
        val backrotateimg = rotate(image, rotationCandidates[maxscoreIndex].angle.toDouble())

        // Calculate rotation matrix
        var transformation = identity
        // The same centre-rotate-recentre transform that rotate builds, here in unflipped image
        // coordinates with -angle. It yields x' = x cos + y sin and y' = -x sin + y cos, matching
        // the affine matrix rotate passes to warpAffine.
        transformation = translationMatrix(transformation, -w / 2, -h / 2)
        transformation = rotationMatrix(transformation, -rotationCandidates[maxscoreIndex].angle.toDouble())
        // Bounding size of the rotated canvas, |w cos| + |h sin| by |w sin| + |h cos|, equal to
        // the size rotate produced.
        val nw = (Math.abs(w * transformation[0][0]) + Math.abs(h * transformation[0][1])).toInt()
        val nh = (Math.abs(w * transformation[0][1]) + Math.abs(h * transformation[0][0])).toInt()
        transformation = translationMatrix(transformation, nw / 2, nh / 2)

        // Calculate extreme perspective corners
        val srcPoints = arrayOf(Point2(), Point2(), Point2(), Point2())
        val dstPoints = arrayOf(Point2(), Point2(), Point2(), Point2())
        // Starting the minimum at the far edge and the maximum at zero makes the first mapped
        // corner set both; coordinates are truncated to int.
        var minx = nw - 1
        var maxx = 0
        var miny = nh - 1
        var maxy = 0
        for (i in 0..3) {
            dstPoints[i].apply {
                x = rc.corners[i].x * transformation[0][0] + rc.corners[i].y * transformation[1][0] + transformation[2][0]
                y = rc.corners[i].x * transformation[0][1] + rc.corners[i].y * transformation[1][1] + transformation[2][1]

                if (x > maxx) maxx = x.toInt()
                if (x < minx) minx = x.toInt()
                if (y > maxy) maxy = y.toInt()
                if (y < miny) miny = y.toInt()
            }
        }

        // Keeps the box inside the rotated image so the crop region is valid.
        if (minx < 0) minx = 0
        if (miny < 0) miny = 0
        if (maxx > backrotateimg.cols()) maxx = backrotateimg.cols()
        if (maxy > backrotateimg.rows()) maxy = backrotateimg.rows()

        val roi = Rect2(minx, miny, maxx - minx, maxy - miny)

        val dstp = extremeCorners(dstPoints, srcPoints, minx, miny, maxx, maxy)

        // Pulls the mapped quadrilateral onto its axis-aligned bounding box; the 64-bit result is
        // converted to 32-bit float before warping.
        val transform_m = perspectiveMatrix(srcPoints, dstp)
        val transform = Mat.zeros(3, 3, CvType.CV_32FC1)
        transform_m.convertTo(transform, transform.type())
        val resulting = Mat.zeros(Size(nw.toDouble(), nh.toDouble()), backrotateimg.type())
        Imgproc.warpPerspective(backrotateimg, resulting, transform, resulting.size())
        // Crops the straightened region before the temporaries are released.
        val warpedP = Mat(resulting, roi)
        resulting.release()
        image.release()
        transform.release()
        backrotateimg.release()
        // Undoes the first rotation snapped to the nearest 90 degrees, so only the residual tilt
        // is removed from the final orientation.
        val rotated = rotate(warpedP, -roundToMultiple(rotationCandidates[maxscoreIndex].angle.toDouble(),90))
        warpedP.release()
        return rotated
    }

    /**
     * Rotates counterclockwise by angle degrees about the centre and enlarges the canvas so no
     * corner is cut. Example: a 100 by 50 image at 90 degrees gives nw = 50 and nh = 100. The
     * caller owns the returned Mat.
     */
    fun rotate(source: Mat, angle: Double): Mat {

        val identity = arrayOf(
            doubleArrayOf(1.0, 0.0, 0.0),
            doubleArrayOf(0.0, 1.0, 0.0),
            doubleArrayOf(0.0, 0.0, 1.0))
        val w = source.cols()
        val h = source.rows()


        // Calculate rotation matrix
        var transformation = identity
        // The y offsets are negated because this matrix treats y as pointing up; the affine matrix
        // below flips it back.
        transformation = translationMatrix(transformation, -w / 2, h / 2)
        transformation = rotationMatrix(transformation, angle)
        val nw = (Math.abs(w * transformation[0][0]) + Math.abs(h * transformation[0][1])).toInt()
        val nh = (Math.abs(w * transformation[0][1]) + Math.abs(h * transformation[0][0])).toInt()
        transformation = translationMatrix(transformation, nw / 2, -(nh / 2) )


        // Turns the row-vector matrix into OpenCV's 2x3 column form by transposing the linear part
        // and negating the y offset, which maps the source centre to (nw/2, nh/2).
        val tr = Mat.zeros(2, 3, CvType.CV_64FC1)
        tr.put(0,0,transformation[0][0])
        tr.put(0,1,transformation[0][1])
        tr.put(0,2,transformation[2][0])
        tr.put(1,0,transformation[1][0])
        tr.put(1,1,transformation[1][1])
        tr.put(1,2,-transformation[2][1])

        val size = Size(nw.toDouble(), nh.toDouble())
        val resulting = Mat.zeros(size, source.type())
        Imgproc.warpAffine(source, resulting, tr, size)

        tr.release()

        return resulting
    }



    companion object {

        /**
         * Rounds to the nearest multiple, with halves rounding up: 87 gives 90, 44 gives 0, 45
         * gives 90 and 135 gives 180.
         */
        fun roundToMultiple(num: Double, multipleOf: Int): Double {
            val multiple = multipleOf.toDouble()
            return Math.floor((num + multiple / 2) / multiple) * multiple
        }
    }
}
