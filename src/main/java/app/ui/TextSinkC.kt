/*
 * String callback that ignores its argument, for slots that need a text handler.
 */
package app.ui

data object TextSinkC : (String) -> Unit {
  override fun invoke(p1: String) {}
}
