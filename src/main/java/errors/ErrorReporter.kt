package errors

/** The app's error reporter: AnalyticsTracker.reportError sends errors to the crash log. */
typealias ErrorReporter = app.stats.AnalyticsTracker
