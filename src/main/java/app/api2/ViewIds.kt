package app.api2

/** The app's view ids (R.id), under the name the screens import. */
typealias ViewIds = com.ralmetia.loans.client.s__27013.R.id
