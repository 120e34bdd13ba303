/*
 * Zero-argument action with an empty body, usable wherever a callback is required.
 */
package app.ui

data object NoOpActionF : () -> Unit {
  override fun invoke() {}
}
