package app.fragments

import app.fragments.AppraisalHistoryData.Footer
import h6.o_2

/**
 * Exposes the Footer mapper as a plain function for field readers.
 */
internal object ThirdSectionReader : Function1<o_2, Footer> {
    override operator fun invoke(reader: o_2): Footer {
        return Footer.mapper.read(reader)
    }
}
