/*
 * A callback whose invocation has no effect, for slots that need one.
 */
package com.ralmetia.borrower.obsaFen.controllers

internal object DashboardEmptyLambda : () -> Unit {
    override fun invoke() { }
}
