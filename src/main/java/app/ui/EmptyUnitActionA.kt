/*
 * A shared no-op callback for any parameter that needs a () -> Unit action.
 */
package app.ui

val EMPTY_ACTION: () -> Unit = {}
