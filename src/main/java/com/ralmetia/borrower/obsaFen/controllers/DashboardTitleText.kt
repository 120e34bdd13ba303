/*
 * Composable content that shows the context_validation_failed_title string, read through the given
 * fragment on each composition.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ralmetia.loans.client.res.R

class DashboardTitleText (private val fragment: BorrowerObsaFenFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(fragment.getString(R.string.context_validation_failed_title))
    }
}
