/*
 * A callback whose invocation has no effect.
 */
package com.ralmetia.borrower.obsaFen.controllers

internal object DashboardNoOpLambda : () -> Unit {
    override fun invoke() { }
}
