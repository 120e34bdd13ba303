package app.fragments

import app.fragments.AppraisalHistoryData.Badge
import h6.o_2

/**
 * Exposes the Badge mapper as a plain function for field readers.
 */
internal object FourthSectionReader : Function1<o_2, Badge> {
    override operator fun invoke(reader: o_2): Badge {
        return Badge.mapper.read(reader)
    }
}
