/*
 * Names each screen's route string as a singleton of one sealed class.
 */
package app.aus2

sealed class AusRoute(val route: String) {
    object FindingsListRoute : AusRoute("findings_list")

    object RecommendationsRoute : AusRoute("recommendations")

    object PreviousFindingDetailRoute : AusRoute("previous_finding_detail")

    object ProviderFinishedRoute : AusRoute("provider_finished")
}
