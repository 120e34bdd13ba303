// Stand-in for org.opencv.android.OpenCVLoader (OpenCV's Android SDK, not loadable on the test JVM):
// the same Java API (org.openpnp:opencv) brings the native library for the host and loads it here.
package org.opencv.android

object OpenCVLoader {
    @JvmStatic
    fun initDebug(inDebug: Boolean): Boolean {
        // inDebug is ignored and true is returned whenever loadLocally returns, whereas OpenCV's
        // initDebug returns false when the library fails to load.
        nu.pattern.OpenCV.loadLocally()
        return true
    }
}
