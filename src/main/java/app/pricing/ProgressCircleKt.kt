/*
 * Draws an animated circular progress indicator in a 300 dp box. The progress value animates
 * toward its target, and each animated value updates both the centered percentage text and the
 * Canvas, which paints a light gray full ring with a colored arc on top.
 */
package app.pricing

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFontFamily
import app.util.formatAsPercentageString

@androidx.compose.runtime.Composable
public fun ProgressCircle(
  colors: Color,
  progress: Float,
  modifier: Modifier = Modifier,
) {
  // The 12 dp stroke width is converted to pixels with the current density, because the Canvas
  // geometry below works in pixels.
  val stroke = with(LocalDensity.current) {
    Stroke(
      width = 12.dp.toPx(),
      cap = StrokeCap.Round
    )
  }
  // The value follows progress linearly over 500 ms, so a new target produces intermediate values
  // rather than a jump.
  val sweep by animateFloatAsState(
    targetValue = progress,
    animationSpec = tween(
      durationMillis = 500,
      easing = LinearEasing
    )
  )
  Box(
    modifier = modifier.size(300.dp)
  ) {
    // The text shows the animated value rather than the target, so the number counts along with
    // the arc.
    Text(
      text = formatAsPercentageString(
          value = sweep
      ),
      modifier = Modifier.align(Alignment.Center),
      fontSize = 48.sp,
      fontFamily = AppFontFamily,
      fontWeight = FontWeight.Bold
    )
    // On a 300×300 px canvas with a 30 px stroke, arcSize is 270, the radius is 135 and topLeft is
    // (15, 15). A sweep of 25 becomes 0.25, giving a 90° arc clockwise from the top at -90°.
    Canvas(
      modifier = Modifier.align(Alignment.Center).fillMaxWidth().fillMaxHeight(),
      onDraw = {
        // Inset the arc by the stroke width so the stroke stays inside the canvas
        val arcSize = this.size.minDimension - stroke.width
        val arcRadius = arcSize / 2
        val adjustedSize = this.size / 2f
        val topLeft = Offset(adjustedSize.width - arcRadius, adjustedSize.height - arcRadius)
        val size = Size(arcRadius * 2, arcRadius * 2)
        val curProgress = sweep / 100
        drawArc(
          color = Color.LightGray,
          startAngle = 0f,
          sweepAngle = 360f,
          useCenter = false,
          topLeft = topLeft,
          size = size,
          style = stroke
        )
        drawArc(
          color = colors,
          startAngle = -90f,
          sweepAngle = 360f * curProgress,
          useCenter = false,
          topLeft = topLeft,
          size = size,
          style = stroke
        )
      }
    )
  }
}
