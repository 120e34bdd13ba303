/*
 * Request body that reports the length and type of the wrapped body. While writing, it routes the
 * bytes through a ProgressOutputStream over the real sink, so uploads publish progress as they go.
 */
package app.progress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.sink

class ProgressRequestBody(
    private val identifier: String,
    private val requestBody: RequestBody,
    private val progressStream: ProgressEventBus
): RequestBody() {
    override fun contentLength(): Long = this.requestBody.contentLength()

    override fun contentType(): MediaType? = this.requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressOutputStream(identifier, sink.outputStream(), progressStream, this.contentLength())
            .sink()
            .buffer()

        this.requestBody.writeTo(progressSink)
        // The okio buffer in front of the progress stream holds trailing bytes until flushed; it
        // is not closed, so the caller's sink stays open.
        progressSink.flush()
    }
}
