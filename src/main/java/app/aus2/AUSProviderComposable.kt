/*
 * Renders one AUS provider's state as a single centered card. Each FindingStatus maps to an
 * AusMessageCard whose title and details come from DU- or LPA-specific string resources. The two
 * in-progress statuses also show a loader. A finished run instead hands its latest finding to
 * ActionOption. Any other provider gets empty text, and any status outside the five handled ones
 * draws nothing inside the column.
 */
package app.aus2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.aus.AusViewModel
import com.ralmetia.loans.client.s__27013.R
import mortgage.aus.FindingStatus
import mortgage.aus.ProviderState

@Composable
fun AUSProviderComposable(ausProvider: ProviderState) {
    // The column centers whatever one child the status produces. The bare Modifier adds no size,
    // so the parent decides the bounds.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (ausProvider.state) {
            FindingStatus.NOT_RUN -> AusMessageCard(
                title = when (ausProvider.provider) {
                    // Providers other than DU and LPA fall to the else branch and get an empty
                    // string. The same fallback repeats for details in every status below, so a
                    // new provider needs entries in all eight whens.
                    AusViewModel.AusProvider.DU -> stringResource(R.string.du_not_run)
                    AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_not_run)
                    else -> ""
                },
                details = when (ausProvider.provider) {
                    AusViewModel.AusProvider.DU -> stringResource(R.string.du_not_run_msg)
                    AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_not_run_msg)
                    else -> ""
                }
            )

            FindingStatus.ERROR -> AusMessageCard(
                title = when (ausProvider.provider) {
                    AusViewModel.AusProvider.DU -> stringResource(R.string.du_error_running)
                    AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_error_running)
                    else -> ""
                },
                details = when (ausProvider.provider) {
                    AusViewModel.AusProvider.DU -> stringResource(R.string.du_error_running_msg)
                    AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_error_running_msg)
                    else -> ""
                }
            )

            // showLoader is set to true only for LOADING and RUNNING. NOT_RUN and ERROR leave it
            // at AusMessageCard's default.
            FindingStatus.LOADING -> AusMessageCard(
                title = when (ausProvider.provider) {
                    AusViewModel.AusProvider.DU -> stringResource(R.string.du_loading)
                    AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_loading)
                    else -> ""
                },
                details = when (ausProvider.provider) {
                    AusViewModel.AusProvider.DU -> stringResource(R.string.du_loading_msg)
                    AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_loading_msg)
                    else -> ""
                },
                showLoader = true
            )

            // RUNNING differs from LOADING only in its title. Its details reuse the loading
            // message resources.
            FindingStatus.RUNNING -> AusMessageCard(
                title = when (ausProvider.provider) {
                    AusViewModel.AusProvider.DU -> stringResource(R.string.du_running)
                    AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_running)
                    else -> ""
                },
                details = when (ausProvider.provider) {
                    AusViewModel.AusProvider.DU -> stringResource(R.string.du_loading_msg)
                    AusViewModel.AusProvider.LPA -> stringResource(R.string.lpa_loading_msg)
                    else -> ""
                },
                showLoader = true
            )

            FindingStatus.FINISHED -> {
                // A FINISHED status with a null latestFinding renders nothing. Otherwise
                // ActionOption receives the provider, the finding and numPreviousFindings,
                // positionally in that order.
                ausProvider.latestFinding?.let {
                    ActionOption(
                        ausProvider.provider,
                        it,
                        ausProvider.numPreviousFindings
                    )
                }
            }

            else -> {}
        }
    }
}
