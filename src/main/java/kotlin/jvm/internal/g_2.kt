/*
 * Copies a collection's elements into object arrays: a returns a new array, and b reuses a
 * caller-supplied array when it is large enough. Both walk the iterator rather than trusting size,
 * so they grow or trim the result if the count changes during the copy.
 */
@file:JvmName("g_2")

package kotlin.jvm.internal

/**
 * Shared zero-length result returned for every empty collection, so no new array is allocated.
 */
private val a = arrayOfNulls<Any?>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iter = collection.iterator()
    if (!iter.hasNext()) return a

    var result = arrayOfNulls<Any?>(size)
    var resultSize = 0

    while (true) {
        result[resultSize ++] = iter.next()
        if (resultSize >= result.size) {
            if (!iter.hasNext()) {
                return result
            }

            // Grows by about half, for example 10 becomes (31 ushr 1) = 15.
            var newSize = ((resultSize * 3) + 1) ushr 1
            // Only true when resultSize * 3 overflowed, so the size is clamped just under
            // Int.MAX_VALUE instead.
            if (newSize <= resultSize) {
                if (resultSize >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }

                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iter.hasNext()) {
            // Trims spare slots when the iterator yields fewer elements than size promised.
            return result.copyOf(resultSize)
        }
    }
}

/**
 * Returns the caller's array if it was not replaced, otherwise an array of the same component
 * type.
 */
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    var result: Array<Any?> = array

    if (size == 0) {
        if (result.size > 0) {
            // Marks the end with null at index 0 when there is nothing to copy.
            result[0] = null
        }
        return result
    }
    val iter = collection.iterator()

    if (!iter.hasNext()) {
        if (result.size > 0) {
            result[0] = null
        }
        return result
    }

    // A larger array of the caller's component type is allocated, so element type checks still
    // apply.
    if (size > result.size) {
        @Suppress("UNCHECKED_CAST")
        result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
    }
    var resultSize = 0

    while (true) {
        result[resultSize ++] = iter.next()
        if (resultSize >= result.size) {
            if (!iter.hasNext()) {
                return result
            }

            var newSize = ((resultSize * 3) + 1) ushr 1
            if (newSize <= resultSize) {
                if (resultSize >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }

                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iter.hasNext()) {
            if (result === array) {
                // With the caller's array, the slot after the last element is nulled to mark the
                // end instead of copying.
                result[resultSize] = null
                return result
            }
            return result.copyOf(resultSize)
        }
    }
}
