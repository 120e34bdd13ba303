/*
 * Renders a payroll loan as a tappable card that shows a shimmer placeholder while the loan is
 * null. Once the loan is loaded, the card lists the borrower and pay, and adds the loan number and
 * amount when expanded. Expansion is a remembered boolean local to each call site, toggled by
 * tapping the card or the chevron icon. The private LoanRow helper draws each label and value
 * pair.
 */
package app.mimero.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.ralmetia.loans.client.app.R
import mimero.payroll.MimeroLoan
import snui.ui.theme.lightBlue
import snui.ui.theme.mist
import snui.ui.theme.typography
import java.math.BigDecimal
import java.text.NumberFormat

@Composable
fun MimeroLoanDisplay(
    loan: MimeroLoan?,
    modifier: Modifier = Modifier,
) {
    // Starts collapsed; remember keeps the value across recompositions but resets it if the
    // composable leaves the composition.
    var isExpanded by remember { mutableStateOf(false) }

    // While loading, keep a minimum height so the shimmer placeholder is visible
    val loanCardModifier = modifier.then(if (loan == null) Modifier
        .defaultMinSize(minHeight = 72.dp) else Modifier)

    // Clickable is attached even while loan is null, so taps during loading still flip isExpanded
    // and the card can open already expanded once data arrives.
    Box(
        modifier = loanCardModifier
            .background(mist, MaterialTheme.shapes.medium)
            .padding(12.dp, 8.dp, 12.dp, 16.dp)
            .placeholder(
                visible = loan == null,
                color = mist,
                highlight = PlaceholderHighlight.shimmer(),
            )
            .clickable(
                onClick = {
                    isExpanded = !isExpanded
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        if (loan == null) {
            // NOP
        } else {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                LoanRow(stringResource(R.string.mimero_loan_display_borrower), loan.borrower)

                if (isExpanded) {
                    // Amount uses the default locale's currency with no fraction digits, so
                    // 12345.67 becomes $12,346 in a US locale.
                    val numberFormat = NumberFormat.getCurrencyInstance()
                    numberFormat.maximumFractionDigits = 0

                    LoanRow(stringResource(R.string.mimero_loan_display_loan_no), loan.loanNo)
                    LoanRow(stringResource(R.string.mimero_loan_display_loan_ammount), numberFormat.format(loan.loanAmount))
                }

                val numberFormat = NumberFormat.getCurrencyInstance()
                // Negative compensation is shown as its absolute value in parentheses, so -250.5
                // becomes ($250.50) in a US locale; this formatter keeps the default fraction
                // digits, unlike the amount above.
                val loanPay = if (loan.compensation < BigDecimal.ZERO) "(${numberFormat.format(loan.compensation.abs())})"
                else "${numberFormat.format(loan.compensation)}"

                LoanRow(stringResource(R.string.mimero_loan_display_pay), loanPay)
            }

            // The icon's own clickable also toggles; the chevron points down when expanded and up
            // when collapsed.
            Icon(modifier = Modifier.clickable(onClick = {
                isExpanded = !isExpanded
            }).align(Alignment.CenterEnd), imageVector = ImageVector.vectorResource(if (isExpanded) R.drawable.sn_icon_chevron_down else R.drawable.sn_icon_chevron_up), contentDescription = null)
        }
    }
}

@Composable
private fun LoanRow(label: String, value: String, modifier: Modifier = Modifier) {
    // The same modifier goes to the Row and both Texts, so any size or padding a caller passes is
    // applied at each level.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
        Text(modifier = modifier, color = lightBlue, text = label, style = typography.caption)
        Text(modifier = modifier, color = lightBlue, text = value, style = typography.body1)
    }
}
