package unnamed

import app.fragments.AUSLoanAppBorrowerFragment
import app.hermes.types.CustomScalar

data class GetAUSLoanAppBorrowersQuery(val loanAppGuid: String) : f6.o_2<GetAUSLoanAppBorrowersQuery.Data, GetAUSLoanAppBorrowersQuery.Data, f6.m_2.c_2> {
    /**
     * Kept out of Java serialization; it is rebuilt from loanAppGuid whenever the query is
     * constructed.
     */
    @Transient
    private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
        override fun c(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            // Key must match the $loanAppGuid variable declared in OPERATION_DOCUMENT.
            put("loanAppGuid", loanAppGuid)
        }

        override fun b(): h6.f_2 = h6.f_2.invoke {
            it.f("loanAppGuid", CustomScalar.ID, loanAppGuid)
        }
    }

    override fun a(): String {
        // Fixed string tied to the operation document below; if the query text changes, this value
        // must be regenerated with it.
        return "97f196e7a83139f9af7b0d4eefe7c63d48eb0931fb024ca21eacfcecd951200c"
    }

    override fun c(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): f6.n_2 {
        return OPERATION_NAME
    }

    override fun f(): f6.m_2.c_2 = variables

    override fun b(): h6.m_2<Data> = h6.m_2.invoke { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * Returns the parsed data unchanged; null passes through as null.
     */
    override fun d(data: Data?): Data? = data

    override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: f6.s_2): okio.f_2 = h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(val user_loan_app: User_loan_app?): f6.m_2.b_2 {
        override fun a(): h6.n_2 = h6.n_2.invoke {
            it.a(RESPONSE_FIELDS[0], user_loan_app?.marshaller())
        }

        companion object {
            internal val RESPONSE_FIELDS = arrayOf(
                f6.q_2.h("user_loan_app", "user_loan_app", mapOf<String, Any>("guid" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "loanAppGuid"
                )), true, null)
            )

            operator fun invoke(reader: h6.o_2): Data = Data(
                reader.i(RESPONSE_FIELDS[0]) { User_loan_app(it) }
            )
        }
    }

    /**
     * borrower is required and co_borrower may be absent, mirroring the non-null and nullable
     * flags in RESPONSE_FIELDS.
     */
    data class User_loan_app(val __typename: String, val borrower: Borrower, val co_borrower: Co_borrower?) {
        fun marshaller(): h6.n_2 = h6.n_2.invoke {
            it.h(RESPONSE_FIELDS[0], __typename)
            it.a(RESPONSE_FIELDS[1], borrower.marshaller())
            it.a(RESPONSE_FIELDS[2], co_borrower?.marshaller())
        }

        companion object {
            /**
             * Array order is relied on by index in both invoke and marshaller; reordering entries
             * must be matched in both places.
             */
            internal val RESPONSE_FIELDS = arrayOf(
            f6.q_2.i("__typename", "__typename", null, false, null),
            f6.q_2.h("borrower", "borrower", null, false, null),
            f6.q_2.h("co_borrower", "co_borrower", null, true, null)
            )

            /**
             * The !! on __typename and borrower throws NullPointerException if the response omits
             * either, so a missing borrower fails the whole parse.
             */
            operator fun invoke(reader: h6.o_2): User_loan_app = User_loan_app(
                reader.a(RESPONSE_FIELDS[0])!!,
                reader.i(RESPONSE_FIELDS[1]) { Borrower(it) }!!,
                reader.i(RESPONSE_FIELDS[2]) { Co_borrower(it) }
            )
        }
    }

    data class Borrower(val __typename: String, val fragments: Fragments) {
        fun marshaller(): h6.n_2 = h6.n_2.invoke {
            it.h(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().a(it)
        }

        companion object {
            internal val RESPONSE_FIELDS = arrayOf(
            f6.q_2.i("__typename", "__typename", null, false, null),
            f6.q_2.i("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments is built from the same reader as this object, so the fragment fields are
             * read from the borrower object itself.
             */
            operator fun invoke(reader: h6.o_2): Borrower = Borrower(
                reader.a(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
            )
        }
        
        data class Fragments(val aUSLoanAppBorrowerFragment: AUSLoanAppBorrowerFragment) {
            fun marshaller(): h6.n_2 = h6.n_2.invoke {
                it.f(aUSLoanAppBorrowerFragment.marshaller())
            }

            companion object {
                internal val RESPONSE_FIELDS = arrayOf(
                f6.q_2.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: h6.o_2): Fragments = Fragments(
                    reader.k(RESPONSE_FIELDS[0]) { AUSLoanAppBorrowerFragment.invoke(it) }!!
                )
            }
        }
    }
    data class Co_borrower(val __typename: String, val fragments: Fragments) {
        fun marshaller(): h6.n_2 = h6.n_2.invoke {
            it.h(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().a(it)
        }

        companion object {
            internal val RESPONSE_FIELDS = arrayOf(
            f6.q_2.i("__typename", "__typename", null, false, null),
            f6.q_2.i("__typename", "__typename", null, false, null)
            )

            /**
             * Same parsing rules as Borrower; only the enclosing co_borrower field may be null,
             * and once present its contents are required.
             */
            operator fun invoke(reader: h6.o_2): Co_borrower = Co_borrower(
                reader.a(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
            )
        }
        
        data class Fragments(val aUSLoanAppBorrowerFragment: AUSLoanAppBorrowerFragment) {
            fun marshaller(): h6.n_2 = h6.n_2.invoke {
                it.f(aUSLoanAppBorrowerFragment.marshaller())
            }

            companion object {
                internal val RESPONSE_FIELDS = arrayOf(
                f6.q_2.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: h6.o_2): Fragments = Fragments(
                    reader.k(RESPONSE_FIELDS[0]) { AUSLoanAppBorrowerFragment.invoke(it) }!!
                )
            }
        }
    }

    companion object {
        const val DEFAULT_SIZE = 8

        /**
         * The variable name $loanAppGuid here must match the key put into the variables map and
         * the "variableName" entry in Data.RESPONSE_FIELDS; renaming one without the others breaks
         * the binding.
         */
        private val OPERATION_DOCUMENT: String = h6.k_2.a("""
        query getAUSLoanAppBorrowers(${'$'}loanAppGuid: ID!) {
          user_loan_app(guid: ${'$'}loanAppGuid) {
            __typename
            borrower {
              __typename
              ...AUSLoanAppBorrowerFragment
            }
            co_borrower {
              __typename
              ...AUSLoanAppBorrowerFragment
            }
          }
        }
        fragment AUSLoanAppBorrowerFragment on UserLoanAppBorrower {
          __typename
          first_name
          last_name
        }
        """.trimIndent())

        private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
            override fun name(): String = "getAUSLoanAppBorrowers"
        }
    }
}
