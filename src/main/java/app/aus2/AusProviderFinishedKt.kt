/*
 * Shows one provider's automated underwriting result inside its own nested navigation graph with
 * four destinations: the current finding, a list of previous findings, one previous finding's
 * detail, and a recommendations list. Each destination calls viewModel.setHeader while composing,
 * then reads title and subtitle back from the view model. Routes carry no arguments. The list
 * stores the chosen finding through selectFinding, and the recommendations screen reads
 * selectedRecommendations, so a screen must fill that shared state before it navigates. The chosen
 * list position is kept in remembered state owned by ProviderFinishedScreen.
 */
package app.aus2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.aus.AusViewModel
import com.ralmetia.loans.client.app.R
import mortgage.aus.Finding
import snui.ui.theme.ThemeColors
import utils.formatDate

/**
 * Top spacing in dp for the main screen's rows, turned into a Dp with .dp where it is used. The
 * detail destination writes 16.dp directly instead.
 */
private const val SubtitleTrailingSpacingDp = 16f

@Composable
fun ProviderFinishedScreen(
    providerType: AusViewModel.AusProvider,
    ausFinding: Finding,
    previousCount: Int,
    viewModel: AusViewModel = viewModel()
) {
    // Separate from any outer controller, so navigate and back between these four routes stay
    // inside this graph.
    val navController = rememberNavController()
    // Position of the previous finding picked from the list, shown in the detail title
    val findingsListIndex = remember { mutableStateOf(0) }
    NavHost(
        navController = navController,
        startDestination = AusRoute.ProviderFinishedRoute.route
    ) {
        composable(route = AusRoute.ProviderFinishedRoute.route) {
            // Runs on every recomposition of this destination, because it is called during
            // composition rather than in an effect.
            viewModel.setHeader(
                stringResource(R.string.aus_acronym),
                viewModel.defaultSubtitle,
                false,
                false,
                true
            )
            ProviderFinishedContent(
                finding = ausFinding,
                title = viewModel.title.value,
                subtitle = viewModel.subtitle.value,
                previousCount = previousCount,
                navController = navController,
                onRecommendations = { viewModel.loadPreviousFindings(providerType) },
                onResults = {
                    viewModel.selectedRecommendations.clear()
                    viewModel.selectedRecommendations.addAll(it)
                }
            )
        }
        composable(route = AusRoute.FindingsListRoute.route) {
            // Has no else branch, so every provider value needs its own title string here.
            val title = when (providerType) {
                AusViewModel.AusProvider.DU -> stringResource(R.string.du_previous_results)
                AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_previous_results)
            }
            viewModel.setHeader(title, "", true, true, false)
            Box(modifier = Modifier.fillMaxSize()) {
                FindingListContent(
                    Modifier.padding(top = 16.dp),
                    PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp),
                    viewModel.previousFindings,
                    viewModel.subtitle.value
                ) {
                    // The finding and its position are stored before navigate, so the detail
                    // destination has both when it first composes.
                    viewModel.selectFinding(it.finding)
                    setIndex(
                        findingsListIndex,
                        it.index
                    )
                    navController.navigate(AusRoute.PreviousFindingDetailRoute.route)
                }
            }
        }
        composable(route = AusRoute.PreviousFindingDetailRoute.route) {
            // Sets the header buttons only. The title is set below only when a finding is
            // selected, so a null selectedFinding leaves this destination showing just the header.
            viewModel.setHeader(showBack = true, showDivider = true, showClose = false)
            val finding = viewModel.selectedFinding.value
            if (finding != null) {
                // The title is formatted from the stored list position and the run date. The
                // position is whatever FindingListContent reported as it.index.
                viewModel.setHeader(
                    title = stringResource(
                        R.string.aus_previous_run_detail_title,
                        getIndex(findingsListIndex),
                        formatDate(finding.runDate)
                    )
                )
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AusFindingDetailContent(
                        finding = finding,
                        title = viewModel.title.value,
                        subtitle = viewModel.subtitle.value,
                        modifier = Modifier.padding(top = 16.dp)
                    )
                    // The row appears only when the finding has at least one recommendation.
                    if (finding.recommendations.isNotEmpty()) {
                        AusActionRow(
                            modifierAus = Modifier.padding(top = 16.dp),
                            icon = R.drawable.sn_icon_warning,
                            color = ThemeColors.coral,
                            caption = LocalContext.current.resources.getQuantityString(
                                R.plurals.aus_view_recommendations,
                                finding.recommendations.size,
                                finding.recommendations.size
                            ),
                            onClick = {
                                viewModel.selectedRecommendations.clear()
                                viewModel.selectedRecommendations.addAll(finding.recommendations)
                                navController.navigate(AusRoute.RecommendationsRoute.route)
                            })
                    }
                }
            }
        }
        // Shows whatever list was last written to selectedRecommendations, either by the main
        // screen or by the detail screen.
        composable(route = AusRoute.RecommendationsRoute.route) {
            RecommendationsContent(
                items = viewModel.selectedRecommendations
            )
        }
    }
}

@Composable
private fun ProviderFinishedContent(
    finding: Finding,
    title: String,
    subtitle: String,
    previousCount: Int,
    navController: NavController,
    onRecommendations: () -> Unit,
    onResults: (List<String>) -> Unit
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AusFindingDetailContent(
            finding = finding,
            title = title,
            subtitle = subtitle,
            modifier = Modifier.padding(top = SubtitleTrailingSpacingDp.dp)
        )
        // A previousCount of zero or less hides the link to earlier reports.
        if (previousCount > 0) {
            AusActionRow(
                modifierAus = Modifier.padding(top = SubtitleTrailingSpacingDp.dp),
                icon = R.drawable.sn_icon_unlock,
                color = ThemeColors.teal,
                caption = stringResource(R.string.view_previous_reports),
                onClick = {
                    onRecommendations()
                    navController.navigate(AusRoute.FindingsListRoute.route)
                })
        }
        if (finding.recommendations.isNotEmpty()) {
            AusActionRow(
                modifierAus = Modifier.padding(top = SubtitleTrailingSpacingDp.dp),
                icon = R.drawable.sn_icon_warning,
                color = ThemeColors.coral,
                caption = LocalContext.current.resources.getQuantityString(
                    R.plurals.aus_view_recommendations,
                    finding.recommendations.size,
                    finding.recommendations.size
                ),
                onClick = {
                    onResults(finding.recommendations)
                    navController.navigate(AusRoute.RecommendationsRoute.route)
                })
        }
    }
}

/**
 * Reads the remembered position for the detail title. Called during composition, so the title
 * follows later writes.
 */
private fun getIndex(state: MutableState<Int>): Int {
    return state.value
}

/**
 * Writing value notifies Compose, so any destination reading this state through getIndex
 * recomposes with the new position.
 */
private fun setIndex(state: MutableState<Int>, value: Int) {
    state.value = value
}
