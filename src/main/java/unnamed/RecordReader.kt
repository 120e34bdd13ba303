/*
 * Adapts LoanApp.AsContact's invoke into a plain function that reads one contact object.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object RecordReader : (ResponseReader) -> LoanApp.AsContact {
    override operator fun invoke(reader: ResponseReader): LoanApp.AsContact {
        return LoanApp.AsContact.invoke(reader)
    }
}
