/*
 * Another no-op () -> Unit callback that behaves the same as EMPTY_ACTION.
 */
package app.ui

val DUPLICATE_EMPTY_ACTION: () -> Unit = {}  // duplicate
