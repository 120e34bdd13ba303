/*
 * Copies an input stream into an output stream in 4096-byte chunks until end of stream, returning
 * the byte count.
 */
package app.loans

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object StreamCopier {

    @Throws(InterruptedException::class, IOException::class)
    fun copyStream(input: InputStream, output: OutputStream): Int {
        val buf = ByteArray(4096)
        var total = 0
        while (true) {
            val r = input.read(buf)
            if (r == -1) {
                break
            }
            output.write(buf, 0, r)
            total += r
            // Thread.interrupted clears the flag; the chunk just read is already written when the
            // copy aborts.
            if (Thread.interrupted()) {
                throw InterruptedException()
            }
        }

        return total
    }
}
