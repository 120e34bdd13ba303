/*
 * Wraps HermesSyncFragment.parse as a function value so that calls such as readFragment can parse
 * that fragment.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.HermesSyncFragment

object HermesSyncFragmentReader : (ResponseReader) -> HermesSyncFragment {
    override fun invoke(reader: ResponseReader): HermesSyncFragment {
        return HermesSyncFragment.parse(reader)
    }

}
