package unnamed

import app.fragments.VoieOrderFragment
import app.hermes.types.BorrowerRole
import app.hermes.types.CustomScalar

class GetVOIEOrdersQuery(
    val loanGuid: f6.j_2<String>,
    val loanAppGuid: f6.j_2<String>,
    val borrowerType: BorrowerRole
) : f6.o_2<GetVOIEOrdersQuery.Data, GetVOIEOrdersQuery.Data, f6.m_2.c_2> {

    companion object {
        /**
         * The document text has to match the fields that Data, VoieOrder and the fragment readers
         * expect.
         */
        private val QUERY_DOCUMENT: String = h6.k_2.a(
            "query getVOIEOrders(\$loanGuid: ID, \$loanAppGuid: ID, \$borrowerType: BorrowerTypeEnum!) {\n" +
                    "  voieOrders(loanGuid: \$loanGuid, userLoanAppGuid: \$loanAppGuid, borrowerType: \$borrowerType) {\n" +
                    "    __typename\n" +
                    "    ...VOIEOrderFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment VOIEOrderFragment on VOIEOrderType {\n" +
                    "  __typename\n" +
                    "  guid\n" +
                    "  loanDocGuid\n" +
                    "  isRefreshing\n" +
                    "  orderType\n" +
                    "  report {\n" +
                    "    __typename\n" +
                    "    ...VOIEReportFragment\n" +
                    "  }\n" +
                    "  reportApproved\n" +
                    "  reportReady\n" +
                    "  reportReadyAt\n" +
                    "  reportRefreshedAt\n" +
                    "  updatedAt\n" +
                    "}\n" +
                    "fragment VOIEReportFragment on VOIEReportType {\n" +
                    "  __typename\n" +
                    "  reportId\n" +
                    "  employers {\n" +
                    "    __typename\n" +
                    "    ...VOIEEmployerFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment VOIEEmployerFragment on VOIEEmployerType {\n" +
                    "  __typename\n" +
                    "  confidence\n" +
                    "  employerName\n" +
                    "  grossMonthlyIncome\n" +
                    "}"
        )

        private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
            override fun name(): String {
                return "getVOIEOrders"
            }
        }
    }


    @Transient
    private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
        override fun b(): h6.f_2 {
            return object : h6.f_2 {
                override fun a(writer: h6.g_2) {
                    // Each optional id is written only when it was set, so an unset id is left out
                    // of the request rather than sent as null.
                    if (loanGuid.b) {
                        writer.f("loanGuid", CustomScalar.ID, loanGuid.a)
                    }

                    if (loanAppGuid.b) {
                        writer.f("loanAppGuid", CustomScalar.ID, loanAppGuid.a)
                    }

                    // The borrower type is required by the query document, so it is always
                    // written, as its raw value.
                    writer.g("borrowerType", borrowerType.rawValue)
                }
            }
        }

        // The map keeps the same skip rule as the writer, so both views list the same variable
        // names.
        override fun c(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            if (loanGuid.b) {
                map["loanGuid"] = loanGuid.a
            }

            if (loanAppGuid.b) {
                map["loanAppGuid"] = loanAppGuid.a
            }

            // Unlike the writer above, this map holds the enum itself rather than its raw value.
            map["borrowerType"] = borrowerType

            return map
        }
    }

    override fun b(): h6.m_2<Data> {
        return object : h6.m_2<Data> {
            override fun a(responseReader: h6.o_2): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    override fun c(): String {
        return QUERY_DOCUMENT
    }

    override fun f(): f6.m_2.c_2 {
        return variables
    }

    override fun name(): f6.n_2 {
        return OPERATION_NAME
    }

    // Persisted query hash
    override fun a(): String {
        return "a3400a69d49cefcdb856ff77f693a703786ee3fce05eac6142544b8a8a175afe"
    }

    override fun toString(): String {
        return "GetVOIEOrdersQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, borrowerType=$borrowerType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is GetVOIEOrdersQuery) {
            if (loanGuid != other.loanGuid) return false
            if (loanAppGuid != other.loanAppGuid) return false
            if (borrowerType != other.borrowerType) return false

            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash mixes the three constructor values with factor 31, in the same order that
        // equals compares them.
        var result = loanGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        result = 31 * result + borrowerType.hashCode()
        return result
    }

    /**
     * The response data is passed through unchanged.
     */
    override fun d(data: Data): Data {
        return data
    }

    override fun e(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: f6.s_2
    ): okio.f_2 {
        return h6.h_2.a(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    data class Data(
        val voieOrders: List<VoieOrder>
    ) : f6.m_2.b_2 {

        companion object {
            private val FIELDS: Array<f6.q_2> = arrayOf(
                f6.q_2.g.g(
                    "voieOrders",
                    "voieOrders",
                    mapOf(
                        "loanGuid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "loanGuid"
                        ),
                        "userLoanAppGuid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "loanAppGuid"
                        ),
                        "borrowerType" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "borrowerType"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * A missing list or any null element throws here, because the field is declared
             * non-null and every element is forced with !!.
             */
            operator fun invoke(reader: h6.o_2): Data {
                return Data(
                    reader.j(FIELDS[0]) { reader ->
                        reader.c { reader ->
                            VoieOrder.invoke(reader)
                        }
                    }!!.map { it!! }
                )
            }
        }

        override fun a(): h6.n_2 {
            return object : h6.n_2 {
                override fun a(writer: h6.p_2) {
                    writer.b(
                        FIELDS[0],
                        voieOrders
                    ) { value, listItemWriter ->
                        value?.forEach { value ->
                            listItemWriter.c(value.marshaller())
                        }
                    }

                }

            }
        }
    }

    data class VoieOrder(
        val __typename: String,
        val fragments: Fragments
    ) {

        companion object {
            /**
             * Both entries read __typename; only the first is used for reading and writing.
             */
            private val FIELDS: Array<f6.q_2> = arrayOf(
                f6.q_2.g.i("__typename", "__typename", null, false, null),
                f6.q_2.g.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: h6.o_2): VoieOrder {
                return VoieOrder(
                    reader.a(FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }

        fun marshaller(): h6.n_2 {
            return object : h6.n_2 {
                override fun a(writer: h6.p_2) {
                    writer.h(FIELDS[0], __typename)
                    // Fragment fields are written into the same object as __typename, not nested
                    // under a key.
                    fragments.marshaller().a(writer)
                }
            }
        }

        data class Fragments(
            val vOIEOrderFragment: VoieOrderFragment
        ) {

            companion object {
                private val FIELDS: Array<f6.q_2> = arrayOf(
                    f6.q_2.g.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: h6.o_2): Fragments {
                    return Fragments(
                        reader.k(FIELDS[0]) { reader ->
                            VoieOrderFragment.invoke(reader)
                        }!!
                    )
                }
            }

            fun marshaller(): h6.n_2 {
                return object : h6.n_2 {
                    override fun a(writer: h6.p_2) {
                        writer.f(vOIEOrderFragment.marshaller())
                    }
                }
            }
        }
    }
}
