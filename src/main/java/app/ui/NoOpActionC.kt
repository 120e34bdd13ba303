/*
 * Zero-argument action that ignores its call, for slots that require a callback.
 */
package app.ui

data object NoOpActionC : () -> Unit {
  override fun invoke() {}
}
