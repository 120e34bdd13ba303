package app.fragments

import app.hermes.types.CustomScalar
import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

/**
 * Wraps a union member. asLoanDetailsContinueLoanApp is non-null only when the concrete type is
 * LoanDetailsContinueLoanApp; for any other member only __typename is kept.
 */
data class LoanDetailsContinueLoanAppFragment(
    val __typename: String,
    val asLoanDetailsContinueLoanApp: AsLoanDetailsContinueLoanApp?
) {
    fun marshaller(): n_2 = object : n_2 {
        override fun a(writer: p_2) {
            writer.h(fields[0], __typename)
            // A null sub-marshaller is passed through unchanged when the union resolved to a
            // different type, so no inline fields are written.
            writer.f(asLoanDetailsContinueLoanApp?.marshaller())
        }
    }

    companion object {
        private val fragmentDefinition: String =
            "fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion {\n" + "  __typename\n" + "  ... on LoanDetailsContinueLoanApp {\n" + "    title\n" + "    description: subtitle\n" + "    guid: loanAppGuid\n" + "  }\n" + "}"

        private val fields: Array<q_2> = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            // Inline fragment, present only when __typename is LoanDetailsContinueLoanApp
            q_2.g.e(
                "__typename",
                "__typename",
                listOf(q_2.c_2.a.b(arrayOf("LoanDetailsContinueLoanApp")))
            )
        )

        operator fun invoke(reader: o_2): LoanDetailsContinueLoanAppFragment = LoanDetailsContinueLoanAppFragment(
            __typename = reader.a(fields[0])!!,
            asLoanDetailsContinueLoanApp = reader.k(fields[1]) { AsLoanDetailsContinueLoanApp(it) }
        )
    }

    /**
     * Property names follow the aliases: description reads the response key "subtitle" and guid
     * reads "loanAppGuid".
     */
    data class AsLoanDetailsContinueLoanApp(
        val __typename: String,
        val title: String,
        val description: String,
        val guid: String
    ) {
        fun marshaller(): n_2 = object : n_2 {
            override fun a(writer: p_2) {
                writer.h(fields[0], __typename)
                writer.h(fields[1], title)
                writer.h(fields[2], description)
                writer.i(fields[3] as q_2.d_2, guid)
            }
        }

        companion object {
            /**
             * The first argument is the response name and the second the schema field, so aliased
             * entries must keep both in sync with the fragment text.
             */
            private val fields: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("title", "title", null, false, null),
                q_2.g.i("description", "subtitle", null, false, null),
                q_2.g.b("guid", "loanAppGuid", null, false, CustomScalar.ID, null)
            )

            operator fun invoke(reader: o_2): AsLoanDetailsContinueLoanApp = AsLoanDetailsContinueLoanApp(
                __typename = reader.a(fields[0])!!,
                title = reader.a(fields[1])!!,
                description = reader.a(fields[2])!!,
                guid = reader.c<String>(fields[3] as q_2.d_2)!!
            )
        }
    }
}
