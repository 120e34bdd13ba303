/*
 * Stateless action that does nothing when invoked.
 */
package com.ralmetia.auth.controllers

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
