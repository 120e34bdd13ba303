/*
 * Feeds an existing PDF file to the Android print framework. The framework first calls onLayout,
 * which describes a document with the fixed page count given at construction. It then calls
 * onWrite, which copies the file's bytes into the print destination. Both steps wrap their work in
 * a Maybe from RxWrapper.createMaybe and pass success, cancellation or failure to the framework's
 * callbacks. When printing ends, onFinish runs the caller's callback.
 */
package pdf

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.loans.RxWrapper
import java.io.File
import java.io.FileOutputStream

class PdfPrintAdapter(private val context: Context,
                      private val fileName: String,
                      val docName: String,
                      private val pageCount: Int,
                      private val activityCallback: () -> Unit
) : PrintDocumentAdapter() {

    override fun onFinish() {
        super.onFinish()

        // Called after the framework's own cleanup, once the print job is over.
        activityCallback.invoke()
    }

    override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?, callback: PrintDocumentAdapter.LayoutResultCallback?, extras: Bundle?) {
        RxWrapper.createMaybe<PrintDocumentInfo> {
            // A cancelled layout reports straight to the callback and emits nothing, so
            // notifyLayoutFinished is not reached.
            if (cancellationSignal?.isCanceled == true) {
                callback?.onLayoutCancelled()

            } else {
                it.onSuccess(PrintDocumentInfo.Builder(docName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(pageCount)
                        .build())
            }
        }.subscribe({
            notifyLayoutFinished(callback, newAttributes, oldAttributes, it)

        }, {
            notifyLayoutFailed(callback, it)
        })
    }

    override fun onWrite(pageRanges: Array<out PageRange>?, destination: ParcelFileDescriptor?, cancellationSignal: CancellationSignal?, callback: PrintDocumentAdapter.WriteResultCallback?) {
        RxWrapper.createMaybe<Boolean> { emitter ->
            // Copies the PDF file into the print destination until it ends or printing is cancelled
            File(fileName).inputStream().use {
                FileOutputStream(destination?.fileDescriptor).use { os ->
                    val data = ByteArray(16 * 1024)
                    // read returns -1 at end of file, which ends the loop; each pass copies up to
                    // 16 KiB.
                    var length = it.read(data)

                    while (length >= 0) {
                        if (cancellationSignal?.isCanceled == true) {
                            break
                        }

                        os.write(data, 0, length)
                        length = it.read(data)
                    }

                    // Emits true if cancellation was signalled, even after the last chunk, and
                    // false when nothing cancelled the copy.
                    emitter.onSuccess(cancellationSignal?.isCanceled ?: false)
                }
            }
        }.subscribe({
            notifyWriteResult(callback, it)

        }, {
            notifyWriteFailed(callback, it)
        })
    }

    private fun notifyWriteFailed(callback: PrintDocumentAdapter.WriteResultCallback?, it: Throwable) {
        it.printStackTrace()
        // Passes the throwable's message to the framework, and that message may be null.
        callback?.onWriteFailed(it.message)
    }

    private fun notifyWriteResult(callback: PrintDocumentAdapter.WriteResultCallback?, it: Boolean) {
        if (it) {
            callback?.onWriteCancelled()

        } else {
            // The whole file is always copied, whatever ranges were requested, so all pages are
            // reported as written.
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        }

    }

    private fun notifyLayoutFinished(callback: PrintDocumentAdapter.LayoutResultCallback?, newAttributes: PrintAttributes?, oldAttributes: PrintAttributes?, it: PrintDocumentInfo) {
        callback?.onLayoutFinished(it, newAttributes != null && newAttributes == oldAttributes)
    }

    private fun notifyLayoutFailed(callback: PrintDocumentAdapter.LayoutResultCallback?, it: Throwable) {
        it.printStackTrace()
        callback?.onLayoutFailed(it.message)
    }

}
