/*
 * Groups one ContactGroup's live paged contacts with its network errors and request status.
 */
package app.contacts3

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import share.ContactGroup

data class PagedContactsResult(
    private val source: ContactGroup,
    val contacts: LiveData<PagedList<Contact>>,
    val networkErrors: LiveData<Throwable>,
    val requestStatus: LiveData<Boolean>
)
