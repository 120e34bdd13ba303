/*
 * Combines a LoanApp with a Unit by returning the LoanApp unchanged.
 */
package com.ralmetia.loans.client.activities

import app.loan.LoanApp
import io.reactivex.functions.BiFunction

class LoanCombiner : BiFunction<LoanApp, Unit, LoanApp> {
    override fun apply(t: LoanApp, u: Unit): LoanApp {
        return t
    }
}
