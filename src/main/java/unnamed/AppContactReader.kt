/*
 * Exposes App.Loan's reader as a function object that can be passed by name where Apollo takes a
 * reader lambda.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Use as data adapter for composing apollo queries
 */
internal object AppContactReader : Function1<ResponseReader, App.Loan> {
    /**
     * Delegates to App.Loan's reader so it can be passed where Apollo expects a function.
     */
    override fun invoke(reader: ResponseReader): App.Loan {
        // Stateless forwarder; the result and any failure come straight from App.Loan.invoke.
        return App.Loan.invoke(reader)
    }
}
