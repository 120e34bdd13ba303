/*
 * Iterates an array front to back, with s holding the index of the next element to return.
 */
package kotlin.jvm.internal

internal class b_2<T>(private val array: Array<T>) : Iterator<T> {
    private var s: Int = 0

    override fun hasNext(): Boolean {
        return s < array.size
    }

    override fun next(): T {
        try {
            return array[s++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next() leaves s at array.size and hasNext stays
            // false.
            s--
            throw NoSuchElementException(e.message)
        }
    }
}
