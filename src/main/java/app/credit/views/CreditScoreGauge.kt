/*
 * Draws a score gauge: a rounded arc whose length grows with the score, with a centered column of
 * three text lines on top of it. The lines are a label, the score itself and a second label. The
 * outer Box stacks the Canvas and the Column at the same origin, and both use the same 200dp size
 * so the text sits inside the arc. The caller's modifier reaches only the Canvas.
 */
package app.credit.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import snui.ui.theme.bodyFontFamily
import com.ralmetia.loans.client.app.R

@Composable
fun CreditScoreGauge(
    modifier: Modifier = Modifier,
    color: Color,
    strokeWidth: Dp,
    score: Int,
) {
    // The white background belongs to the Box, which wraps both children. The Column is declared
    // second, so it is drawn above the arc.
    Box(
        Modifier.background(Color.White),
    ) {
        // Start Angle of the progress arc
        val startAngle = 140f

        // Sweep angle reached by the maximum score of 850
        val fullAngle = 260f

        // Height and width of the Canvas and the label column
        val gaugeSize = 200.dp

        // Padding around the arc inside the Canvas
        val gaugePadding = 10.dp

        Canvas(
            modifier = modifier
                .size(gaugeSize)
                .padding(gaugePadding)
        ) {

            // The arc sweeps in proportion to the score out of 850
            val normalizedScore = (score / 850f).times(fullAngle)

            // Compose measures angles clockwise from three o'clock, so starting at 140 degrees and
            // sweeping up to 260 degrees ends at 40 degrees, which leaves a 100 degree opening
            // centered on the bottom. For example, a score of 700 gives 700 / 850 × 260 ≈ 214.1
            // degrees. The score is not clamped, so 0 gives a zero sweep and scores above 850
            // sweep past 260 degrees.
            drawArc(
                color = color,
                startAngle = startAngle,
                sweepAngle = normalizedScore,
                useCenter = false,
                size = Size(width = size.width, height = size.height),
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            )
        }

        Column(
            modifier = Modifier.size(gaugeSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 40dp top padding pushes the text stack down toward the middle of the arc.
            Text(
                text = stringResource(R.string.fico),
                modifier = Modifier.padding(top = 40.dp),
                fontWeight = FontWeight.Medium,
                fontSize = 13.sp,
                fontFamily = bodyFontFamily
            )

            // The raw score is shown, not the sweep angle derived from it.
            Text(
                text = score.toString(),
                fontWeight = FontWeight.Bold,
                fontSize = 48.sp,
                fontFamily = bodyFontFamily
            )

            Text(
                text = stringResource(R.string.qualifying_score),
                fontWeight = FontWeight.Normal,
                fontSize = 15.sp,
                fontFamily = bodyFontFamily
            )
        }
    }

}
