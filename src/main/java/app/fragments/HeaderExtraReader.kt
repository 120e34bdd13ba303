package app.fragments

import app.fragments.AppraisalHistoryData.HeaderExtra
import h6.o_2

/**
 * Adapter so HeaderExtra parsing can be passed as a function value.
 */
internal object HeaderExtraReader : Function1<o_2, HeaderExtra> {
    override operator fun invoke(reader: o_2): HeaderExtra {
        return HeaderExtra.read(reader)
    }
}
