package data

import androidx.paging.PagedList
import app.contacts3.Contact

/** A paged list of contacts, as the contact pickers receive it from ContactsViewModel. */
typealias ContactList = PagedList<Contact>
