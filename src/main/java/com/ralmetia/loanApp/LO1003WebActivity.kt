/*
 * Hosts a Compose loan application screen. onCreate reads the loan reference and borrower names
 * from the launching intent and passes them to LoanAppViewModel.initialize. It then renders
 * LoanAppScreen from the view model's editUrl and title flows. initialize runs before setContent,
 * so the first collected state already belongs to the passed loan.
 */
package com.ralmetia.loanApp

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.di.AppInjector
import app.loan.LoanReference
import com.ralmetia.core.controllers.SNAppCompatActivity
import loanapp.LoanAppScreen
import loanapp.LoanAppViewModel
import theme.AppTheme
import theme.SNUITheme

class LO1003WebActivity : SNAppCompatActivity() {

    companion object

    private val viewModel: LoanAppViewModel by viewModels()

    override fun onSessionReady(appComponent: AppInjector) { appComponent.inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity cannot start without both the loan reference and the borrower name, because
        // a missing one throws here; the co-borrower name may be null.
        val loanReference =
            intent.getParcelableExtra<LoanReference>("abstract_loan_id") ?: throw Exception("TODO")
        val borrowerName = intent.getStringExtra("LO1003_BORROWER") ?: throw Exception("TODO")
        val coBorrowerName = intent.getStringExtra("LO1003_COBORROWER")
        // Nothing in this activity changes this value, so LoanAppScreen always receives this same
        // label.
        val currentBorrowerPair = mutableStateOf("1 of 2 borrowers")
        viewModel.initialize(loanReference, borrowerName, coBorrowerName)
        setContent {
            val url by viewModel.editUrl.collectAsState()
            val loanTitle by viewModel.title.collectAsState()
            SNUITheme(true) {
                rememberSystemUiController().setStatusBarColor(AppTheme.colors.statusBar)
                LoanAppScreen(
                    url,
                    loanTitle,
                    currentBorrowerPair.value,
                    viewModel.incrementCounter,
                    { onBackPressed() }
                )
            }
        }
    }
}
