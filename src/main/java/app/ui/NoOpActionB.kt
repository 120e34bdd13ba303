/*
 * Zero-argument action with an empty body, usable wherever a callback is required.
 */
package app.ui

data object NoOpActionB : () -> Unit {
  override fun invoke() {}
}
