package com.ralmetia.auth.controllers

import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.scanner.controllers.ScannerMain

open class RalmeTiaMain { internal object Shortcuts: Function0<Map<String, Class<out SNAppCompatActivity>>> {
    override operator fun invoke(): Map<String, Class<out SNAppCompatActivity>> = mapOf(
        "SHORTCUT_CALC" to CalculatorWebActivity::class.java,
        "SHORTCUT_SCANNER" to ScannerMain::class.java,
        "SHORTCUT_LO_LOANS" to LoanListActivity::class.java,
        "SHORTCUT_BORROWER_MY_LOAN" to NewMyLoanActivity::class.java)

}}
