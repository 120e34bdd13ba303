package app.document

/**
 * All file type ids, from the final output down to the original image.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FileTypeIds {
    companion object {
        /**
         * Ordered from the final output (5) down to the original image (1), the order deleteFiles
         * walks.
         */
        val VALUES = intArrayOf(5, 4, 3, 2, 1)
    }
}
