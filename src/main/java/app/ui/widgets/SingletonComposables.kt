/*
 * Keeps shared composable lambdas as single instances inside an object: one draws nothing and one
 * shows a looping loading animation.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

object SingletonComposables {
    /**
     * Callers can pass this as a no-op content slot without making a new lambda each time.
     */
    val emptyContent: @Composable () -> Unit = {}
    /**
     * Loads the snui_loading.json Lottie asset, remembered across recompositions, and plays it at
     * 56 dp with endless repeats.
     */
    val loadingIndicator: @Composable () -> Unit = {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("snui_loading.json"))
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(56.dp),
            iterations = LottieConstants.IterateForever
        )
    }
}
