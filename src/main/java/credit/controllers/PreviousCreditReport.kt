/*
 * Renders one credit report as a scrollable, centered column. From top to bottom it shows a
 * heading with the borrower names, a label for the pull kind, a score gauge, the per-bureau score
 * list, and a button that opens the full report. A null report still renders, with an empty label,
 * a gauge score of 0 and null score lists. Its button passes that same null report to
 * viewFullReport.
 */
package credit.controllers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.credit.CreditReport
import app.hermes.types.CreditPullType
import app.credit.views.CreditBureauScoreList
import app.credit.views.CreditScoreGauge
import snui.ui.theme.bodyFontFamily
import theme.ScoreGaugeColor
import app.ui.widgets.PrimaryButton

import com.ralmetia.loans.client.app.R

/**
 * borrowerNames is shown as given, pullResult may be null, and viewFullReport is called with
 * pullResult on each button press.
 */
@Composable
fun PreviousCreditReport(
    borrowerNames: String,
    pullResult: CreditReport?,
    viewFullReport: (creditReport: CreditReport?) -> Unit,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        //borrower names heading plus the type of credit pull
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = borrowerNames,
            fontFamily = bodyFontFamily,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )

        // SOFT and HARD map to their own string resources. A null report or any other type gives
        // an empty subtitle, so the Text below still takes its top padding but shows nothing.
        val readRating = when (pullResult?.getCreditType()) {
            CreditPullType.SOFT -> {
                stringResource(R.string.soft_pull_credit)
            }
            CreditPullType.HARD -> {
                stringResource(R.string.hard_pull_credit)
            }
            else -> {
                ""
            }
        }
        Text(
            text = readRating,
            modifier = Modifier.padding(top = 8.dp),
            fontFamily = bodyFontFamily,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        //just setup our score
        CreditScoreGauge(
            color = ScoreGaugeColor,
            strokeWidth = 10.dp,
            score = pullResult?.getQualifyingScore() ?: 0
        )

        // Borrower scores go to bureauScores and co-borrower scores go to creditScores, and both
        // are null when there is no report.
        CreditBureauScoreList(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            bureauScores = pullResult?.getBorrowerCreditScores(),
            creditScores = pullResult?.getCoBorrowerCreditScores()
        )

        Spacer(modifier = Modifier.weight(1f))

        //now show the report
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 0.dp, 16.dp, 16.dp)
                .height(56.dp),
            clickable = {
                viewFullReport(pullResult)
            },
            text = stringResource(R.string.credit_view_full_report),
            isLoading = false,
        )
    }
}
