package stats

/** app.stats.AnalyticsTracker under the package some screens import it from. */
typealias AnalyticsTracker = app.stats.AnalyticsTracker
