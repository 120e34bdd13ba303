/*
 * Three button looks. Reordering the constants changes their ordinals.
 */
package widgets

/** The looks of an SNUI button (AbstractSNUIButton.snuiButtonStyle); the attribute values 1, 2, 3 pick them in XML. */
enum class SnuiButtonStyle {
    DISABLED,
    ENABLED,
    INVERTED,
}
