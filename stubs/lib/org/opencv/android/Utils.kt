// Stand-in for org.opencv.android.Utils (OpenCV's Android SDK): copies a 1, 3 or 4 channel 8-bit
// Mat (gray, RGB or RGBA order, as the Android build expects) into an Android Bitmap.
package org.opencv.android

import android.graphics.Bitmap
import org.opencv.core.Mat

object Utils {
    @JvmStatic
    fun matToBitmap(mat: Mat, bitmap: Bitmap) {
        val w = mat.cols()
        val h = mat.rows()
        val ch = mat.channels()
        require(bitmap.width == w && bitmap.height == h) { "Bitmap size differs from the Mat" }
        val data = ByteArray(w * h * ch)
        mat.get(0, 0, data)
        val pixels = IntArray(w * h)
        for (i in 0 until w * h) {
            val o = i * ch
            val r = data[o].toInt() and 0xff
            val g = if (ch >= 3) data[o + 1].toInt() and 0xff else r
            val b = if (ch >= 3) data[o + 2].toInt() and 0xff else r
            val a = if (ch == 4) data[o + 3].toInt() and 0xff else 0xff
            pixels[i] = (a shl 24) or (r shl 16) or (g shl 8) or b
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }
}
