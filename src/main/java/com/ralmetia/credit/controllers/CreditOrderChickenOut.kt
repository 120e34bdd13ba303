/*
 * Asks the user to confirm a credit report order and returns the answer to the calling activity as
 * a result. It loads the loan named by the intent's loan reference, picks a borrower name by loan
 * type and, when the name is not empty, puts it into the confirmation text. The yes and no buttons
 * set RESULT_OK or RESULT_CANCELED and close the screen.
 */
package com.ralmetia.credit.controllers

import android.app.Activity
import android.os.Bundle
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import app.json2.DateParser
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanReference
import app.loans3.LoanRepository2
import javax.inject.Inject

class CreditOrderChickenOut : SNAppCompatActivity() {


    private val confirmation by lazy { findViewById<android.widget.TextView>(R.id.confirmation)!! }
    private val yesBtn by lazy { findViewById<android.view.View>(R.id.yesBtn)!! }
    private val noBtn by lazy { findViewById<android.view.View>(R.id.noBtn)!! }

    @Inject
    lateinit var loansRepository: LoanRepository2

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        overridePendingTransition(R.anim.enter, R.anim.exit)
        setContentView(R.layout.credit_flow_chicken_out)

        createMenuBuilder().bindToolbar()

        // Without this extra, onCreate returns before the buttons get listeners, so only back
        // leaves the screen, and it keeps the activity's default canceled result.
        val loanID = intent.getParcelableExtra<LoanReference>("abstract_loan_id")
                ?: return

        loansRepository
                .getLoan<AbstractLoan>(loanID)
                .subscribe({ loan ->
                    val borrowerName = when (loan) {
                        is Loan -> loan.borrowerName
                        is LoanApp -> loan.name
                        else -> getString(R.string.this_borrower)
                    }
                    // Only a non-empty name replaces the {BORROWER_NAME} placeholder; otherwise
                    // the layout's own confirmation text stays.
                    if (DateParser.isNotEmpty(borrowerName)) {
                        confirmation.text = cRes.getCustomString("credit_auth_flow_confirmation")
                                .replace("{BORROWER_NAME}", borrowerName)
                    }
                }, {
                })

        yesBtn.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        noBtn.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
