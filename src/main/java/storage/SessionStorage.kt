package storage

/** app.auth.SessionStorage under the package some screens import it from. */
typealias SessionStorage = app.auth.SessionStorage
