/*
 * Forwards writes to an optional underlying stream and publishes an upload event with the running
 * total after each write. A negative totalBytes, meaning unknown length, disables both counting
 * and events.
 */
package app.progress

import java.io.OutputStream

class ProgressOutputStream(
        private val identifier: String,
        private val stream: OutputStream?,
        private val progressStream: ProgressEventBus,
        private val totalBytes: Long
): OutputStream() {
    private var bytesWritten = 0L

    private fun publishProgress() {
        progressStream.publish(ProgressEvent(identifier, totalBytes, bytesWritten, ProgressEvent.DIRECTION_UP))
    }

    override fun close() {
        this.stream?.close()
    }

    override fun flush() {
        this.stream?.flush()
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        this.stream?.write(b, off, len)

        if (totalBytes < 0) {
            return
        }

        // Adds the smaller of len and the array size; writing 100 bytes from an 8192-byte array
        // adds 100.
        bytesWritten += if (len < b.size) len else b.size

        publishProgress()
    }

    override fun write(b: Int) {
        this.stream?.write(b)

        if (totalBytes < 0) {
            return
        }

        bytesWritten += 1

        publishProgress()
    }
}
