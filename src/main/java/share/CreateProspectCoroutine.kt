/*
 * Sends a create-prospect mutation built from the share options and reports success only when the
 * response holds a prospect with an empty error list. Users who may pick a servicer share under
 * the selected profile's default code, and everyone else under the share content's code, falling
 * back to the share options.
 */
package share

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import unnamed.CreateProspectMutation

private suspend fun UnifiedShareFlowViewModel.createProspectCoroutine() : Boolean
{
    val sacId = if (this.appConfig.isSelectedShareEnabled)
        (selectedShare.value as UserProfile).defaultCode
    else
    {
        // A null or empty content code falls back to the options' code, and an absent one becomes
        // an empty string.
        if (shareContent?.sacId.isNullOrEmpty())
        {
            shareOptions.sacId.orEmpty()
        }
        else
        {
            shareContent?.sacId ?: ""
        }
    }
    serviceProvider.loanService.run {
        val result = this.mutate(
            CreateProspectMutation(Input.optional(shareOptions.lastName), Input.optional(shareOptions.email),
            Input.optional(shareOptions.cellPhone), Input.optional(shareOptions.firstName),
            Input.optional(shareOptions.sentEmail), Input.optional(shareOptions.sentText), sacId,
            Input.optional(shareOptions.note))).await()
        // A null error list counts as failure, the same as a missing prospect.
        return result.data != null && result.data?.createProspect != null && result?.data?.createProspect?.errors?.isEmpty() == true
    }
}

private val UnifiedShareFlowViewModel.serviceProvider get() = snServiceProvider

private val UnifiedShareFlowViewModel.appConfig get() = userPermissions

/** Users who share for a servicer they pick (partners, their team, assistants) share under its code. */
private val app.auth.PermissionChecker.isSelectedShareEnabled: Boolean
    get() = isPartnerOrTeamMember() || user.accountType == "delegate"

private val app.contacts3.Contact.PartnerContact.sacId: String get() = sacID

private val CreateProspectMutation.Data.createProspect get() = create_prospect
