/*
 * Collects debug output and timing for the image pipeline. Callers pass drawing lambdas to debug,
 * which runs them only when debugging is on and the requested DebugType matches the configured
 * filter. Each run paints a reused BGR canvas and may write it to a numbered JPEG. setSaveSize
 * must be called before the first enabled debug call, since it sizes that canvas and the line
 * thickness. Named Timer instances are created on demand per TimerKey and read back together
 * through getTimings or printTimings.
 */
package app.scan2

import org.opencv.core.CvType
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.core.Size as Size2
import app.scan2.DebugUtil.Companion.DebugType
import app.scan2.DebugUtil.Companion.TimerKey
import java.util.Random
import kotlin.math.min
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs

class DebugUtil {

    private var debugEnabled = false
    private var saveEnabled = false
    var debugType: DebugType? = null
    private var frameCounter = 0
    /**
     * The %d is filled with frameCounter, giving test_images/test0.jpg, test1.jpg and so on until
     * resetFrameCount.
     */
    private val savePattern = "test_images/test%d.jpg"
    var debugMat: Mat? = null
        private set
    private var saveSize: Size? = null
    /**
     * Holds only keys that getTimer has been asked for, so getTimings reports just those.
     */
    private val timers: MutableMap<TimerKey, Timer> = mutableMapOf()
    var lineThickness: Int = 4
        private set

    constructor(debugEnabled: Boolean = false, saveEnabled: Boolean = false, debugType: DebugType? = null) {
        this.debugEnabled = debugEnabled
        this.saveEnabled = saveEnabled
        this.debugType = debugType
    }

    val isDebugEnabled: Boolean
        get() = debugEnabled

    fun debug(
        debugDrawing: (Mat) -> Unit,
        debugType: DebugType = DebugType.TYPE_OTHER,
        mat: Mat? = null
    ) {
        if (debugEnabled) {
            // check should draw based on the type of debug desired.
            if (this.debugType == null || this.debugType == debugType) {
                if (debugMat == null) {
                    // The debug canvas is created lazily at the save size, so setSaveSize must run
                    // before the first enabled debug call.
                    val size = checkNotNull(this.saveSize) { "Save Size must be set before calling debug()." }
                    debugMat = Mat(size, CvType.CV_8UC3)
                }
                debugMat?.let { debugMat ->
                    debugMat.setTo(BLACK)
                    // OpenCV's copyTo reallocates debugMat if mat differs in size or type; with no
                    // mat the canvas stays black.
                    mat?.copyTo(debugMat)
                    debugDrawing(debugMat)
                    val frameTitle = String.format(savePattern, frameCounter)
                    if (saveEnabled) {
                        Imgcodecs.imwrite(frameTitle, debugMat)
                    }
                    // The counter advances on every drawn frame even when saving is off, so saved
                    // file numbers can skip.
                    frameCounter++
                }
            }
        }
    }

    fun getTimer(name: TimerKey): Timer {
        return timers.getOrPut(name) { Timer() }
    }

    /**
     * Running timers report time up to this moment, because getSeconds adds the open span.
     */
    fun getTimings(): Map<TimerKey, Double> {
        val newMap = mutableMapOf<TimerKey, Double>()
        for ((key, timer) in timers) {
            newMap[key] = timer.getSeconds()
        }
        return newMap
    }

    fun printTimings() {
        val timings = getTimings()
        for ((key, value) in timings) {
            println("$key\t$value")
        }
        // getTimer creates the total timer if it was never started.
        println("FPS: " + getTimer(TimerKey.WATCH_TOTAL).getFPS())
    }

    fun resetFrameCount() {
        frameCounter = 0
    }

    fun resetTimers() {
        for (timer in timers.values) {
            timer.reset()
        }
    }

    fun setSaveSize(size: Size2) {
        saveSize = size
        // One thousandth of the smaller side, at least 1: 3000x4000 gives 3, while 640x480 gives 0
        // and is raised to 1.
        lineThickness = (min(size.width, size.height) * 0.001).toInt()
        if (lineThickness <= 0) lineThickness = 1
    }

    fun setDebugEnabled(debugEnabled: Boolean) {
        this.debugEnabled = debugEnabled
    }

    companion object {
        /**
         * Scalars follow OpenCV's BGR channel order, so RED is (0, 0, 255) and YELLOW is (255,
         * 255, 0).
         */
        private val YELLOW = Scalar(255.0, 255.0, 0.0)
        private val MAGENTA = Scalar(255.0, 0.0, 255.0)
        private val CYAN = Scalar(0.0, 255.0, 255.0)
        private val RED = Scalar(0.0, 0.0, 255.0)
        private val GREEN = Scalar(0.0, 255.0, 0.0)
        private val BLUE = Scalar(255.0, 0.0, 0.0)
        private val ORANGE = Scalar(0.0, 100.0, 255.0)
        private val WHITE = Scalar(255.0, 255.0, 255.0)
        private val BLACK = Scalar(0.0, 0.0, 0.0)
        private val GRAY = Scalar(128.0, 128.0, 128.0)
        private val PALETTE: List<Scalar> = listOf(YELLOW, MAGENTA, CYAN, RED, GREEN, BLUE, ORANGE)
        private val RANDOM: Random = Random()

        val gray: Scalar
            get() = GRAY

        val white: Scalar
            get() = WHITE

        val palette: List<Scalar>
            get() = PALETTE

        fun randomColor(): Scalar {
            // Each channel is drawn from 50 to 255 inclusive, since nextInt(206) yields 0..205.
            return Scalar(
                (50 + RANDOM.nextInt(256 - 50)).toDouble(),
                (50 + RANDOM.nextInt(256 - 50)).toDouble(),
                (50 + RANDOM.nextInt(256 - 50)).toDouble()
            )
        }

        enum class TimerKey {
            WATCH_TOTAL,
            WATCH_PROCESS,
            WATCH_PREPROCESS,
            WATCH_SEGMENT,
            WATCH_CONTOUR,
            WATCH_SEG_MASK,
            WATCH_EDGES,
            WATCH_OTHER
        }

        enum class DebugType {
            TYPE_MASK,
            TYPE_SEGMENTATION,
            TYPE_CONTOURS,
            TYPE_EDGE_ANGLES,
            TYPE_MAIN_EDGES,
            TYPE_RESULT,
            TYPE_OTHER
        }
    }
}
