/*
 * Keeps the last N pushed states, oldest first, in a list pre-filled with nulls. Pushing null
 * records a miss, getLatest returns the newest non-null entry, and isTrusted counts non-null
 * entries.
 */
package app.scan2

/**
 * Fixed-size window of recent states; trusted once more than [trustThreshold] of its slots are filled.
 */
class SlidingWindow<T>(size: Int, private val trustThreshold: Double = 0.75) {

    private val window: MutableList<T?> = ArrayList(size)

    init {
        for (i in 0 until size) {
            window.add(null)
        }
    }

    fun clear() {
        for (i in window.indices) {
            window[i] = null
        }
    }

    fun getLatest(): T? {
        val listIterator = window.listIterator(window.size)
        while (listIterator.hasPrevious()) {
            val last = listIterator.previous()
            if (last != null) {
                return last
            }
        }
        return null
    }

    /**
     * Shifts every entry one slot toward index 0, dropping the oldest, and stores the newest at
     * the end.
     */
    fun push(state: T?) {
        for (i in 0 until window.size - 1) {
            window[i] = window[i + 1]
        }
        window[window.size - 1] = state
    }

    fun isTrusted(): Boolean {
        var nonNull = 0
        for (state in window) {
            if (state != null) {
                nonNull++
            }
        }
        // The count must be strictly greater: with size 4 and threshold 0.75, all 4 slots must be
        // non-null, since 3 > 3 is false.
        return nonNull > window.size * trustThreshold
    }
}
