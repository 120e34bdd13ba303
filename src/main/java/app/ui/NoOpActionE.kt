/*
 * Zero-argument action that does nothing; the error snackbar uses it for clicks.
 */
package app.ui

data object NoOpActionE : () -> Unit {
  override fun invoke() {}
}
