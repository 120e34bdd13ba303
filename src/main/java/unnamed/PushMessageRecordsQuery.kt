/*
 * Builds an Apollo GraphQL query for the current user's push message record service and maps its
 * response into nested data classes. The three arguments are Input wrappers, and only defined ones
 * reach the variables map and the marshaller, so an absent argument is left out of the request
 * rather than sent as null. Parsing runs from ResponseMapper to Data, then User, then
 * Push_message_record_service, whose Fragments reads both fragment types from the same reader.
 * Each marshaller writes its fields back in the same order they are read.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.PushMessageRecordList
import app.fragments.PushMessageRecordMetaData
import java.io.IOException
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Every argument defaults to Input.absent(), so PushMessageRecordsQuery() sends no variables;
 * cursor feeds the records page's after argument inside the PushMessageRecordList fragment.
 */
data class PushMessageRecordsQuery(
        val cursor: Input<String?> = Input.absent(),
        val loanGuid: Input<String?> = Input.absent(),
        val loanAppGuid: Input<String?> = Input.absent()
) : Query<PushMessageRecordsQuery.Data, PushMessageRecordsQuery.Data, Operation.Variables>, OperationDefaults<PushMessageRecordsQuery.Data, PushMessageRecordsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@PushMessageRecordsQuery)
        // Drops undefined inputs, then unwraps the rest. Example: only loanGuid set to "abc" gives
        // {"loanGuid": "abc"}, while an input defined as null still appears with a null value.
        override fun valueMap(): Map<String, Any?> = mapOf(
                "cursor" to cursor,
                "loanGuid" to loanGuid,
                "loanAppGuid" to loanAppGuid
        ).filterValues { it.defined }.mapValues { (_, input) -> input.value }
    }

    /**
     * Returned unchanged on each call and not derived from QUERY_DOCUMENT, so editing the document
     * leaves this value as it is.
     */
    override fun operationId(): String = "5cad9783e863fdd3165091871e74db0d62a47fe9ab01b8ae1d256a594a217bfe"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type, so no conversion happens.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * A new stateless mapper is returned on each call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Passes this operation and the caller's flags straight to OperationRequestBodyComposer.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
            val user: User?
    ) : Operation.Data {
        // When user is null, a null marshaller is written for the field.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(FIELDS[0], user?.marshaller())
        }

        companion object {
            /**
             * The true flag marks user as optional, so a response with "user": null yields
             * Data(user = null).
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("user", "user", null, true, null)
            )

            /**
             * This invoke operator lets callers write Data(reader) to parse a response.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    user = readObject(FIELDS[0]) { reader -> User(reader) }
                )
            }
        }
    }

    data class User(
            val __typename: String,
            val push_message_record_service: Push_message_record_service
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeObject(FIELDS[1], push_message_record_service.marshaller())
        }

        companion object {
            /**
             * The service field's arguments point at the loanGuid and loanAppGuid variables.
             * Cursor is not listed here because only the fragment's records field uses it.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("push_message_record_service", "push_message_record_service", mapOf(
                        "loanGuid" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "loanGuid"
                        ),
                        "loanAppGuid" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "loanAppGuid"
                        )
                ), false, null)
            )

            /**
             * Both fields are marked non-optional, and the !! operators throw NullPointerException
             * if either is missing from the response.
             */
            operator fun invoke(reader: ResponseReader): User = reader.run {
                User(
                    __typename = readString(FIELDS[0])!!,
                    push_message_record_service = readObject(FIELDS[1]) { reader -> Push_message_record_service(reader) }!!
                )
            }
        }
    }

    data class Push_message_record_service(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            // Fragment fields are written onto the same writer after __typename, because they sit
            // at the same level as the service object.
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments reads from this same reader, not from a nested object, matching how the
             * fragments are spread into the selection.
             */
            operator fun invoke(reader: ResponseReader): Push_message_record_service = reader.run {
                Push_message_record_service(
                    __typename = readString(FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }

        data class Fragments(
                val pushMessageRecordList: PushMessageRecordList,
                val pushMessageRecordMetaData: PushMessageRecordMetaData
        ) {
            /**
             * Writes the list fragment, then the metadata fragment, in the order they are read.
             */
            fun marshaller() = ResponseFieldMarshaller {
                it.writeFragment(pushMessageRecordList.marshaller())
                it.writeFragment(pushMessageRecordMetaData.marshaller())
            }

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * If readFragment returns null for either fragment, the !! operator throws
                 * NullPointerException, so both are required.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        pushMessageRecordList = readFragment(FIELDS[0]) { reader -> PushMessageRecordList.fromReader(reader) }!!,
                        pushMessageRecordMetaData = readFragment(FIELDS[1]) { reader -> PushMessageRecordMetaData(reader) }!!
                    )
                }
            }
        }
    }

    /**
     * Entry point for response parsing; it is returned by responseFieldMapper().
     */
    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = Data(reader)
    }

    // Writes only the variables that were explicitly set
    class VariablesMarshaller(private val query: PushMessageRecordsQuery) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // The defined check separates absent from explicit null; a defined null is still
            // written.
            if(query.cursor.defined) {
                writer.writeString("cursor", query.cursor.value)
            }

            if(query.loanGuid.defined) {
                // Both IDs go out as the ID custom scalar, so the scalar type adapters decide
                // their encoding, while cursor is written as a plain string.
                writer.writeCustom("loanGuid", CustomScalar.ID, (query.loanGuid).value)
            }

            if(query.loanAppGuid.defined) {
                writer.writeCustom("loanAppGuid", CustomScalar.ID, (query.loanAppGuid).value)
            }
        }
    }

    companion object {
        /**
         * Minified once, when the companion object is initialised. The records field asks for 50
         * nodes ordered by created_at DESC after $cursor. Its pageInfo returns hasNextPage and
         * endCursor, and endCursor is the value the after argument takes to fetch the following
         * page.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query PushMessageRecords(\$cursor: String, \$loanGuid: ID, \$loanAppGuid: ID) {\n  user {\n    __typename\n    push_message_record_service(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) {\n      __typename\n      ...PushMessageRecordList\n      ...PushMessageRecordMetaData\n    }\n  }\n}\nfragment PushMessageRecordList on PushMessageRecordService {\n  __typename\n  records(first: 50, after: \$cursor, order: \"created_at DESC\") {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfoDetails\n    }\n    nodes {\n      __typename\n      ...PushMessageRecordDetails\n    }\n  }\n}\nfragment PushMessageRecordMetaData on PushMessageRecordService {\n  __typename\n  unread_count\n  total_count\n  subtitle\n}\nfragment PageInfoDetails on PageInfo {\n  __typename\n  hasNextPage\n  endCursor\n}\nfragment PushMessageRecordDetails on PushMessageRecord {\n  __typename\n  id\n  effective_title\n  message\n  action_type\n  detail\n  marked_as_read\n  created_at\n  from_user {\n    __typename\n    name\n    email\n  }\n  loanGuid\n  loanAppGuid\n  contextTitle\n}")
        private val OPERATION_NAME = object : OperationName {
            // The name matches the one declared in QUERY_DOCUMENT, "query PushMessageRecords".
            override fun name(): String = "PushMessageRecords"
        }
    }
}
