/*
 * Creates a partner contact for the share unless a search by the share's email already returns
 * one, then links the share parties, uploads profile and header images and stores the contact on
 * the view model. Each step awaits the one before it, so the order is fixed: search, create,
 * links, profile image, header image, state. The result tells the caller whether the share may go
 * on.
 */
package share

import app.contacts3.UpdateLinksRequest
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import app.json2.setValueSafe
import kotlinx.coroutines.rx2.awaitSingleOrNull as await
import unnamed.ShareFlowSearchPartnersQuery

private suspend fun UnifiedShareFlowViewModel.createPartnerCoroutine() : Boolean
{
    val result = serviceProvider.loanService.run {
        query(ShareFlowSearchPartnersQuery(Input.optional(contactShareDetails.email))).await()
    }
    // A new partner is only created when the search confirms there is no existing match
    if (result.data?.partners?.nodes?.isEmpty() != true)
    {
        // Reached when any partner matches, or when the response carries no node list, and nothing
        // is created.
        return true
    }
    // The contact may come back null; links are still saved then, with a null contact reference.
    val contact = serviceProvider.apiService.createPartnerContact(contactShareDetails).await()
    if (shareParties.isNotEmpty())
    {
        serviceProvider.apiService.createLinks(UpdateLinksRequest(shareParties, contactId = contact?.contactId)).await()
    }
    if (imageFile != null && contact != null)
    {
        imageUploadUtils.uploadProfile(contact, imageFile!!).await()
    }
    // Copied to a local so the null check smart-casts, unlike the imageFile property that needs
    // !!.
    val toUpload = attachment
    if (toUpload != null && contact != null)
    {
        imageUploadUtils.uploadHeader(contact, toUpload).await()
    }
    contact?.also {
        setShareContentEdit(it)
    }
    showContacts.setValueSafe(contact != null)
    return contact != null
}

private val UnifiedShareFlowViewModel.serviceProvider get() = snServiceProvider

private fun UnifiedShareFlowViewModel.setShareContentEdit(contact: app.contacts3.Contact.PartnerContact) {
    shareContentEdit = contact
}

/** The links of the share, saved for the contact just created. */
private fun UpdateLinksRequest(links: List<app.contacts3.Link>, contactId: app.contacts3.ContactRef?) =
    UpdateLinksRequest(links, contactID = contactId)
