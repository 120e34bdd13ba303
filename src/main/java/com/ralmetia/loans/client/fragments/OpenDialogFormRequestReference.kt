/*
 * Adapts the fragment's openDialog overload for custom form requests into a function value,
 * passing each request through.
 */
package com.ralmetia.loans.client.fragments

import app.loanform.CustomFormRequest

internal class OpenDialogFormRequestReference(private val receiver: LoanRequestsFragment):
    (CustomFormRequest) -> Unit{

    override fun invoke(formRequest: CustomFormRequest) {
        receiver.openDialog(formRequest)
    }
}
