/*
 * Finds the four corners of a document in a camera frame with OpenCV and smooths the results over
 * recent frames. detect shrinks the frame and passes the previous trusted outline to
 * detectOutline. detectOutline draws line segments into a copy, takes the largest polygon, fits
 * main edges and intersects them into corners. Each result, null included, goes into a five-frame
 * history, and only a trusted outline is scaled back to frame coordinates and returned.
 * openCVLoaderUtil must be set before detect, which calls ensureLoaded on every frame.
 */
package app.scan2

import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import kotlin.math.max
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import app.scan.OpenCvLoaderUtil

class DocumentScanner {
  /**
   * Must be assigned before the first detect call, since reading an unassigned lateinit property
   * throws.
   */
  lateinit var openCVLoaderUtil: OpenCvLoaderUtil

  val debugUtil = DebugUtil()
  private val lineRenderer = LineDebugRenderer(debugUtil)
  private val polygonDetector = PolygonDetector(debugUtil)
  private val edgeFinder = EdgeFinder(debugUtil)
  private val outlineHistory: SlidingWindow<DocumentOutline> = SlidingWindow(5) // 5 frames history

  /**
   * The max size that the image will be resized to, for detection.
   */
  private val maxSize = 640.0

  /**
   * Drops the stored outlines, so the following frames build the history again from nothing.
   */
  fun reset() {
    outlineHistory.clear()
  }

  /**
   * Detect the borders of a document in the frame.
   */
  fun detect(
    frame: Mat,
    ignoreHistoryTrust: Boolean = false,
  ): DocumentOutline? {
    openCVLoaderUtil.ensureLoaded()

    debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_TOTAL).start()
    debugUtil.resetFrameCount()
    debugUtil.setSaveSize(frame.size())

    // pre process
    debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_PREPROCESS).start()
    val img = preprocess(frame)
    debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_PREPROCESS).stop()
    debugUtil.setSaveSize(img.size())

    debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_PROCESS).start()
    // With ignoreHistoryTrust, the latest stored outline serves as a hint even when the history is
    // untrusted; otherwise no hint is passed until the history is trusted.
    val previousDocumentOutline: DocumentOutline? =
      if (ignoreHistoryTrust || outlineHistory.isTrusted()) {
        outlineHistory.getLatest()
      } else {
        null
      }
    val lastEnvelope: DocumentOutline? =
      detectOutline(img, 0.1, 0.1, previousDocumentOutline)
    // Null results are pushed too, so frames without a detected document still take a place in the
    // five-frame window.
    outlineHistory.push(lastEnvelope)

    debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_PROCESS).stop()

    // With ignoreHistoryTrust, this frame's own outline is returned. Otherwise the history's
    // latest entry is returned, or null while the history is untrusted.
    var trustedEnvelope = if (ignoreHistoryTrust) {
      lastEnvelope
    } else if (outlineHistory.isTrusted()) {
      outlineHistory.getLatest()
    } else {
      null
    }

    trustedEnvelope = scaleOutline(
      originalSize = frame.size(),
      processedSize = img.size(),
      oldOutline = trustedEnvelope,
    )

    img.release()
    debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_TOTAL).stop()

    return trustedEnvelope
  }

  /**
   * Return the intersection points of consecutive main edges.
   */
  private fun mainEdgesToCorners(mainEdges: List<Line>?): List<Point> {
    val lines: MutableList<Point> = mutableListOf()

    // Corner i is where edge i meets edge i+1, wrapping so the last edge meets the first; four
    // edges give four corners. If any pair has no intersection, the whole list is empty, which
    // then fails the corner-count check in detectOutline.
    mainEdges?.forEachIndexed { index, line ->
      lines.add(
        Line.intersectLines(
          line,
          mainEdges[(index + 1) % mainEdges.size],
        ) ?: return emptyList(),
      )
    }

    return lines.toList()
  }

  private fun scaleOutline(
    originalSize: Size,
    processedSize: Size,
    oldOutline: DocumentOutline?,
  ): DocumentOutline? {
    // One width ratio serves both axes because preprocess keeps the aspect ratio. A 1280x720 frame
    // processed at 640x360 gives a scale of 2.0 and maps corner (100, 50) to (200, 100).
    val scale: Double = originalSize.width / processedSize.width
    return oldOutline?.let {
      val rawPoints = it.corners
      val scaledPoints = rawPoints.map { point ->
        Point(
          point.x * scale,
          point.y * scale,
        )
      }
      DocumentOutline(scaledPoints)
    }
  }

  /**
   * Resizes the image so that its long side is at most [maxSize].
   */
  private fun preprocess(src: Mat): Mat {
    val dst = Mat()

    val imgLongSide = max(src.width(), src.height())

    // Only larger images shrink. A 1920x1080 frame gets factor 640/1920 and becomes 640x360, while
    // a 500x300 image is copied unchanged.
    if (imgLongSide > maxSize) {
      val size = Size() // resize based on scale factor, leave the rest default
      val scaleFactor = maxSize / imgLongSide
      Imgproc.resize(
        src,
        dst,
        size,
        scaleFactor,
        scaleFactor,
        Imgproc.INTER_AREA,
      )
    } else {
      src.copyTo(dst)
    }

    return dst
  }

  /**
   * Detect document outlines. Empty result means the document is likely not inside the image.
   *
   * @param foreground The lower boundary that will be considered the foreground.
   * @param background The upper boundary that will be considered the background.
   */
  private fun detectOutline(
    src: Mat,
    foreground: Double,
    background: Double,
    previousOutline: DocumentOutline?,
  ): DocumentOutline? {
    // Segments are drawn into this copy, so src stays as it was and is later passed to the result
    // debug overlay.
    val img = Mat()
    src.copyTo(img)

    lineRenderer.drawSegments(img, foreground, background, previousOutline)

    debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_CONTOUR).start()
    val polygon: MatOfPoint2f? = polygonDetector.findLargestPolygon(img)
    debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_CONTOUR).stop()

    var mainEdges: List<Line>? = null
    var outline: DocumentOutline? = null
    polygon?.let {
      debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_EDGES).start()
      mainEdges = edgeFinder.detectEdges(
        it,
        img.size(),
      )
      debugUtil.getTimer(DebugUtil.Companion.TimerKey.WATCH_EDGES).stop()
      mainEdges?.let {
        outline =
          DocumentOutline(
            mainEdgesToCorners(it),
          )
      }
    }

    debugUtil.debug({ mat ->
      mainEdges?.forEachIndexed { index, line ->
        Imgproc.line(
          mat,
          line.ptA,
          line.ptB,
          DebugUtil.Companion.palette[index],
          debugUtil.lineThickness * 4,
        )
      }
    }, DebugUtil.Companion.DebugType.TYPE_MAIN_EDGES)

    debugUtil.debug({ mat ->
      outline?.corners?.forEach {
        Imgproc.circle(
          mat,
          it,
          debugUtil.lineThickness * 4,
          DebugUtil.Companion.white,
          Imgproc.FILLED,
        )
      }
    }, DebugUtil.Companion.DebugType.TYPE_RESULT, src)

    img.release()

    // An outline is returned only when it has exactly four corners, is convex and has an
    // acceptable aspect ratio. An empty list from mainEdgesToCorners fails the count test.
    return if (outline == null ||
      outline.corners.size != 4 ||
      !outline.isConvex() ||
      !outline.hasValidAspectRatio()
    ) {
      null
    } else {
      outline
    }
  }
}
