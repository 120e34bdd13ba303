/*
 * Defines a parameterless Apollo query that asks for the most recent sync request and parses the
 * reply into typed Kotlin objects. The operation methods give Apollo a fixed id, a name and a
 * minified document, and they declare empty variables. responseFieldMapper supplies
 * HermesSyncStatusMapper, which calls Data.invoke. Data reads its one nullable object through
 * RequestQueryReader into HermesSyncRequestQuery.invoke. That method reads __typename and then
 * builds Fragments from the same reader, which passes the fragment fields to
 * HermesSyncFragmentReader. Each marshaller writes the same tree back out in the same order.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.HermesSyncFragment
import okio.ByteString
import apollo.OperationDefaults

class HermesSyncStatusQuery() : Query<HermesSyncStatusQuery.Data,
        HermesSyncStatusQuery.Data, Operation.Variables>, OperationDefaults<HermesSyncStatusQuery.Data,
        HermesSyncStatusQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        HermesSyncStatusMapper()

    /**
     * Data is returned unchanged, so the wrapped data type and the raw data type are the same
     * class.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Builds the request body in the library composer from this operation and the caller's flags.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString =
        OperationRequestBodyComposer.compose(this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters)

    /**
     * Response data: the most recent sync request, if any.
     */
    data class Data(
        val hermesSyncRequestQuery: HermesSyncRequestQuery?,
    ) : Operation.Data {
        // A null hermesSyncRequestQuery is written as a null object under the same field that
        // Data.invoke reads from.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0],
                hermesSyncRequestQuery?.marshaller())
        }

        companion object {
            /**
             * The argument value is the string "true", which matches the literal
             * mostRecentRequest: true in QUERY_DOCUMENT. The fourth argument, true, marks the
             * field optional, and this is why Data allows null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("hermesSyncRequestQuery",
                    "hermesSyncRequestQuery",
                    mapOf("mostRecentRequest" to "true"),
                    true,
                    null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Yields null when the response holds null for the field; otherwise
                // RequestQueryReader parses the nested object.
                val hermesSyncRequestQuery = reader.readObject(RESPONSE_FIELDS[0], RequestQueryReader)

                return Data(
                    hermesSyncRequestQuery = hermesSyncRequestQuery
                )
            }
        }
    }

    data class HermesSyncRequestQuery(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * __typename and the fragment fields go into one writer, so the fragment's fields sit flat
         * beside __typename instead of being nested.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Fragment data of the HermesSyncRequestQuery type
         */
        data class Fragments(
            val hermesSyncFragment: HermesSyncFragment,
        ) {
            /**
             * Writes the fragment's own marshaller output into the enclosing object's writer.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(hermesSyncFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename",
                        "__typename",
                        null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws NullPointerException if readFragment yields null, so an object
                    // without the fragment fails parsing instead of producing a partial value.
                    return Fragments(
                        hermesSyncFragment = reader.readFragment(RESPONSE_FIELDS[0],
                            HermesSyncFragmentReader)!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null),
                ResponseField.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null)
            )

            operator fun invoke(reader: ResponseReader): HermesSyncRequestQuery {
                // __typename is declared non-optional, and the !! makes a missing value throw at
                // parse time.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader, so its fields come from the object level
                // that holds __typename and not from a child object.
                val fragments = Fragments(reader)
                return HermesSyncRequestQuery(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String =
            "9988684ada0a985b863f424011eaf15612b2cd32f9abffe5e1ce817c5e50ad1c"

        /**
         * trimMargin strips the leading "|" margins before minifying, and the result is built once
         * when the companion object is initialized.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
      |query hermesSyncStatus {
      |  hermesSyncRequestQuery(mostRecentRequest: true) {
      |    __typename
      |    ... HermesSyncFragment
      |  }
      |}
      |fragment HermesSyncFragment on HermesSyncRequest {
      |  __typename
      |  state
      |  createdAt
      |  updatedAt
      |}
    """.trimMargin()
        )

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "hermesSyncStatus"
        }
    }
}
