/*
 * Requires implementers of hi.g_2 to expose an arity count.
 */
package kotlin.jvm.internal

interface j_2<out R> : hi.g_2<R> {
    public val arity: Int
}
