/*
 * Renders one tappable card for a previous credit report. A shaded left column shows the report's
 * qualifying score, and a right column shows the borrower names above a label chosen from the
 * report's credit pull type. Tapping the card passes this same report to reportClicked, so the
 * caller decides what opening a report does. Both columns fill the row's height, which keeps the
 * shaded strip and the text vertically centered against each other.
 */
package app.credit.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.credit.CreditReport
import app.hermes.types.CreditPullType
import com.ralmetia.loans.client.app.R
import snui.ui.theme.CurrentTheme
import snui.ui.theme.ScoreBackground
import snui.ui.theme.bodyFontFamily

@Composable
fun PreviousCreditReportCard(
    borrowerNames: String,
    report: CreditReport,
    reportClicked: (CreditReport) -> Unit
) {
    // The 58dp minimum gives short content a fixed card height, while longer content lets the card
    // grow. The clickable modifier sits on the Card itself, so a tap anywhere on the card triggers
    // the callback.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 58.dp)
            .shadow(CurrentTheme.elevations.card)
            .clickable {
                reportClicked(report)
            }
    ) {
        // Sizing the Row to its tallest child's intrinsic height gives fillMaxHeight in both
        // columns a bounded height to fill. This makes the shaded score background span the full
        // row.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max)
        ) {
            Column(
                modifier = Modifier
                    .background(ScoreBackground)
                    .padding(horizontal = 8.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The score is printed with toString and no other formatting.
                Text(
                    text = report.qualifyingScore.toString(),
                    fontSize = 22.sp, fontFamily = bodyFontFamily,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 32.sp
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = borrowerNames,
                    fontSize = 15.sp,
                    fontFamily = bodyFontFamily,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp
                )
                // Only SOFT and HARD map to string resources. Any other pull type yields an empty
                // string for this line.
                Text(
                    text = when (report.creditType) {
                        CreditPullType.SOFT -> stringResource(R.string.soft_credit_check)
                        CreditPullType.HARD -> stringResource(R.string.hard_credit_check)
                        else -> ""
                    },
                    fontSize = 13.sp,
                    fontFamily = bodyFontFamily,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 18.sp
                )
            }
        }
    }

}
