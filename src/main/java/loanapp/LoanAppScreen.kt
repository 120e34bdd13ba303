/*
 * Draws a top bar and, below it, a WebView holding the form. Data comes in as parameters and taps
 * go out through the two callbacks; the only state kept is the WebView, which is created once.
 */
package loanapp

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The 1003 form page: a bar with Back, the title and which borrower is being filled in, then the
 * form itself in a WebView; Next moves on to the next borrower.
 */
@Composable
fun LoanAppScreen(
    url: String,
    title: String,
    borrowerPair: String,
    onNextBorrower: () -> Unit,
    onBack: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = onBack) { Text("Back") }
            // weight(1f) gives the title column all the width left between the two buttons.
            Column(modifier = Modifier.weight(1f)) {
                Text(title)
                Text(borrowerPair)
            }
            // Each tap calls onNextBorrower; whether there is a next borrower is left to the
            // caller.
            TextButton(onClick = onNextBorrower) { Text("Next") }
        }
        // factory builds the WebView once. update runs on each recomposition and loads only when
        // url is not blank and differs from the page already shown. So a new title or borrower
        // text does not reload the form, and the empty initial address loads nothing.
        AndroidView(
            modifier = Modifier.fillMaxWidth().weight(1f),
            factory = { context ->
                WebView(context).apply {
                    // Lets the form's page run its scripts.
                    settings.javaScriptEnabled = true
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to another app.
                    webViewClient = WebViewClient()
                }
            },
            update = { webView -> if (url.isNotBlank() && webView.url != url) webView.loadUrl(url) }
        )
    }
}
