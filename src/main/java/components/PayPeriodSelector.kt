package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mimero.payroll.MimeroPayPeriod
import snui.ui.theme.typography
import java.text.DateFormat
import java.util.Date

/**
 * The pay period under the Mimero toolbar: its start and end dates, each opening the date range
 * picker when tapped. A date not known yet shows as "--".
 */
@Composable
fun PayPeriodSelector(
    payPeriod: MimeroPayPeriod,
    onStartDateClick: () -> Unit,
    onEndDateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = payPeriod.startDate.formatted(), style = typography.subtitle1, modifier = Modifier.clickable { onStartDateClick() })
        Text(text = "-", style = typography.subtitle1)
        Text(text = payPeriod.endDate.formatted(), style = typography.subtitle1, modifier = Modifier.clickable { onEndDateClick() })
    }
}

private fun Date?.formatted(): String = this?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: "--"
