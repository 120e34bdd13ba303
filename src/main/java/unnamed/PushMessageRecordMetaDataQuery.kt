package unnamed

import app.fragments.PushMessageRecordMetaData
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import apollo.OperationDefaults

data class PushMessageRecordMetaDataQuery(
    val loanGuid: Input<String> = Input.absent(),
    val loanAppGuid: Input<String> = Input.absent()
) : Query<PushMessageRecordMetaDataQuery.Data, PushMessageRecordMetaDataQuery.Data, Operation.Variables>, OperationDefaults<PushMessageRecordMetaDataQuery.Data, PushMessageRecordMetaDataQuery.Data, Operation.Variables> {

    companion object {
        /**
         * Sent when the server needs the full text; field names and the fragment must stay in step
         * with the RESPONSE_FIELDS arrays below.
         */
        private val QUERY_DOCUMENT: String =
            QueryDocumentMinifier
                .minify("query PushMessageRecordMetaData(\$loanGuid: ID, \$loanAppGuid: ID) " +
                "{\n  user {\n    __typename\n    push_message_record_service(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) {" +
                "\n      __typename\n      ...PushMessageRecordMetaData\n    }" +
                "\n  }\n}\nfragment PushMessageRecordMetaData on PushMessageRecordService " +
                "{\n  __typename\n  unread_count\n  total_count\n  subtitle\n}")

        private val OPERATION_NAME = object : OperationName {
            override fun name() = "PushMessageRecordMetaData"
        }
    }

    /**
     * Kept out of serialization of this data class; it is rebuilt from loanGuid and loanAppGuid,
     * which remain the source of truth.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Only defined inputs are written, so an absent value is omitted from the request, while a
        // defined null is sent as an explicit null.
        override fun marshaller() = InputFieldMarshaller.invoke { writer ->

            if (loanGuid.defined) { writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value) }
            if (loanAppGuid.defined) { writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value) }

        }

        // Mirrors marshaller: keys appear only for defined inputs, in insertion order, so cache
        // keys differ between absent and explicit null.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>()
                .apply { if (loanGuid.defined) { this["loanGuid"] = loanGuid.value }
                    if (loanAppGuid.defined) { this["loanAppGuid"] = loanAppGuid.value } }
    }

    override fun variables(): Operation.Variables = variables
    override fun name() = OPERATION_NAME
    /**
     * Hash identifying this exact query text for persisted queries; it must change whenever
     * QUERY_DOCUMENT changes.
     */
    override fun operationId() = "a1b5cf3fc56cfce7f1ceb10a3417b9705a62d4bf89ca7cf90de8b559849f9f4b"
    override fun queryDocument() = QUERY_DOCUMENT
    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters) =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Entry point for turning a server response into Data; nested objects are parsed top down from
     * here.
     */
    override fun responseFieldMapper() = ResponseFieldMapper.invoke { responseReader -> Data.parse(responseReader) }

    data class Data(val user: User?) : Operation.Data {

        override fun marshaller() = ResponseFieldMarshaller.invoke { writer -> writer.writeObject(RESPONSE_FIELDS[0], user?.marshaller()) }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("user", "user", null, true, null)
            )

            /**
             * user is nullable, so a null user object gives Data(null) rather than an error.
             */
            fun parse(reader: ResponseReader) = Data(reader.readObject(RESPONSE_FIELDS[0]) { User.parse(it) })
        }
    }

    data class Push_message_record_service(val __typename: String, val fragments: Fragments) {

        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Push_message_record_service.__typename)
            this@Push_message_record_service.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The __typename read here and the one inside Fragments.parse use the same reader, so
             * the fragment is parsed from the same object rather than a nested field; reading it
             * twice is expected.
             */
            fun parse(reader: ResponseReader) = Push_message_record_service(reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments.parse(reader)
            )
        }

        data class Fragments(val pushMessageRecordMetaData: PushMessageRecordMetaData) {

            fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.pushMessageRecordMetaData.marshaller()) }

            companion object {
                private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment is required: if readFragment yields null (for example an unexpected
                 * __typename), the !! throws and parsing of the whole response fails.
                 */
                fun parse(reader: ResponseReader) = Fragments(pushMessageRecordMetaData =
                reader.readFragment(RESPONSE_FIELDS[0]) { PushMessageRecordMetaData.invoke(it) }!!)
            }
        }
    }

    data class User(val __typename: String, val push_message_record_service: Push_message_record_service) {

        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@User.push_message_record_service.marshaller())
        }

        companion object {
            /**
             * The argument map tells the reader and the cache key builder to take loanGuid and
             * loanAppGuid from the operation variables; the names must match those in
             * QUERY_DOCUMENT and in variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("push_message_record_service", "push_message_record_service",
                    mapOf<String, Any>(
                        Pair("loanGuid", mapOf(Pair("kind", "Variable"), Pair("variableName", "loanGuid"))),
                        Pair("loanAppGuid", mapOf(Pair("kind", "Variable"), Pair("variableName", "loanAppGuid")))
                    ), false, null))

            /**
             * Both __typename and push_message_record_service are declared non-null (false in the
             * field definition), so a missing value throws here instead of producing a partial
             * User.
             */
            fun parse(reader: ResponseReader)  = User(reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { Push_message_record_service.parse(it) }!!)
        }
    }
}
