/*
 * A stateless function object that reads one LoanApp.Node by passing the reader to Node's invoke
 * factory.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Node.map to a function object for reader calls.
 */
internal object ExternalContactQueryGroupReader : (ResponseReader) -> LoanApp.Node {
    override operator fun invoke(reader: ResponseReader): LoanApp.Node {
        return LoanApp.Node.invoke(reader)
    }
}
