/*
 * Lists earlier credit reports in a lazy column, grouped under sticky date headers, with one card
 * per report that forwards clicks to reportClicked. A null reports list yields an empty column.
 */
package credit.controllers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.credit.CreditReport
import app.credit.views.PreviousCreditReportCard
import app.json2.formatDateHeader
import snui.ui.theme.bodyFontFamily

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PreviousCreditReportList(
    borrowerNames: String,
    reports: MutableList<CreditReport>?,
    reportClicked: (creditReport: CreditReport?) -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 0.dp),
        contentPadding = PaddingValues(8.dp, 0.dp, 8.dp, 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {

        // one header per date, followed by the reports of that date
        val grouped = reports?.groupBy {
            // groupBy keeps headers in first-seen order and keeps reports in their input order
            // within each header, so dates appear sorted only if the input already is.
            formatDateHeader(it.getUpdatedDate())
        }
        // Each group adds one sticky header item followed by one card item per report in that
        // group.
        grouped?.onEach { (header, reports) ->
            stickyHeader {
                Text(
                    text = header,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = bodyFontFamily
                )
            }
            items(reports) { creditReport ->
                PreviousCreditReportCard(borrowerNames, creditReport) { report -> reportClicked(report) }
            }
        }
    }
}
