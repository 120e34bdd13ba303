package unnamed

import app.fragments.HermesContactFragment
import h6.o_2

/**
 * Delegates to the fragment's own mapper so fragment parsing stays in one place.
 */
internal object ObjectFromReader : (o_2) -> HermesContactFragment {
    override fun invoke(reader: o_2): HermesContactFragment = HermesContactFragment.mapper.a(reader)
}
