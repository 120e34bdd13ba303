package unnamed

import h6.o_2

internal object StringReaderFunction : Function1<o_2.b_2, String?> {
    /**
     * Yields null when the list element is null.
     */
    override fun invoke(reader: o_2.b_2): String? = reader.d()
}
