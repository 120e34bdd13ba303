/*
 * Snapshot of one transfer's progress for an identifier, carried over ProgressEventBus.
 */
package app.progress

data class ProgressEvent(
    val progressIdentifier: String,
    val contentLength: Long,
    val bytesRead: Long,
    val direction: Int
) {
    /**
     * With 512 of 2048 bytes: 2048/100 = 20.48, and 512/20.48 = 25. The value is meaningful only
     * when hasContentLength is true.
     */
    val percent = (bytesRead / (contentLength / 100f)).toInt()
    val hasContentLength = contentLength > 0

    companion object {
        const val DIRECTION_UP = 0
        const val DIRECTION_DOWN = 1
    }
}
