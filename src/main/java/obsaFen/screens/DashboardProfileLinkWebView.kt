/*
 * Shows the page at linkUrl in an embedded web view.
 */
package obsaFen.screens

import androidx.compose.runtime.Composable
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@Composable
fun DashboardProfileLinkWebView(
    linkUrl: String
)
{
    // Remembered, so recomposition keeps the loaded page instead of reloading it.
    val state = rememberWebViewState(linkUrl)

    WebView(
        state = state
    )
}
