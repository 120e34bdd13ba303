/*
 * Error fallback that ignores the exception and yields an empty list of action options.
 */
package share

import app.loan.ActionOption

internal object EmptyListOnError: (Exception) -> List<ActionOption>
{
    override fun invoke(exception: Exception)  : List<ActionOption>
    {
       return listOf()
    }
}
