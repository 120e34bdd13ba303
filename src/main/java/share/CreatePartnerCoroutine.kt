package share

import app.contacts3.UpdateLinksRequest
import f6.Input
import m6.await
import app.json2.setValueSafe
import nl.await
import unnamed.ShareFlowSearchPartnersQuery

/**
 * Returns true when a matching partner already exists or the search gives no data, and otherwise
 * only when a contact was created.
 */
private suspend fun UnifiedShareFlowViewModel.createPartnerCoroutine() : Boolean
{
    val result = serviceProvider.loanService.run {
        query(ShareFlowSearchPartnersQuery(Input.optional(contactShareDetails.email))).await()
    }
    // A new partner is only created when the search confirms there is no existing match
    if (result.data?.partners?.nodes?.isEmpty() != true)
    {
        return true
    }
    val contact = serviceProvider.apiService.createPartnerContact(contactShareDetails).await()
    if (shareParties.isNotEmpty())
    {
        // Links are requested only when there are share parties; contactId is sent as null if no
        // contact came back.
        serviceProvider.apiService.createLinks(UpdateLinksRequest(shareParties, contactId = contact?.contactId)).await()
    }
    if (imageFile != null)
    {
        imageUploadUtils.uploadProfile(contact!!, imageFile!!).await()
    }
    val toUpload = attachment
    if (toUpload != null)
    {
        imageUploadUtils.uploadHeader(contact!!, toUpload).await()
    }
    contact?.also {
        setShareContentEdit(it)
    }
    showContacts.setValueSafe(contact != null)
    return contact != null
}
