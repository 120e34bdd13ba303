/*
 * Shows a pay period as two labelled dates in one vertically centred row, with the start date
 * first and then the end date. Each date's tap goes to its own callback, and both callbacks do
 * nothing unless the caller supplies them.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralmetia.loans.client.snui.R
import mimero.payroll.MimeroPayPeriod as PayPeriod

@Composable
fun MimeroPayPeriodDisplay(
    payPeriod: PayPeriod,
    modifier: Modifier = Modifier,
    onStartClick: () -> Unit = {},
    onEndClick: () -> Unit = {}
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The caller's modifier applies only to the Row, and each date gets a bare Modifier, so
        // any sizing or padding passed in never reaches the dates themselves.
        MimeroDateDisplay(
            date = payPeriod.startDate,
            label = stringResource(R.string.mimero_pay_period_start),
            modifier = Modifier,
            onClick = { onStartClick() }
        )
        MimeroDateDisplay(
            date = payPeriod.endDate,
            label = stringResource(R.string.mimero_pay_period_end),
            modifier = Modifier,
            onClick = { onEndClick() }
        )
    }
}
