/*
 * Shows a white column of scores for three fixed bureaus, one row per bureau, each followed by a
 * spacer and a divider. Whether creditScores is null picks the layout. With it, a
 * borrower/coborrower label row sits above three equal-weight columns: the bureauScores value, the
 * bureau label and the creditScores value. Without it, each row holds only the bureau label and
 * the bureauScores value.
 */
package app.credit.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Divider
import androidx.compose.material.Text
import com.ralmetia.loans.client.app.R
import snui.ui.theme.ThemeColors
import snui.ui.theme.bodyFontFamily

@Composable
fun CreditBureauScoreList(
    modifier: Modifier = Modifier,
    bureauScores: Map<String, Int>?,
    creditScores: Map<String, Int>?,

    ) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.background(Color.White)
    ) {
        // The header row appears only in the two-score layout. Its borrower label, empty spacer
        // and coborrower label each take weight 1, so they line up over the three columns of the
        // rows below.
        if (creditScores != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    stringResource(R.string.borrower),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.weight(1f))
                Text(
                    stringResource(R.string.coborrower),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // Each name is both the lookup key into the maps and the text given to the bureau label,
        // so a map key must match exactly, for example "Equifax", for its score to show.
        val list = listOf(
            "Transunion",
            "Equifax",
            "Experian",
        )
        for (item in list) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // This is the same null check as the header's, so every row has the header's
                // column layout.
                if (creditScores != null) {
                    // A bureau missing from the map falls back to the empty default and leaves a
                    // blank cell instead of a number.
                    CreditScoreEntry(
                        modifier = Modifier.weight(1f),
                        score = "${bureauScores?.getOrDefault(item,"")}"
                    )
                    BureauEntry(
                        modifier = Modifier.weight(1f),
                        bureau = "$item"
                    )
                    CreditScoreEntry(
                        modifier = Modifier.weight(1f),
                        score = "${creditScores.getOrDefault(item,"")}"
                    )
                } else {
                    BureauEntry(
                        modifier = Modifier.weight(1f),
                        bureau = "$item"
                    )
                    CreditScoreEntry(
                        modifier = Modifier.weight(1f),
                        score = "${bureauScores?.getOrDefault(item,"")}"
                    )
                }
            }
            // The spacer and divider follow every row, the last one included.
            Spacer(Modifier.height(8.dp))
            Divider(thickness=1.dp, color=ThemeColors.cream)

        }
    }
}

/**
 * Shows a score in large medium-weight text. The caller's weight modifier sets the width of its
 * column.
 */
@Composable
private fun CreditScoreEntry(modifier: Modifier = Modifier, score: String) {
    Text(
        text = score,
        fontSize = 32.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = bodyFontFamily,
        textAlign = TextAlign.Start,
        modifier = modifier
    )
}


/**
 * Inserts the bureau name into the bureau_score string resource, so the label's wording comes from
 * resources.
 */
@Composable
private fun BureauEntry(modifier: Modifier = Modifier, bureau: String) {
    Text(
        text = stringResource(R.string.bureau_score, bureau),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = bodyFontFamily,
        textAlign = TextAlign.Start,
        modifier = modifier
    )
}
