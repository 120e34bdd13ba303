/*
 * Zero-argument action that does nothing, for slots that require a callback.
 */
package app.ui

data object NoOpActionG : () -> Unit {
  override fun invoke() {}
}
