/*
 * Acts as a navigation destination's content: when invoked with a back stack entry, it sets the
 * nav bar title to the recommendations string and shows the view model's message list.
 */
package app.aus2

import app.aus.AusViewModel
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.ralmetia.loans.client.resources.R

internal class RecommendationsHeaderContent(private val viewModel: AusViewModel) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        Content(it)
    }

    @Composable
    private fun Content(it: NavBackStackEntry) {
        // This runs on each recomposition, so the nav bar update repeats every time.
        viewModel.updateNavBar(stringResource(R.string.aus_recommendations), "", true, true, false)
        AUSRecommendationsComposable(Modifier.padding(top = 12.dp), viewModel.message)
    }
}
