package app.fragments

import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

/**
 * Borrower identity data. Apart from __typename every field is nullable, and dob and ssn are
 * carried as plain strings with no parsing or format check.
 */
data class CreditLoanAppBorrowerFragment(
    val __typename: String,
    val first_name: String?,
    val last_name: String?,
    val dob: String?,
    val ssn: String?
) {
    fun marshaller(): n_2 = object : n_2 {
        override fun a(writer: p_2) {
            writer.h(fields[0], __typename)
            writer.h(fields[1], first_name)
            writer.h(fields[2], last_name)
            writer.h(fields[3], dob)
            writer.h(fields[4], ssn)
        }
    }

    companion object {
        private val fragmentDefinition: String =
            "fragment CreditLoanAppBorrowerFragment on UserLoanAppBorrower {\n" + "  __typename\n" + "  first_name\n" + "  last_name\n" + "  dob\n" + "  ssn\n" + "}"

        /**
         * Order must line up with the marshaller writes and the reader calls; all entries except
         * __typename are declared nullable.
         */
        private val fields: Array<q_2> = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.i("first_name", "first_name", null, true, null),
            q_2.g.i("last_name", "last_name", null, true, null),
            q_2.g.i("dob", "dob", null, true, null),
            q_2.g.i("ssn", "ssn", null, true, null)
        )

        /**
         * Only __typename is forced with !!; missing name, dob or ssn values come through as null.
         */
        operator fun invoke(reader: o_2): CreditLoanAppBorrowerFragment = CreditLoanAppBorrowerFragment(
            __typename = reader.a(fields[0])!!,
            first_name = reader.a(fields[1]),
            last_name = reader.a(fields[2]),
            dob = reader.a(fields[3]),
            ssn = reader.a(fields[4])
        )
    }
}
