/*
 * Draws a synthetic frame with a known page rectangle. It then checks that DocumentScanner.detect
 * finds the rectangle's four corners and that DocumentDeskewer cuts out exactly that rectangle.
 * Both share one OpenCvLoaderUtil: the scanner takes it as a property and the deskewer takes it as
 * a constructor argument.
 */
package app.scan2

import app.scan.CornerPoints
import app.scan.DocumentDeskewer
import app.scan.OpenCvLoaderUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgproc.Imgproc
import org.robolectric.RobolectricTestRunner

/**
 * The scanner's page detection and deskew (scanning a document) on a synthetic camera frame: a light page on a
 * dark table. OpenCV runs with its native library for the test machine (org.openpnp:opencv, loaded by the
 * OpenCVLoader stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentScannerTest {

    private val loader = OpenCvLoaderUtil()

    /** An 600x800 frame with the page's corners at (100,150) and (480,650). */
    private fun frameWithPage(): Mat {
        // Mat takes rows before columns, so 800 rows by 600 columns makes a frame 600 wide and 800
        // tall. The dark grey fill stands for the table.
        val frame = Mat(800, 600, CvType.CV_8UC3, Scalar(40.0, 40.0, 40.0))
        // A thickness of -1 fills the rectangle, which gives a solid light page 380 wide and 500
        // tall.
        Imgproc.rectangle(frame, Point(100.0, 150.0), Point(480.0, 650.0), Scalar(235.0, 235.0, 235.0), -1)
        return frame
    }

    @Test
    fun findsTheFourCornersOfThePage() {
        val scanner = DocumentScanner().apply { openCVLoaderUtil = loader }

        val outline = scanner.detect(frameWithPage(), true)

        assertNotNull(outline)
        // Sorting by x and then by y puts the corners in a fixed order to zip against expected,
        // whatever order detect returns them in.
        val corners = outline!!.corners.sortedWith(compareBy({ it.x }, { it.y }))
        val expected = listOf(Point(100.0, 150.0), Point(100.0, 650.0), Point(480.0, 150.0), Point(480.0, 650.0))
        // Each corner may be off by up to 5 pixels in x and in y.
        corners.zip(expected).forEach { (found, want) ->
            assertEquals(want.x, found.x, 5.0)
            assertEquals(want.y, found.y, 5.0)
        }
    }

    @Test
    fun deskewCutsThePageOutAtItsCorners() {
        val corners = CornerPoints().apply {
            // The corners go clockwise from the top left and match the rectangle drawn by
            // frameWithPage.
            this.corners = arrayOf(Point(100.0, 150.0), Point(480.0, 150.0), Point(480.0, 650.0), Point(100.0, 650.0))
        }

        val page = DocumentDeskewer(loader).deskew(frameWithPage(), corners)

        // The output size is the span of the corners: 480 - 100 = 380 columns and 650 - 150 = 500
        // rows.
        assertEquals(380, page.cols())
        assertEquals(500, page.rows())
        // Nearly all page, hardly any table: the mean stays close to the page's 235.
        assertEquals(235.0, Core.mean(page).`val`[0], 5.0)
    }
}
