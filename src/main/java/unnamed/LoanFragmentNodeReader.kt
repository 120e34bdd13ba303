/*
 * Every call builds a fresh LoanFragment from the given nested reader. The object holds no state,
 * so one shared instance serves all reads.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.LoanFragment

/**
 * Use as data adapter for composing apollo queries
 */
internal object LoanFragmentNodeReader : Function1<ResponseReader, LoanFragment> {
    /**
     * Delegates to LoanFragment's reader so it can be passed as a function.
     */
    override fun invoke(reader: ResponseReader): LoanFragment {
        return LoanFragment.invoke(reader)
    }
}
