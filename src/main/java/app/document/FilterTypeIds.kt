package app.document

/**
 * All filter type ids.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FilterTypeIds {
    companion object {
        /**
         * Only these ids survive sanitizeFilterType; anything else becomes 1.
         */
        val VALUES = intArrayOf(1, 2, 3)
    }
}
