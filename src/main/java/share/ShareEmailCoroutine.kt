/*
 * Finishes an email share right away when sharing is disabled, and otherwise only after creating
 * the partner or prospect for the current role succeeds. Any other role leaves the share
 * unfinished.
 */
package share

internal suspend fun UnifiedShareFlowViewModel.shareAppEmailCoroutine(shareEnabled : Boolean)
{
    if (!shareEnabled)
    {
        onEmailShared()
        return
    }
    when (role)
    {
        ShareType.PARTNER ->
        {
            if (createPartner().await())
            {
                onEmailShared()
            }
        }
        ShareType.BORROWER ->
        {
            shareOptions.sentEmail = true
            if (createProspect().await())
            {
                onEmailShared()
            }
        }
        else -> {}
    }
}
