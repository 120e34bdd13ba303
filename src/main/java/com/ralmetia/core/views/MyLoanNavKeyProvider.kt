package com.ralmetia.core.views

/** Provides the navigation key for the My Loan tab in SNBottomNav.  */
internal object MyLoanNavKeyProvider : () -> String {
    /**
     * Key string is returned unchanged and is resolved elsewhere.
     */
    override fun invoke(): String = "res:nav_my_loan"
}
