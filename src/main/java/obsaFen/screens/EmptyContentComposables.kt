package obsaFen.screens

import androidx.compose.runtime.Composable
import app.sheet.SheetArgs

/**
 * Placeholder sheet contents that ignore their SheetArgs and draw nothing.
 */
object EmptyContentComposables {
    val firstEmptyContent: @Composable() ((SheetArgs) -> Unit) = {
        // Renders nothing.
    }
    val secondEmptyContent: @Composable() ((SheetArgs) -> Unit) = {
        // Renders nothing.
    }
}
