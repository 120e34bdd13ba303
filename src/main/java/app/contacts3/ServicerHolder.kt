/*
 * Implementers expose an optional servicer contact reference and report whether one is present.
 */
package app.contacts3

interface ServicerHolder {

    val servicerId: ContactRef?

    fun hasServicer(): Boolean

}
