/*
 * Draws the pending step as one centred column: the progress circle in the theme colour, the
 * message below it, and a single text button. The button's label depends only on rateLock, and the
 * same onAction runs either way, so the caller decides what a tap means.
 */
package app.pricing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmetia.loans.client.s__27013.R

/**
 * The pending page of the pricing flow: the progress circle, the message, and one action (cancel
 * the search, or close once a rate lock was requested).
 */
@Composable
fun OBPendingScreen(progress: Float, message: String, rateLock: Boolean, onAction: () -> Unit) {
    // fillMaxSize with a centred arrangement keeps the content in the middle of the screen at any
    // height.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProgressCircle(colors = colorResource(R.color.theme_color), progress = progress)
        Text(
            text = message,
            modifier = Modifier.padding(top = 24.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        TextButton(onClick = onAction, modifier = Modifier.padding(top = 16.dp)) {
            // The label is OK when a rate lock was requested and Cancel otherwise.
            Text(stringResource(if (rateLock) R.string.basic_ok else R.string.basic_cancel))
        }
    }
}
