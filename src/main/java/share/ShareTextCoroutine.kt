/*
 * Finishes a text share right away when sharing is disabled, and otherwise only after creating the
 * partner or prospect for the current role succeeds. Any other role leaves the share unfinished.
 */
package share

internal suspend fun UnifiedShareFlowViewModel.shareAppTextCoroutine(shareEnabled : Boolean)
{
    if (!shareEnabled)
    {
        onTextShared()
        return
    }
    when (role)
    {
        ShareType.PARTNER ->
        {
            if (createPartner().await())
            {
                onTextShared()
            }
        }
        ShareType.BORROWER ->
        {
            shareOptions.sentText = true
            if (createProspect().await())
            {
                onTextShared()
            }
        }
        else -> {}
    }
}
