/*
 * List helpers for ordered equality, rotating a list to start at an index, and reading the second
 * element; the last two throw on out-of-range input.
 */
package app.json2

fun <T> List<T>.sameElements(list: List<T>): Boolean
{
    if (this.size != list.size) return false
    for (i in indices)
    {
        if (this[i] != list[i]) return false
    }
    return true
}

fun <T> List<T>.rotate(index: Int): List<T>
{
    // For example, [a,b,c,d] rotated at 2 gives [c,d,a,b]; an empty list throws for any index.
    if (index !in 0 until size) throw IndexOutOfBoundsException()
    val list: MutableList<T> = mutableListOf()
    list.addAll(this.subList(index, this.size))
    list.addAll(this.subList(0, index))
    return list
}

fun <T> List<T>.second(): T
{
    if (this.size < 2)
    {
        throw NoSuchElementException("Calling second() when list has less than two items")
    }
    return this[1]
}
