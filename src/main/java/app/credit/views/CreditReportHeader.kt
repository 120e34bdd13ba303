/*
 * Lays out the credit report heading as a left-aligned column of three texts: the borrower names
 * in bold, the pull type and the last-updated date.
 */
package app.credit.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import com.ralmetia.loans.client.app.R
import text.StringUtils
import app.json2.DateParser
import snui.ui.theme.bodyFontFamily

@Composable
fun CreditReportsHeader(
    modifier: Modifier = Modifier,
    borrowerNames: String,
    reportType: String,
    lastUpdatedDate: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            borrowerNames,
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            fontFamily = bodyFontFamily,
        )
        // The raw reportType passes through StringUtils.toDisplayType before it fills the
        // soft_or_hard_pull_credit resource. The top padding separates this line from the names.
        Text(
            stringResource(R.string.soft_or_hard_pull_credit, StringUtils.toDisplayType(reportType)),
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = bodyFontFamily,
        )
        // The raw date string passes through DateParser.formatDateDayMonthYear before it fills the
        // last-updated resource. This line has no padding of its own.
        Text(
            text = stringResource(R.string.credit_report_last_updated, DateParser.formatDateDayMonthYear(lastUpdatedDate)),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = bodyFontFamily,
        )

    }
}
