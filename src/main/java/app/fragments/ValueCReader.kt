package app.fragments

import app.fragments.AppraisalHistoryData.ValueC
import h6.o_2

/**
 * Exposes the ValueC mapper as a plain function for field readers.
 */
internal object ValueCReader : Function1<o_2, ValueC> {
    override operator fun invoke(reader: o_2): ValueC {
        return ValueC.mapper.read(reader)
    }
}
