/*
 * Defines a GraphQL query, for the Apollo runtime, that fetches the active request for one loan by
 * its loanGuid and reads back its __typename and guid. The query object hands the runtime the
 * minified document, a variables writer and a response mapper. Responses flow through Data.map,
 * which reads the nullable nested object through AusActiveRequestQuery.map. The marshallers write
 * a parsed Data back out through the same fields arrays, so the array order and the indexes used
 * with it must stay in step.
 */
package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import apollo.OperationDefaults

/**
 * loanGuid is the only input, and as a data class two queries with the same loanGuid compare
 * equal.
 */
data class AusActiveRequestForLoanQuery(val loanGuid: String) : Query<AusActiveRequestForLoanQuery.Data, AusActiveRequestForLoanQuery.Data, Operation.Variables>, OperationDefaults<AusActiveRequestForLoanQuery.Data, AusActiveRequestForLoanQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = operationDocument

    override fun wrapData(data: Data?) = data

    @Transient
    private val variables = object: Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Written as the ID custom scalar, matching the ID! type declared for $loanGuid in
                // the document.
                writer.writeCustom("loanGuid", CustomScalar.ID, this@AusActiveRequestForLoanQuery.loanGuid)
            }
        }

        // Uses the same single key as the marshaller above, so both views of the variables agree.
        override fun valueMap() = mutableMapOf<String, Any?>("loanGuid" to loanGuid)

    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.map(responseReader)
    }

    override fun operationId() = "508fcb29dc8cebbd60b0c6714eb4c3d5c76df38711736dbd0203dea2ac0b0279"

    /**
     * Delegates to the library composer, and the two flags decide what goes into the request body.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ) = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        private val operationName = object : OperationName {
            override fun name() = "ausActiveRequestForLoan"
        }

        // ${"$"} yields a literal dollar sign, since a bare $ would start a Kotlin string
        // template. trimMargin strips the leading | markers before minifying.
        private val operationDocument = QueryDocumentMinifier.minify("""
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
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields[0], __typename)
                // The cast is needed because fields is typed as plain ResponseField; index 1 must
                // stay the guid entry.
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, guid)
            }
        }

        companion object {
            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null)
            )

            /**
             * A null __typename fails the !! assertion with a NullPointerException, while guid is
             * declared nullable and may be null.
             */
            fun map(reader: ResponseReader) = AusActiveRequestQuery(
                    __typename = reader.readString(fields[0])!!,
                    guid = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)
            )

        }
    }

    data class Data(
            val ausActiveRequestQuery: AusActiveRequestQuery?
    ): Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // When ausActiveRequestQuery is null, a null marshaller is passed and the field is
                // written as null.
                writer.writeObject(fields[0], ausActiveRequestQuery?.marshaller())
            }
        }

        companion object {
            private val fields = arrayOf(
                    ResponseField.forObject(
                            "ausActiveRequestQuery",
                            "ausActiveRequestQuery",
                            mapOf(
                                    "loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid")
                            ),
                            true,
                            null
                    )
            )

            /**
             * The lambda builds the nested object from the reader passed to it, and the result is
             * stored in the nullable ausActiveRequestQuery.
             */
            fun map(reader: ResponseReader) = Data(
                    ausActiveRequestQuery = reader.readObject(fields[0]) { reader -> AusActiveRequestQuery.map(reader) }
            )
        }
    }
}
