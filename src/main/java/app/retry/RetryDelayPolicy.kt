/*
 * A single-method policy that maps a retry count to a delay, so a lambda can implement it.
 */
package app.retry

fun interface RetryDelayPolicy {
    fun computeDelay(retryCount: Int): Long
}
