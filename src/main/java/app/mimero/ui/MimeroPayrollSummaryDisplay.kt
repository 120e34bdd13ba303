/*
 * Shows a payroll summary as two labeled amounts, total pay and total loan amount, on an elevated
 * surface. Each amount is formatted as currency in the default locale before it is passed down,
 * and PayrollSummaryColumn draws the label above the value, with a shimmer while the value is
 * still null.
 */
package app.mimero.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

import com.ralmetia.loans.client.s__27013.R

import mimero.payroll.MimeroPayrollSummary

import java.text.NumberFormat

import androidx.compose.material.AppBarDefaults
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.material.color
import snui.ui.theme.typography

/**
 * Composable that displays the payroll summary: total pay and total loan amount.
 */
@Composable
fun MimeroPayrollSummaryDisplay(
    payrollSummary: MimeroPayrollSummary,
    modifier: Modifier = Modifier
) {
    // The two columns share the row's width, side by side.
    Surface(elevation = AppBarDefaults.TopAppBarElevation) {
        // The caller's modifier applies to this row, while each column gets its own weight
        // modifier.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 40.dp)
        ) {
            // Total pay keeps the currency's default fraction digits, so in a US locale 3200.5
            // becomes $3,200.50.
            PayrollSummaryColumn(
                label = stringResource(R.string.mimero_pay_summary_total_pay),
                value = payrollSummary.totalCompensation?.let { NumberFormat.getCurrencyInstance().format(it) },
                Modifier.weight(1f)
            )
            // The loan amount is rounded to whole units, so in a US locale 12500.75 becomes
            // $12,501; a null amount stays null, which turns on the placeholder.
            PayrollSummaryColumn(
                label = stringResource(R.string.mimero_pay_summary_total_loan_amount),
                value = payrollSummary.totalLoanAmount?.let { amount ->
                    NumberFormat.getCurrencyInstance().apply { maximumFractionDigits = 0 }.format(amount)
                },
                Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun PayrollSummaryColumn(
    label: String,
    value: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is always shown, and only the value below it is covered by the placeholder;
        // the value's minimum width of 60 dp keeps the placeholder visible while its text is
        // empty.
        Text(
            text = label,
            style = typography.body2
        )
        val formatter = NumberFormat.getCurrencyInstance().apply { maximumFractionDigits = 0 }
        // While the value is missing, an empty text is shown as a shimmering placeholder
        Text(
            text = value ?: "",
            modifier = Modifier.then(
                Modifier
                    .placeholder(
                        visible = value == null,
                        color = PlaceholderDefaults.color(),
                        highlight = PlaceholderHighlight.shimmer()
                    )
                    .defaultMinSize(minWidth = 60.dp)
            ),
            style = typography.h6
        )
    }
}
