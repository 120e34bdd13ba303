package app.contacts3

/** One source's page of contacts as a screen shows it (the paged list with its errors and loading state). */
typealias ContactsPage = PagedContactsResult
