/*
 * Response body that reports the wrapped body's length and type, but hands out a source whose
 * reads publish download progress with the running byte count.
 */
package app.progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val progressIdentifier: String,
    private val responseBody: ResponseBody,
    private val progressStream: ProgressEventBus
) : ResponseBody() {

    /**
     * Cached so every source() call shares one buffered source and one running count.
     */
    private var progressSource: BufferedSource? = null

    override fun contentLength(): Long = this.responseBody.contentLength()

    override fun contentType(): MediaType? = this.responseBody.contentType()

    override fun source(): BufferedSource {
        if (progressSource == null) {
            progressSource = ProgressSource(responseBody.source()).buffer()
        }

        return progressSource!!
    }

    private inner class ProgressSource(delegate: Source) : ForwardingSource(delegate) {
        private var bytesRead = 0L

        /**
         * Publishes a zero-byte event as soon as the source is first requested.
         */
        init {
            notifyProgress()
        }

        override fun read(sink: Buffer, byteCount: Long): Long {
            val b = super.read(sink, byteCount)

            // -1 marks end of stream and is not counted, but an event is still published, giving
            // consumers a final one at the full count.
            if (b != -1L) {
                bytesRead += b
            }

            notifyProgress()

            return b
        }

        private fun notifyProgress() {
            // contentLength() may be -1 for unknown lengths, which consumers see as
            // hasContentLength false.
            progressStream.publish(ProgressEvent(progressIdentifier, contentLength(), bytesRead, ProgressEvent.DIRECTION_DOWN))
        }
    }
}
