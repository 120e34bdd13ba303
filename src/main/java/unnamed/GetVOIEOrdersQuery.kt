/*
 * Defines a GraphQL query that fetches the VOIE orders for a borrower role, scoped by an optional
 * loan GUID and an optional loan application GUID, and maps the answer into typed Kotlin objects.
 * The query object gives the Apollo runtime its minified document, operation name, persisted id
 * and variables, and composeRequestBody turns these into the request body. On a response,
 * responseFieldMapper passes the reader to Data, which reads the voieOrders list and builds each
 * VoieOrder from its __typename plus the VOIEOrderFragment fields. The marshaller methods run the
 * same path in reverse, writing each object back field by field.
 */
package unnamed

import app.fragments.VoieOrderFragment
import app.hermes.types.BorrowerRole
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import apollo.OperationDefaults

/**
 * The two GUIDs are Input wrappers so either can stay undefined and be left out of the request,
 * while borrowerType is plain and required, matching the non-null BorrowerTypeEnum! in the
 * document.
 */
class GetVOIEOrdersQuery(
    val loanGuid: Input<String>,
    val loanAppGuid: Input<String>,
    val borrowerType: BorrowerRole
) : Query<GetVOIEOrdersQuery.Data, GetVOIEOrdersQuery.Data, Operation.Variables>, OperationDefaults<GetVOIEOrdersQuery.Data, GetVOIEOrdersQuery.Data, Operation.Variables> {

    companion object {
        /**
         * The text must carry every fragment the query spreads, so the order, report and employer
         * fragments are all appended, and it is minified once per class because the companion
         * value is shared by every instance.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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

        /**
         * This name matches the operation name inside the document text.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getVOIEOrders"
            }
        }
    }


    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Only defined inputs are written, so an undefined GUID leaves its key out of
                    // the variables JSON entirely.
                    if (loanGuid.defined) {
                        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
                    }

                    if (loanAppGuid.defined) {
                        writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
                    }

                    // Always written, since the document declares this argument non-null, and sent
                    // as the enum's rawValue string.
                    writer.writeString("borrowerType", borrowerType.rawValue)
                }
            }
        }

        // Uses the same key rules as marshaller but stores the BorrowerRole enum itself. For
        // example, loanGuid defined as "abc" with loanAppGuid undefined gives a map with only
        // loanGuid and borrowerType.
        override fun valueMap(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            if (loanGuid.defined) {
                map["loanGuid"] = loanGuid.value
            }

            if (loanAppGuid.defined) {
                map["loanAppGuid"] = loanAppGuid.value
            }

            map["borrowerType"] = borrowerType

            return map
        }
    }

    /**
     * Each call returns a new mapper that only delegates to Data.invoke, so all parsing rules live
     * in the nested classes.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    // Persisted query hash
    override fun operationId(): String {
        return "a3400a69d49cefcdb856ff77f693a703786ee3fce05eac6142544b8a8a175afe"
    }

    override fun toString(): String {
        return "GetVOIEOrdersQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, borrowerType=$borrowerType)"
    }

    /**
     * Compares only the three constructor values; the variables holder is derived from them and is
     * left out.
     */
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

    /**
     * Combines the same three values that equals compares, using the usual multiply-by-31 scheme,
     * so queries that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = loanGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        result = 31 * result + borrowerType.hashCode()
        return result
    }

    /**
     * Data serves as both the raw and the wrapped type, so the data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Builds the body through the library composer from this operation, passing the two flags and
     * the scalar adapters straight through.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    data class Data(
        val voieOrders: List<VoieOrder>
    ) : Operation.Data {

        companion object {
            /**
             * The arguments point back at operation variables by name; the server argument
             * userLoanAppGuid takes its value from the variable loanAppGuid, and the false marks
             * the list as non-optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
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
             * Each list element is read as an object through VoieOrder.invoke. The !! on the list
             * and on each element means a null list or a null entry throws a NullPointerException
             * instead of yielding a partial result.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readList(FIELDS[0]) { reader ->
                        reader.readObject { reader ->
                            VoieOrder.invoke(reader)
                        }
                    }!!.map { it!! }
                )
            }
        }

        /**
         * Writes the list back under the same field, and each order writes itself through its own
         * marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeList(
                        FIELDS[0],
                        voieOrders
                    ) { value, listItemWriter ->
                        value?.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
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
             * Only FIELDS[0] is used for reading and writing, and the __typename it describes is a
             * required string.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The __typename is read first, then Fragments reads the fragment fields from the same
             * reader, because those fields sit in the same response object as __typename.
             */
            operator fun invoke(reader: ResponseReader): VoieOrder {
                return VoieOrder(
                    reader.readString(FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Holds the parsed result of the VOIEOrderFragment spread for one order.
         */
        data class Fragments(
            val vOIEOrderFragment: VoieOrderFragment
        ) {

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! on readFragment means an order whose fragment data cannot be read throws
                 * instead of giving a null fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(FIELDS[0]) { reader ->
                            VoieOrderFragment.map(reader)
                        }!!
                    )
                }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // The fragment's fields go into the same object that VoieOrder.marshaller
                        // has already written __typename into.
                        writer.writeFragment(vOIEOrderFragment.marshaller())
                    }
                }
            }
        }
    }
}
