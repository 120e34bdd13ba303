package app.fragments

import app.fragments.AppraisalHistoryData.Banner
import h6.o_2

/**
 * Adapter so Banner parsing can be passed where a function value is expected.
 */
internal object FifthSectionReader : Function1<o_2, Banner> {
    override operator fun invoke(reader: o_2): Banner {
        return Banner.read(reader)
    }
}
