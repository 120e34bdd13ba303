/*
 * Constructing an instance loads OpenCV's native libraries, logging on success.
 */
package app.scan

import android.annotation.SuppressLint
import android.util.Log
import org.opencv.android.OpenCVLoader

@SuppressLint("LogNotTimber")
class OpenCvLoaderUtil {

    init {
        if (OpenCVLoader.initDebug(false)) {
            Log.e("opencv loading", " - true");
        }
    }

    /**
     * Only logs; loading happens when the instance is built.
     */
    fun ensureLoaded() {
        Log.e("opencv loaded ensured", " - true")
    }


}
