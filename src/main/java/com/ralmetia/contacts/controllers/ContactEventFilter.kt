package com.ralmetia.contacts.controllers

import io.reactivex.functions.Predicate
import app.loan.AbstractLoan
import app.loan.Loan

/**
 * RxJava predicate that filters abstract loans to only [Loan] instances.
 */
object ContactEventFilter : Predicate<AbstractLoan> {
    /**
     * Only Loan instances pass; other AbstractLoan subtypes are dropped.
     */
    fun isContactEvent(it: AbstractLoan): Boolean = it is Loan
    override fun test(t: AbstractLoan): Boolean = isContactEvent(t)
}
