/*
 * Holds the dashboard screen's loading flag, card list and error message; withDashboardItems
 * clears loading, and empty() and loading() return shared instances.
 */
package borrower.dashboard.state

import cards.CardModel

/**
 * Represents the state of the Dashboard screen.
 */
data class DashboardScreenState(
    val loading: Boolean = false,
    val dashboardItems: List<CardModel> = listOf(),
    val errorMessage: String = ""
) {
    fun withDashboardItems(data: List<CardModel>): DashboardScreenState {
        return copy(loading = false, dashboardItems = data)
    }

    /**
     * Builds from defaults rather than copy, so setting the message also clears the cards and the
     * loading flag.
     */
    fun withErrorMessage(errorMessage: String = ""): DashboardScreenState =
        DashboardScreenState(errorMessage = errorMessage)

    companion object {

        fun empty(): DashboardScreenState = EMPTY

        fun loading(): DashboardScreenState = LOADING

        private val EMPTY = DashboardScreenState()
        private val LOADING = DashboardScreenState(loading = true)
    }
}
