/*
 * Renders one automated-underwriting finding as a bordered card: a header with a risk icon,
 * optional loan number, a title and a caption, then the loan type and purpose side by side, a
 * divider, and a column of label/value rows. The public composable turns every value on the
 * Finding into display text, passing it to two private helpers: one for the header and one for
 * each label/value row. Nullable amounts and ratios become empty strings, so every row is drawn
 * even when its data is missing.
 */
package app.aus2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.R
import app.json2.DateFormats
import app.json2.DimensionUtils

import mortgage.aus.Finding
import mortgage.aus.AUSFinding.FindingIcon

import snui.ui.theme.ThemeColors
import snui.ui.theme.ThemeShapes
import ui.theme.typography

/**
 * The caller passes loanNumber and loanPurpose as plain text, and this composable shows them
 * unchanged. Every other visible value is derived here from ausFinding.
 */
@Composable
fun AUSFindingDetailComposable(
    ausFinding: Finding,
    loanNumber: String,
    loanPurpose: String,
    modifier: Modifier = Modifier
) {

    // The border is drawn with the medium theme shape, so the outline follows that shape's corners
    // around the whole card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, ThemeColors.silver, shape = ThemeShapes.shapes.medium)
    ) {
        // The header's third slot receives the finding's submission time, formatted through
        // DateFormats. The loanPurpose argument is not used here; it is shown further down, in the
        // second column.
        AUSFindingHeaderRow(
            loanNumber = loanNumber,
            icon = ausFinding.riskAssessment,
            loanPurpose = DateFormats.format(ausFinding.submissionAt)
        )

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 22.dp)
        ) {
            Column(
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(R.string.aus_loan_type),
                    style = typography.caption
                )
                // ausFinding.loanType is passed to stringResource, so it has to be a string
                // resource id rather than display text.
                Text(
                    stringResource(ausFinding.loanType),
                    style = typography.body
                )
            }
            // The start padding of 32dp is the only thing separating this column from the loan
            // type column, since the Row has no arrangement set.
            Column(
                modifier = Modifier
                    .padding(start = 32.dp)
            ) {
                Text(
                    text = stringResource(R.string.aus_loan_purpose),
                    style = typography.caption
                )
                Text(
                    loanPurpose,
                    style = typography.body
                )
            }
        }
        Divider(
            modifier = Modifier
                .padding(
                    horizontal = 8.dp,
                    vertical = 16.dp
                ),
            color = ThemeColors.silver
        )

        // Each currency value with no data becomes an empty string rather than being left out, so
        // the row still shows its label with a blank value.
        AUSFindingRow(
            label = stringResource(R.string.aus_purchase_price),
            value = ausFinding.purchasePrice?.let { DimensionUtils.formatCurrencyCents(it) } ?: ""
        )
        AUSFindingRow(
            label = stringResource(R.string.aus_loan_amount),
            value = ausFinding.loanAmount?.let { DimensionUtils.formatCurrencyCents(it) } ?: ""
        )
        // The ratios are stored as fractions and scaled by 100 before formatting; for example, 0.8
        // becomes 80.0. Each missing ratio fills its own template argument with an empty string,
        // while the others still show.
        AUSFindingRow(
            label = stringResource(R.string.aus_ltv_cltv_hcltv),
            value = stringResource(
                R.string.aus_ltv_cltv_hcltv_value,
                ausFinding.loanToValueRatio?.let { DimensionUtils.formatPercent( it * 100.0) } ?: "",
                ausFinding.combinedLoanToValueRatio?.let { DimensionUtils.formatPercent( it * 100.0) } ?: "",
                ausFinding.highTotalLoanToValue?.let { DimensionUtils.formatPercent( it * 100.0) } ?: ""
            )
        )
        AUSFindingRow(
            label = stringResource(R.string.aus_piti),
            value = ausFinding.paymentInterestTaxInsurance?.let { DimensionUtils.formatCurrencyCents(it) } ?: ""
        )
        AUSFindingRow(
            label = stringResource(R.string.aus_total_liabilities),
            value = ausFinding.liabilities?.let { DimensionUtils.formatCurrencyCents(it) } ?: ""
        )
        // The front-end and back-end ratios are filled into one template string the same way: each
        // is scaled by 100, and a null becomes an empty slot.
        AUSFindingRow(
            label = stringResource(R.string.aus_dti),
            value = stringResource(
                R.string.aus_dti_value,
                ausFinding.frontendDebtToIncomeRatio?.let { DimensionUtils.formatPercent( it * 100.0) } ?: "",
                ausFinding.backendDebtToIncomeRatio?.let { DimensionUtils.formatPercent( it * 100.0) } ?: "",
            )
        )
        AUSFindingRow(
            label = stringResource(R.string.aus_assets_required),
            value = ausFinding.assetsRequired?.let { DimensionUtils.formatCurrencyCents(it) } ?: ""
        )
        AUSFindingRow(
            label = stringResource(R.string.aus_assets_verified),
            value = ausFinding.assetsVerified?.let { DimensionUtils.formatCurrencyCents(it) } ?: ""
        )
        // propertyWaiver is a nullable Boolean, so this when covers all three cases: yes, no, or
        // blank when unknown.
        AUSFindingRow(
            label = stringResource(R.string.aus_property_wavier),
            value = when (ausFinding.propertyWaiver) {
                true -> stringResource(R.string.yes)
                false -> stringResource(R.string.no)
                null -> ""
            }
        )
    }
}

@Composable
private fun AUSFindingHeaderRow(
    loanNumber: String,
    icon: FindingIcon,
    loanPurpose: String
) {
    // Header
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle is 48dp and is filled with the colour from icon.displayTime. The icon is
        // centred inside it.
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(
                    color = icon.displayTime,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The vector is loaded from icon.iconRes and tinted with icon.expiryTime. Its
            // accessibility description comes from icon.labelRes.
            Icon(
                imageVector = ImageVector.vectorResource(icon.iconRes),
                contentDescription = stringResource(icon.labelRes),
                modifier = Modifier.size(18.dp),
                tint = icon.expiryTime
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp)
        ) {
            // isBlank also skips a loan number made only of whitespace, so no caption with an
            // empty number is shown.
            if (!loanNumber.isBlank())
                Text(
                    text = stringResource(R.string.aus_loan_number, loanNumber),
                    style = typography.caption
                )
            // The bold title text comes from the string resource in icon.rank.
            Text(
                text = stringResource(icon.rank),
                style = typography.title
            )
            Text(
                loanPurpose,
                style = typography.caption
            )
        }
    }
}

@Composable
private fun AUSFindingRow(
    label: String,
    value: String
) {
    // Each row sets its own horizontal and bottom padding, so the stacked rows are spaced 16dp
    // apart without any extra spacers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            textAlign = TextAlign.Start,
            style = typography.rowLabel
        )

        // weight(1f) gives the value all the width the label leaves over, and End alignment pushes
        // it to the right edge. Long values wrap inside that space instead of pushing the label
        // aside.
        Text(
            text = value,
            modifier = Modifier
                .weight(1f),
            textAlign = TextAlign.End,
            style = typography.rowValue
        )
    }
}
