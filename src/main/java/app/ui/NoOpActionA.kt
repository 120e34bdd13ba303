/*
 * Zero-argument action that does nothing, for slots that require a callback.
 */
package app.ui

data object NoOpActionA : () -> Unit {
  override fun invoke() {}
}
