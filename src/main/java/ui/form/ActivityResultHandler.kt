/*
 * Both callbacks have empty default bodies, so an implementer overrides only what it needs;
 * calling the others does nothing.
 */
package ui.form

/**
 * A screen whose data can be reloaded when a result comes back to it (a form saved, a document
 * sent, a retry tapped); forceRefresh asks for the server's copy rather than a cached one.
 */
interface ActivityResultHandler {
    fun onRefreshRequested(forceRefresh: Boolean) {}

    /** The embedded loan app closed; isDashboardDisplayed tells whether the dashboard is behind it. */
    fun onLoanAppClosed(isDashboardDisplayed: Boolean) {}
}
