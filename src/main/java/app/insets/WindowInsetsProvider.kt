/*
 * Publishes a view's window insets to Compose content: a RootWindowInsets is remembered once, and
 * an observer on LocalView fills it from start until the effect is disposed. The suppressions let
 * the code use accompanist members it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.insets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import com.google.accompanist.insets.RootWindowInsets
import com.google.accompanist.insets.ViewWindowInsetObserver
import com.google.accompanist.insets.WindowInsets

/** Starts observing the view's insets into the given root insets (accompanist's observeInto). */
private fun ViewWindowInsetObserver.start(
    windowInsets: RootWindowInsets,
    consumeWindowInsets: Boolean,
    windowInsetsAnimationsEnabled: Boolean
) = observeInto(windowInsets, consumeWindowInsets, windowInsetsAnimationsEnabled)

private object DefaultInsetsFactory : () -> WindowInsets {
    override fun invoke() = WindowInsets.Empty
}

/**
 * Without a provider above it, the local yields WindowInsets.Empty.
 */
private val LocalInsets =
    staticCompositionLocalOf<WindowInsets>(DefaultInsetsFactory)

@Composable
fun ProvideWindowInsets(
    consumeWindowInsets: Boolean = true,
    windowInsetsAnimationsEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val viewForInsets = LocalView.current

    // The same insets object survives recompositions, so the observer keeps writing into the one
    // that content already holds.
    val widgetInsets = remember {
        RootWindowInsets()
    }

    // Keyed on the view: a new view stops the old observer and starts one for the new view.
    DisposableEffect(viewForInsets) {
        val windowInsets = ViewWindowInsetObserver(viewForInsets)
        windowInsets.start(widgetInsets, consumeWindowInsets, windowInsetsAnimationsEnabled)

        InsetsDisposable(windowInsets)
    }

    CompositionLocalProvider(
        LocalInsets provides widgetInsets,
        content = content
    )
}

private class InsetsDisposable(private val insets: ViewWindowInsetObserver) :
    DisposableEffectResult {
    override fun dispose() {
        insets.stop()
    }
}
