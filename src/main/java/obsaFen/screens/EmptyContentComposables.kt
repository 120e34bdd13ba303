/*
 * Holds two content lambdas with an AnimatedContentScope receiver and a SheetArgs parameter, for
 * filling a sheet content slot with nothing.
 */
package obsaFen.screens

import androidx.compose.runtime.Composable
import app.sheet.SheetArgs
import androidx.compose.animation.AnimatedContentScope

object EmptyContentComposables {
    val firstEmptyContent: @Composable AnimatedContentScope.(SheetArgs) -> Unit = {
        // Renders nothing.
    }
    val secondEmptyContent: @Composable AnimatedContentScope.(SheetArgs) -> Unit = {
        // Renders nothing.
    }
}
