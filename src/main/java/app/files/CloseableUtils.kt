package app.files

import java.io.Closeable

// Closes the resource; a failure while closing is attached to cause when there is one
public fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The close failure is recorded as suppressed on cause, so cause stays the main error.
            cause.addSuppressed(closeException)
        }
}
