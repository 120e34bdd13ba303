package providers

/** app.contacts4.ProfileProvider under the package some screens import it from. */
typealias ProfileProvider = app.contacts4.ProfileProvider
