package app.contacts3

import androidx.lifecycle.LiveData
import paging.ContactList
import share.ContactGroup

/**
 * source is private, so callers reach only the three LiveData streams.
 */
data class PagedContactsResult(
    private val source: ContactGroup,
    val contacts: LiveData<ContactList<Contact>>,
    val networkErrors: LiveData<Throwable>,
    val requestStatus: LiveData<Boolean>
)
