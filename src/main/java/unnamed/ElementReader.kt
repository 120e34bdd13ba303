/*
 * Adapts LoanApp.PageInfo's invoke into a plain function that reads one page-info object.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ElementReader : (ResponseReader) -> LoanApp.PageInfo {
    override operator fun invoke(reader: ResponseReader): LoanApp.PageInfo {
        return LoanApp.PageInfo.invoke(reader)
    }
}
