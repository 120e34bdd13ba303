/*
 * Draws a text button labeled with the uppercased context_validation_failed_action string in
 * coral, and tapping it starts BorrowerContextPickerActivity from the fragment's host activity. As
 * a @Composable () -> Unit, an instance can be passed wherever composable content is expected.
 */
package com.ralmetia.borrower.obsaFen.controllers

import android.content.Intent
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.loans.client.res.R
import theme.coral

class DashboardScaffoldContent(
    private val fragment: BorrowerObsaFenFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextButton(
            onClick = {
                val intent = Intent(fragment.requireActivity(), BorrowerContextPickerActivity::class.java)
                fragment.requireActivity().startActivity(intent)
            },
            content = {
                Text(
                    text = fragment.getString(R.string.context_validation_failed_action).uppercase(),
                    color = coral
                )
            }
        )
    }
}
