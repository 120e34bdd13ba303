/*
 * A single-method fun interface, so a lambda can stand for it.
 */
package navigation.material.sheet

/** Something that can hide a bottom sheet it hosts (SheetHostHider). */
fun interface HideCallback {
    fun hide()
}
