package unnamed

import h6.o_2

object StringReader : (o_2.b_2) -> String? {
    /**
     * Reads one list element as a string, which may be null.
     */
    override fun invoke(reader : o_2.b_2) : String? = reader.d()
}
