/*
 * Function object that maps a ResponseReader to a HermesContactFragment by delegating to
 * HermesContactFragment.map.
 */
package unnamed

import app.fragments.HermesContactFragment
import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectFromReader : (ResponseReader) -> HermesContactFragment {
    override fun invoke(reader: ResponseReader): HermesContactFragment = HermesContactFragment.map(reader)
}
