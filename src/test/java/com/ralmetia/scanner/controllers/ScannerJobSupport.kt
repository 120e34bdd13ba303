/*
 * Shared helpers for the scanner tests. CameraStandIn shadows Camera.takePicture so that a capture
 * delivers the bytes in its companion picture, which pagePhoto draws with OpenCV. surfacesReady
 * fires the SurfaceHolder callbacks the camera screen waits for. dialogOf and startedScreen poll
 * until a dialog fragment shows or an activity intent is queued, and tapRow scrolls lists until a
 * row matches. A test must set picture before the app captures, and must call surfacesReady before
 * tapping capture.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.hardware.Camera
import androidx.test.core.app.ApplicationProvider
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView

/**
 * The camera is a device: this stand-in (a Robolectric shadow of android.hardware.Camera) hands the scanner the JPEG that
 * the test put in [picture] when the app takes a picture. Everything after the capture is the app's own code.
 */
@Implements(Camera::class)
class CameraStandIn : ShadowCamera() {
    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        // Only the jpeg callback is called, with the current picture and a null camera; the
        // shutter and raw callbacks are ignored.
        jpeg?.onPictureTaken(picture, null)
    }

    companion object {
        /**
         * Because it is in the companion, it is one value shared by every Camera instance, and it
         * is kept between tests until set again.
         */
        var picture: ByteArray = ByteArray(0)
    }
}

/** What the scanner job tests share: test pictures, the camera's surfaces, the app's dialogs. */
object ScannerJobSupport {

    /** A camera frame (landscape, as the sensor gives it): a light four-sided page on a dark table, as a JPEG. */
    fun pagePhoto(width: Int = 1000, height: Int = 750, corners: List<Point>? = listOf(
        Point(180.0, 120.0), Point(840.0, 150.0), Point(810.0, 640.0), Point(200.0, 610.0))): ByteArray {
        // Loads OpenCV's native library, which is needed before any Mat is created.
        org.opencv.android.OpenCVLoader.initDebug(false)
        // Mat takes rows then columns, so height comes first, and the fill is a dark BGR colour
        // for the table.
        val frame = Mat(height, width, CvType.CV_8UC3, Scalar(45.0, 40.0, 35.0))
        // With corners null the frame holds only table and no page to find. The default corners
        // make an uneven four-sided shape inside the 1000 by 750 frame.
        if (corners != null) Imgproc.fillPoly(frame, listOf(MatOfPoint(*corners.toTypedArray())), Scalar(240.0, 240.0, 240.0))
        val jpeg = MatOfByte()
        Imgcodecs.imencode(".jpg", frame, jpeg)
        return jpeg.toArray()
    }

    /** The system creates the camera screen's surfaces (preview and overlay) once the screen shows. */
    fun surfacesReady(camera: Activity) {
        val views = mutableListOf<SurfaceView>()
        // A depth-first walk that collects every SurfaceView, however deeply nested.
        fun walk(v: View) { if (v is SurfaceView) views += v; (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } } }
        walk(camera.window.decorView)
        views.forEach { view ->
            val holder = (shadowOf(view) as ShadowSurfaceView).fakeSurfaceHolder
            // The callbacks are copied first, so a callback that changes the holder's list during
            // surfaceCreated does not disturb the loop.
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            // surfaceChanged follows, with format 0 and the view's laid-out size.
            holder.emitSurfaceChanged(0, view.width, view.height)
        }
    }

    /** The dialog of the fragment shown under [tag], once it shows. */
    fun dialogOf(activity: FragmentActivity, tag: String): Dialog {
        // Polls until the fragment under the tag is a DialogFragment whose dialog is showing; the
        // lookup is then repeated, so the cast and !! hold.
        waitUntil("the $tag dialog") { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
    }

    /** The next screen the app started that is a [screen] (the started-activity queue is the whole app's), as the intent it built. */
    fun startedScreen(screen: Class<out Activity>): Intent {
        var found: Intent? = null
        waitUntil("${screen.simpleName} to start") {
            // Each nextStartedActivity call removes an intent from the application's queue, and
            // generateSequence stops at the first null, so intents for other screens met on the
            // way are dropped. For example, with Tips then Camera queued, asking for Camera also
            // uses up the Tips intent.
            generateSequence { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity }
                .firstOrNull { it.component?.className == screen.name }?.also { found = it } != null
        }
        return found!!
    }

    /** Scrolls the lists under [root] (as the user would) until a row shows [text], and taps that row. */
    fun tapRow(root: View, text: String) {
        // Returns this view, if it is of the type, followed by every matching descendant in
        // depth-first order.
        fun <T : View> View.all(type: Class<T>): List<T> = (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())
        fun find() = root.all(android.widget.TextView::class.java).firstOrNull { start.Seen.isReadable(it) && it.text.toString() == text }
        var found: android.widget.TextView? = null
        waitUntil("a row \"$text\"") {
            found = find()
            // When no row matches, each shown list is scrolled to every position and measured and
            // laid out at its current size. This makes the rows bound there into children that
            // find can see, and found keeps the first match.
            if (found == null) root.all(androidx.recyclerview.widget.RecyclerView::class.java).filter { it.isShown }.forEach { rv ->
                val n = rv.adapter?.itemCount ?: 0
                for (i in 0 until n) { rv.scrollToPosition(i); rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY)); rv.layout(rv.left, rv.top, rv.right, rv.bottom); found = found ?: find() }
            }
            found != null
        }
        start.Seen.tap(found!!)
    }

    /**
     * Taps the dialog's positive button.
     */
    fun AlertDialog.ok() = start.Seen.tap(getButton(AlertDialog.BUTTON_POSITIVE))
}
