package unnamed

import app.hermes.types.CustomScalar

data class AusActiveRequestForLoanQuery(val loanGuid: String) : f6.o_2<AusActiveRequestForLoanQuery.Data, AusActiveRequestForLoanQuery.Data, f6.m_2.c_2> {
    override fun c(): String = operationDocument

    override fun d(data: Data) = data

    /**
     * Derived from loanGuid, so it is kept out of serialization.
     */
    @Transient
    private val variables = object: f6.m_2.c_2() {
        override fun b(): h6.f_2 = object : h6.f_2 {
            override fun a(writer: h6.g_2) {
                // The ID scalar and the name "loanGuid" must match the "$loanGuid: ID!"
                // declaration in the document.
                writer.f("loanGuid", CustomScalar.ID, this@AusActiveRequestForLoanQuery.loanGuid)
            }
        }

        // The key must match the variableName that Data's field arguments refer to.
        override fun c() = mutableMapOf<String, Any?>("loanGuid" to loanGuid)

    }

    override fun f(): f6.m_2.c_2 = variables

    override fun b(): h6.m_2<Data> = object : h6.m_2<Data> {
        override fun a(responseReader: h6.o_2) = Data.map(responseReader)
    }

    /**
     * The operation id is tied to the exact document text below, so it must be regenerated
     * whenever that text changes.
     */
    override fun a() = "508fcb29dc8cebbd60b0c6714eb4c3d5c76df38711736dbd0203dea2ac0b0279"

    override fun e(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: f6.s_2
    ) = h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        private val operationName = object : f6.n_2 {
            override fun name() = "ausActiveRequestForLoan"
        }

        private val operationDocument = h6.k_2.a("""
            |query ausActiveRequestForLoan(${"$"}loanGuid: ID!) {
            |  ausActiveRequestQuery(loanGuid: ${"$"}loanGuid) {
            |    __typename
            |    guid
            |  }
            |}""".trimMargin())
    }

    override fun name() = operationName

    data class AusActiveRequestQuery(
            val __typename: String,
            val guid: String?
    ) {
        fun marshaller(): h6.n_2 = object : h6.n_2 {
            override fun a(writer: h6.p_2) {
                writer.h(fields[0], __typename)
                // The cast is needed because guid is declared as a custom-scalar field.
                writer.i(fields[1] as f6.q_2.d_2, guid)
            }
        }

        companion object {
            /**
             * Readers and marshallers index this array by position, so entries must stay in
             * selection order.
             */
            private val fields = arrayOf(
                    f6.q_2.i("__typename", "__typename", null, false, null),
                    f6.q_2.b("guid", "guid", null, true, CustomScalar.ID, null)
            )

            fun map(reader: h6.o_2) = AusActiveRequestQuery(
                    __typename = reader.a(fields[0])!!,
                    guid = reader.c<String>(fields[1] as f6.q_2.d_2)
            )

        }
    }

    data class Data(
            val ausActiveRequestQuery: AusActiveRequestQuery?
    ): f6.m_2.b_2 {
        override fun a(): h6.n_2 = object : h6.n_2 {
            override fun a(writer: h6.p_2) {
                writer.a(fields[0], ausActiveRequestQuery?.marshaller())
            }
        }

        companion object {
            /**
             * The argument is bound to the loanGuid variable rather than a literal value, so the
             * query reuses whatever the caller supplies.
             */
            private val fields = arrayOf(
                    f6.q_2.h(
                            "ausActiveRequestQuery",
                            "ausActiveRequestQuery",
                            mapOf(
                                    "loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid")
                            ),
                            true,
                            null
                    )
            )

            fun map(reader: h6.o_2) = Data(
                    ausActiveRequestQuery = reader.i(fields[0]) { reader -> AusActiveRequestQuery.map(reader) }
            )
        }
    }
}
