package app.fragments

/**
 * Mirrors VOIELoanBorrowerFragment on LoanBorrower; only __typename is non-null, every contact
 * field may be absent.
 */
data class VOIELoanBorrowerFragment(
    val __typename: String,
    val first_name: String?,
    val last_name: String?,
    val email: String?,
    val home_phone: String?,
    val cell_phone: String?,
    val work_phone: String?
) {

    /**
     * Writes each property against its descriptor at the same index, so fields and the constructor
     * order must stay aligned.
     */
    fun marshaller(): h6.n_2 = object : h6.n_2 {
        override fun a(writer: h6.p_2) {
            writer.h(fields[0], __typename)
            writer.h(fields[1], first_name)
            writer.h(fields[2], last_name)
            writer.h(fields[3], email)
            writer.h(fields[4], home_phone)
            writer.h(fields[5], cell_phone)
            writer.h(fields[6], work_phone)
        }
    }

    companion object {
        /**
         * Index order is shared by marshaller and map; only __typename is declared non-optional.
         */
        private val fields = arrayOf(
            f6.q_2.i("__typename", "__typename", null, false, null),
            f6.q_2.i("first_name", "first_name", null, true, null),
            f6.q_2.i("last_name", "last_name", null, true, null),
            f6.q_2.i("email", "email", null, true, null),
            f6.q_2.i("home_phone", "home_phone", null, true, null),
            f6.q_2.i("cell_phone", "cell_phone", null, true, null),
            f6.q_2.i("work_phone", "work_phone", null, true, null)
        )

        val fragmentDefinition: String =
            "fragment VOIELoanBorrowerFragment on LoanBorrower {\n  __typename\n  first_name\n  last_name\n  email\n  home_phone\n  cell_phone\n  work_phone\n}"

        /**
         * The !! on __typename fails if the response omits it, matching its non-optional
         * descriptor; other fields pass through as null.
         */
        fun map(reader: h6.o_2): VOIELoanBorrowerFragment = VOIELoanBorrowerFragment(
            reader.a(fields[0])!!,
            reader.a(fields[1]),
            reader.a(fields[2]),
            reader.a(fields[3]),
            reader.a(fields[4]),
            reader.a(fields[5]),
            reader.a(fields[6])
        )
    }
}
