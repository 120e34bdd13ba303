/*
 * Text callback with an empty body; it discards whatever string it receives.
 */
package app.ui

data object TextSinkB : (String) -> Unit {
  override fun invoke(p1: String) {}
}
