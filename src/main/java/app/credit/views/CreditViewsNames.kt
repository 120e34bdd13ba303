package app.credit.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// The credit composables under the names and parameter names some credit screens call them by.

@Composable
fun CreditReportHeader(
    modifier: Modifier = Modifier,
    borrowerNames: String,
    reportType: String,
    lastUpdatedDate: String,
) = CreditReportsHeader(modifier, borrowerNames, reportType, lastUpdatedDate)

/** The gauge with the score first (the credit score page). */
@Composable
fun CreditScoreGauge(
    modifier: Modifier = Modifier,
    creditScore: Int,
    brandColor: Color,
    strokeWidth: Dp,
) = CreditScoreGauge(modifier = modifier, color = brandColor, strokeWidth = strokeWidth, score = creditScore)
