/*
 * Builds a GraphQL mutation that marks push message records as read, optionally scoped by two ID
 * arguments, and turns the reply into typed objects. Only defined inputs are sent: the same checks
 * feed both the variable writer and the value map. composeRequestBody passes the operation itself
 * to OperationRequestBodyComposer, which pulls the document, id, name and variables from the
 * overrides here. Parsing runs Data.fromResponse, then
 * MarkAllPushMessageRecordsAsRead.fromResponse, then PushMessageRecordService.fromResponse, then
 * Fragments.fromResponse. Each step reads by position from its own RESPONSE_FIELDS array, and the
 * marshallers write the same tree back out in the same order.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.PushMessageRecordMetaData
import java.io.IOException
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Both arguments default to Input.absent(), so a call with no arguments sends no variables at all.
 * A defined Input whose value is null is still handed to the writer and the value map, so "absent"
 * and "defined as null" reach the server differently.
 */
class MarkAllPushMessageRecordsAsReadMutation(
    val loanGuid: Input<String?> = Input.absent(),
    val loanAppGuid: Input<String?> = Input.absent()
) : Mutation<MarkAllPushMessageRecordsAsReadMutation.Data, MarkAllPushMessageRecordsAsReadMutation.Data, Operation.Variables>, OperationDefaults<MarkAllPushMessageRecordsAsReadMutation.Data, MarkAllPushMessageRecordsAsReadMutation.Data, Operation.Variables> {

    /**
     * Marks the field transient for Java serialization. The anonymous object reads loanGuid and
     * loanAppGuid from this instance whenever it is called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter) {
                    // Skipping an undefined Input leaves the argument out of the request instead
                    // of sending null. Both values use CustomScalar.ID so the scalar adapters
                    // handle them as the nullable `ID` type declared in the document.
                    if (loanGuid.defined) {
                        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
                    }
                    if (loanAppGuid.defined) {
                        writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
                    }
                }
            }
        }

        // Mirrors marshaller(): same keys, same defined checks. LinkedHashMap keeps insertion
        // order, loanGuid before loanAppGuid. For example, with only loanAppGuid defined as "x",
        // the map is {loanAppGuid=x}, and with neither defined it is empty.
        override fun valueMap(): Map<String, Any?> {
            val valueMap: MutableMap<String, Any?> = java.util.LinkedHashMap()
            if (loanGuid.defined) {
                valueMap.put("loanGuid", loanGuid.value)
            }
            if (loanAppGuid.defined) {
                valueMap.put("loanAppGuid", loanAppGuid.value)
            }
            return valueMap
        }
    }

    /**
     * The reader given here is positioned at the response root, so mapping starts with the
     * top-level Data fields.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.fromResponse(responseReader)
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * A fixed string. The composer receives it through this operation and uses it together with
     * the autoPersistQueries and withQueryDocument flags when building the body.
     */
    override fun operationId(): String {
        return "aedb32d5c7af81b6335ef89b538121539fcf251acc232a9c193e7f3cdf089859"
    }

    override fun queryDocument(): String {
        return OPERATION_DOCUMENT
    }

    /**
     * All request encoding is delegated. The scalar adapters passed in are what turn the
     * CustomScalar.ID values into wire values.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Data is both the raw and the wrapped type parameter, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Equality depends only on the two Inputs, so two instances built with the same inputs are
     * interchangeable. hashCode combines the same two values to stay consistent with this.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) {
            return true
        }
        if (o !is MarkAllPushMessageRecordsAsReadMutation) {
            return false
        }
        return loanGuid == o.loanGuid && loanAppGuid == o.loanAppGuid
    }

    override fun hashCode(): Int {
        return loanGuid.hashCode() * 31 + loanAppGuid.hashCode()
    }

    override fun toString(): String {
        return "MarkAllPushMessageRecordsAsReadMutation(loanGuid=" + loanGuid + ", loanAppGuid=" + loanAppGuid + ")"
    }

    /**
     * The single field is nullable because its ResponseField is declared optional.
     */
    class Data(val mark_all_push_message_records_as_read: MarkAllPushMessageRecordsAsRead?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When the field is null, the safe call passes a null marshaller, so a null
                    // object is written for that key.
                    writer.writeObject(
                        RESPONSE_FIELDS.get(0),
                        this@Data.mark_all_push_message_records_as_read?.marshaller()
                    )
                }
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is Data) {
                return false
            }
            return mark_all_push_message_records_as_read == o.mark_all_push_message_records_as_read
        }

        override fun hashCode(): Int {
            return mark_all_push_message_records_as_read?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(mark_all_push_message_records_as_read=" + mark_all_push_message_records_as_read + ")"
        }

        companion object {
            /**
             * Each argument is a variable reference by name, so the actual values come from
             * variables() at request time rather than being fixed in the field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "mark_all_push_message_records_as_read",
                    "mark_all_push_message_records_as_read",
                    mapOf(
                        "loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),
                        "loanAppGuid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid")
                    ),
                    true,
                    null
                )
            )

            /**
             * Unlike the nested parsers, there is no !! here: a null object in the response yields
             * Data with a null field.
             */
            fun fromResponse(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<MarkAllPushMessageRecordsAsRead>(RESPONSE_FIELDS.get(0)) { reader ->
                        MarkAllPushMessageRecordsAsRead.fromResponse(reader)
                    }
                )
            }
        }
    }

    /**
     * All three fields are non-null, and fromResponse enforces this while parsing.
     */
    class MarkAllPushMessageRecordsAsRead(
        val __typename: String,
        val updated_push_message_record_ids: List<String>,
        val push_message_record_service: PushMessageRecordService
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS.get(0), this@MarkAllPushMessageRecordsAsRead.__typename)
                    // Each id is written back as CustomScalar.ID so it round-trips through the
                    // same adapter used when reading. A null list writes no items.
                    writer.writeList(
                        RESPONSE_FIELDS.get(1),
                        this@MarkAllPushMessageRecordsAsRead.updated_push_message_record_ids
                    ) { list, listItemWriter ->
                        list?.forEach { id ->
                            listItemWriter.writeCustom(CustomScalar.ID, id)
                        }
                    }
                    writer.writeObject(
                        RESPONSE_FIELDS.get(2),
                        this@MarkAllPushMessageRecordsAsRead.push_message_record_service.marshaller()
                    )
                }
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is MarkAllPushMessageRecordsAsRead) {
                return false
            }
            return (__typename == o.__typename
                    && updated_push_message_record_ids == o.updated_push_message_record_ids
                    && push_message_record_service == o.push_message_record_service)
        }

        override fun hashCode(): Int {
            return (__typename.hashCode() * 31 + updated_push_message_record_ids.hashCode()) * 31 +
                    push_message_record_service.hashCode()
        }

        override fun toString(): String {
            return ("Mark_all_push_message_records_as_read(__typename=" + __typename
                    + ", updated_push_message_record_ids=" + updated_push_message_record_ids
                    + ", push_message_record_service=" + push_message_record_service + ")")
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList(
                    "updated_push_message_record_ids",
                    "updated_push_message_record_ids",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject("push_message_record_service", "push_message_record_service", null, false, null)
            )

            /**
             * Reads fields in RESPONSE_FIELDS order. Each !! throws NullPointerException when the
             * server sends null for that field. The map { it!! } does the same for any null
             * element of the ID list. For example, ["a", null] fails on the second item.
             */
            fun fromResponse(reader: ResponseReader): MarkAllPushMessageRecordsAsRead {
                val __typename: String = reader.readString(RESPONSE_FIELDS.get(0))!!
                val updated_push_message_record_ids: List<String> =
                    reader.readList<String>(RESPONSE_FIELDS.get(1)) { reader ->
                        reader.readCustomType<String>(CustomScalar.ID)
                    }!!.map { it!! }
                val push_message_record_service: PushMessageRecordService =
                    reader.readObject<PushMessageRecordService>(RESPONSE_FIELDS.get(2)) { reader ->
                        PushMessageRecordService.fromResponse(reader)
                    }!!
                return MarkAllPushMessageRecordsAsRead(
                    __typename,
                    updated_push_message_record_ids,
                    push_message_record_service
                )
            }
        }
    }

    /**
     * Holds the object's __typename plus the data read through the PushMessageRecordMetaData
     * fragment.
     */
    class PushMessageRecordService(val __typename: String, val fragments: Fragments) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS.get(0), this@PushMessageRecordService.__typename)
                    // The fragment marshals into the same writer, so its fields appear beside
                    // __typename at the same level, not nested under a separate key.
                    this@PushMessageRecordService.fragments.marshaller().marshal(writer)
                }
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is PushMessageRecordService) {
                return false
            }
            return (__typename == o.__typename
                    && fragments == o.fragments)
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun toString(): String {
            return "Push_message_record_service(__typename=" + __typename + ", fragments=" + fragments + ")"
        }

        /**
         * Wraps the one fragment spread on this selection. Equality and hash delegate to the
         * fragment value.
         */
        class Fragments(val pushMessageRecordMetaData: PushMessageRecordMetaData) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(this@Fragments.pushMessageRecordMetaData.marshaller())
                    }
                }
            }

            override fun equals(o: Any?): Boolean {
                if (o === this) {
                    return true
                }
                if (o !is Fragments) {
                    return false
                }
                return pushMessageRecordMetaData == o.pushMessageRecordMetaData
            }

            override fun hashCode(): Int {
                return pushMessageRecordMetaData.hashCode()
            }

            override fun toString(): String {
                return "Fragments(pushMessageRecordMetaData=" + pushMessageRecordMetaData + ")"
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment takes the reader for the same object and builds the fragment with
                 * PushMessageRecordMetaData.invoke. The !! throws if the read yields null.
                 */
                fun fromResponse(reader: ResponseReader): Fragments {
                    val pushMessageRecordMetaData: PushMessageRecordMetaData =
                        reader.readFragment<PushMessageRecordMetaData>(RESPONSE_FIELDS.get(0)) { reader ->
                            PushMessageRecordMetaData.invoke(reader)
                        }!!
                    return Fragments(pushMessageRecordMetaData)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first from index 0, and then Fragments.fromResponse reads from
             * this same reader. This lets the fragment pick up its own fields from the same JSON
             * object.
             */
            fun fromResponse(reader: ResponseReader): PushMessageRecordService {
                val __typename: String = reader.readString(RESPONSE_FIELDS.get(0))!!
                return PushMessageRecordService(
                    __typename,
                    Fragments.fromResponse(reader)
                )
            }
        }
    }

    companion object {
        /**
         * Minified once, when the companion is initialized. It must match the field names and
         * argument names used in the RESPONSE_FIELDS arrays above, since parsing looks fields up
         * by those names.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
            ("mutation MarkAllPushMessageRecordsAsRead(\$loanGuid: ID, \$loanAppGuid: ID) {\n"
                    + "  mark_all_push_message_records_as_read(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) {\n"
                    + "    __typename\n"
                    + "    updated_push_message_record_ids\n"
                    + "    push_message_record_service {\n"
                    + "      __typename\n"
                    + "      ...PushMessageRecordMetaData\n"
                    + "    }\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment PushMessageRecordMetaData on PushMessageRecordService {\n"
                    + "  __typename\n"
                    + "  unread_count\n"
                    + "  total_count\n"
                    + "  subtitle\n"
                    + "}")
        )
        /**
         * Returns the same name as the `mutation` declaration in OPERATION_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "MarkAllPushMessageRecordsAsRead"
            }
        }
    }
}
