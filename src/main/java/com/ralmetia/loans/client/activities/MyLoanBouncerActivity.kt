/*
 * Forwards at once to the activity class chosen by the injected DashboardRouter and finishes
 * itself, so it does not stay on the back stack.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import app.di.AppInjector
import app.loans.DashboardRouter
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

/**
 * My Loan Bouncer Activity
 *
 * Bounces you to the correct 'my loans' implementation.
 */
class MyLoanBouncerActivity : SNAppCompatActivity() {

    @Inject
    lateinit var myLoanActivityResolver : DashboardRouter

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The target is always asked to reload its loan, and CLOSE_ACTIVITY carries whether the
        // user is an app user.
        val intent = Intent(this, myLoanActivityResolver.activityClass()).apply {
            putExtra("force_loan_reload", true)
            putExtra("CLOSE_ACTIVITY", userPermissions.isAppUser())
        }

        startActivity(intent)
        finish()
    }
}
