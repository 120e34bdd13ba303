/*
 * Three click states: disabled, enabled and inverted.
 */
package snui.util

enum class ClickableState {
    DISABLED,
    ENABLED,
    INVERTED
}
