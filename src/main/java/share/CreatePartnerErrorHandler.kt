/*
 * Hands a partner-creation exception to the view model and returns false, marking the attempt as
 * failed.
 */
package share

internal class CreatePartnerErrorHandler(private val viewModel : UnifiedShareFlowViewModel) : (Exception) -> Boolean
{
    override fun invoke(exception: Exception): Boolean {
        viewModel.handleCreateError(exception)
        return false
    }
}
