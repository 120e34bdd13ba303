/*
 * Scans a file one byte at a time through a buffered stream. It keeps a window the size of the
 * keyword and compares the window after every byte; the first full match ends the scan.
 */
package pdf

import java.io.File
import java.io.IOException

/**
 * Finds where a keyword (e.g. "/Encrypt") first occurs in a file, reading it in chunks so large
 * PDFs are not loaded whole. Gives the byte offset, -1 when the keyword is absent, or null when
 * the file could not be read.
 */
class PdfEncryptionChecker {
    /**
     * An empty keyword matches at the start, so 0 is returned without opening the file.
     */
    fun findOffset(file: File, keyword: ByteArray): Long? {
        if (keyword.isEmpty()) return 0L
        return try {
            // use closes the stream on every exit. Because use is inline, the returns inside the
            // loop leave findOffset directly.
            file.inputStream().buffered().use { input ->
                // window holds the last keyword.size bytes read
                val window = ByteArray(keyword.size)
                // Counts bytes in the window until it is full. No comparison happens before that,
                // so a file shorter than the keyword gives -1.
                var filled = 0
                var offset = 0L
                while (true) {
                    val b = input.read()
                    // The end of the file without a match gives -1.
                    if (b < 0) return -1L
                    if (filled < window.size) {
                        window[filled++] = b.toByte()
                    } else {
                        // Once the window is full, shift it left one place to drop the oldest
                        // byte, then put the newest at the end.
                        System.arraycopy(window, 1, window, 0, window.size - 1)
                        window[window.size - 1] = b.toByte()
                    }
                    offset++
                    if (filled == window.size && window.contentEquals(keyword)) {
                        // For example, an 8-byte keyword whose last byte is the 20th byte read
                        // gives 20 - 8 = 12, the offset of its first byte.
                        return offset - keyword.size
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                -1L
            }
        } catch (e: IOException) {
            // A read failure, including a missing file, prints the trace and gives null, unlike -1
            // for no match.
            e.printStackTrace()
            null
        }
    }
}
