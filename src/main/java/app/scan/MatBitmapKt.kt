/*
 * Converts OpenCV Mat images into Android Bitmaps, either directly or wrapped in a Single that
 * reports conversion failures as errors.
 */
package app.scan

import android.graphics.Bitmap
import logging.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.opencv.android.Utils
import org.opencv.core.Mat

/**
 * converts an open cv mat to an RGB_565 bitmap
 */
fun Mat.toBitmap(): Bitmap {
    // Bitmap width and height come from the Mat's columns and rows; RGB_565 stores 16 bits per
    // pixel with no alpha channel.
    val bitmap = Bitmap.createBitmap(cols(), rows(), Bitmap.Config.RGB_565)
    Logger.info("CONVERTING TO BITMAP ON THREAD: ${Thread.currentThread().name}")
    Utils.matToBitmap(this, bitmap)
    return bitmap
}

fun Mat.toBitmapSingle(): Single<Bitmap> {
    // Conversion runs on subscription, on the subscribing thread.
    return Single.create<Bitmap> { emitBitmap(this, it) }
}

private fun emitBitmap(thisToBitmapSingle: Mat, it: SingleEmitter<Bitmap>) {
    // Any Throwable from the conversion is passed to onError instead of escaping the emitter.
    try {
        it.onSuccess(thisToBitmapSingle.toBitmap())
    } catch (t: Throwable) {
        t.printStackTrace()
        it.onError(t)
    }
}
