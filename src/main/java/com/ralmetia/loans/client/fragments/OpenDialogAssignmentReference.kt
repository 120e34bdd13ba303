/*
 * Adapts the fragment's openDialog for assignments into a function value, forwarding each
 * assignment unchanged.
 */
package com.ralmetia.loans.client.fragments

import app.loan.Assignment

internal class OpenDialogAssignmentReference(private val receiver: LoanRequestsFragment):
    (Assignment) -> Unit{

    override fun invoke(assignment: Assignment) {
        receiver.openDialog(assignment)
    }
}
