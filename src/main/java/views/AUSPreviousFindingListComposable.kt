/*
 * Renders previous AUS findings as a lazily built vertical list with date captions. The public
 * composable groups findings by formatted submission date. For each date it emits a caption item,
 * then one row per finding, and it works out each finding's run number from its position in the
 * full list. The private row composable draws each finding as a shadowed card with a coloured run
 * badge, the rank and loan text, and a chevron. Clicks go back to the caller through
 * findingClicked as a FindingClick holding the finding's guid and run number.
 */
package views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import mortgage.aus.Finding
import theme.AppTheme
import theme.typography
import utils.formatDate

/**
 * Displays a list of previous AUS findings.
 */
@Composable
fun AUSPreviousFindingListComposable(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    previousFindings: List<Finding>,
    loanPurpose: String,
    findingClicked: (FindingClick) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // groupBy keeps the order in which each date string first appears, and keeps list order
        // inside each group. Findings whose dates format to the same string share one caption even
        // if they are not next to each other.
        val groupedFindings = previousFindings.groupBy { formatDate(it.submissionAt) }
        for ((date, dateFindings) in groupedFindings.entries) {
            item {
                Text(
                    text = date,
                    style = typography.caption,
                )
            }

            items(dateFindings) { finding ->
                // Runs are numbered counting back from the end of the full list
                val runNumber = (previousFindings.size - previousFindings.indexOf(finding))
                AUSPreviousFindingRow(
                    modifier = Modifier.clickable {
                        // Passes the same run number that the row displays, so the caller sees the
                        // number the user tapped.
                        findingClicked(FindingClick(finding.guid, runNumber))
                    },
                    finding = finding,
                    loanPurpose = loanPurpose,
                    index = runNumber,
                )
            }
        }
    }
}

/**
 * Draws one finding as a card. The clickable modifier from the caller is applied before the width
 * and shadow modifiers.
 */
@Composable
private fun AUSPreviousFindingRow(
    modifier: Modifier = Modifier,
    finding: Finding,
    loanPurpose: String,
    index: Int,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .shadow(AppTheme.dimensions.elevation),
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child, so the badge background
        // and the fillMaxHeight icon stretch to the full card height.
        Row(modifier = Modifier.height(IntrinsicSize.Max)) {

            Column(
                modifier = Modifier
                    .width(80.dp)
                    .background(finding.riskAssessment.displayTime),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Run", style = typography.label)
                Text(index.toString(), style = typography.label)
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 10.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(stringResource(finding.riskAssessment.rank), style = typography.title)
                // The loan type is resolved from a string resource, while loanPurpose is inserted
                // as given.
                Text(
                    stringResource(
                        R.string.aus_finding_row_loan_type_and_purpose,
                        stringResource(finding.loanType),
                        loanPurpose,
                    ),
                    style = typography.caption,
                )
            }

            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.sn_icon_chevron_right_small),
                contentDescription = stringResource(R.string.snui_right_chevron_icon),
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 28.dp)
            )
        }
    }
}
