/*
 * Wraps ValvoRioItemsFragment.map as a function object so readFragment can take it.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.ValvoRioItemsFragment

object ValvoRioItemsReader : Function1<ResponseReader, ValvoRioItemsFragment> {
    override fun invoke(_reader: ResponseReader): ValvoRioItemsFragment = ValvoRioItemsFragment.map(_reader)
}
