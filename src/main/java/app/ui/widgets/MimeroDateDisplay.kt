/*
 * Shows a label beside a tappable date box that shimmers as a placeholder while the date is null.
 * A tap sets a lock flag and calls onClick. The lock changes the box's style and disables clicks
 * until a keyed effect clears it after 300 ms.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.json2.formatDate
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import kotlinx.coroutines.delay
import snui.ui.theme.brandColor
import snui.ui.theme.brandElevation
import snui.ui.theme.darkBlue
import snui.ui.theme.mist
import snui.ui.theme.typography
import snui.ui.theme.bodyFontFamily
import java.util.Date

@Composable
fun MimeroDateDisplay(
    date: Date?,
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
  // remember keeps the lock across recompositions at this call site.
  val tapLock = remember { mutableStateOf(false) }
  val locked = tapLock.value

  // Ensure that the UI is locked at least 300 ms.
  LaunchedEffect(locked) {
    // The effect restarts whenever locked changes. When the lock flips back to false, the effect
    // runs again but does nothing, so only a tap starts the delay.
    if (tapLock.value) {
      delay(300)
      tapLock.value = !tapLock.value
    }
  }

  val shape = MaterialTheme.shapes.medium
  // Background and placeholder come before the size and padding modifiers, so they cover the whole
  // 40 dp box and the 8 dp padding sits inside it.
  val tapModifier = Modifier.then(
    if (locked) {
      Modifier
          .border(1.dp, brandColor, shape)
          .background(brandElevation, shape)
    } else {
      Modifier.background(mist, shape)
    }
  ).placeholder(
      visible = date == null,
      color = mist,
      highlight = PlaceholderHighlight.shimmer()
  )
      .height(40.dp)
      .defaultMinSize(minWidth = 100.dp)
      .wrapContentSize()
      .padding(8.dp)
      .clickable(enabled = !locked && date != null) {
        // This runs only when the box is unlocked and has a date, so it always sets the lock to
        // true before calling onClick.
        tapLock.value = !tapLock.value
        onClick()
      }
  // The caller's modifier is applied to the row only, so its size or padding settings apply once.
  Row(
      modifier = modifier.padding(8.dp),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
      verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
        text = label,
        modifier = Modifier,
        color = darkBlue,
        style = typography.body1.copy(fontFamily = bodyFontFamily)
    )
    Box(
        modifier = tapModifier
    ) {
      Text(
          text = date.formatDate(),
          modifier = Modifier,
          color = darkBlue,
          style = typography.body1.copy(fontFamily = bodyFontFamily)
      )
    }
  }
}
