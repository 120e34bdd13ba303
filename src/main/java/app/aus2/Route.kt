package app.aus2

/**
 * Each object's string is the navigation route key; it must be unique across objects.
 */
sealed class Route(val route: String) {
    object FindingsListRoute : Route("findings_list")

    object RecommendationsRoute : Route("recommendations")

    object PreviousFindingDetailRoute : Route("previous_finding_detail")

    object ProviderFinishedRoute : Route("provider_finished")
}
