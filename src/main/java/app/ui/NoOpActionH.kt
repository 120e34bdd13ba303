/*
 * Zero-argument action that ignores its call, for slots that require a callback.
 */
package app.ui

data object NoOpActionH : () -> Unit {
  override fun invoke() {}
}
