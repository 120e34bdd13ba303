/*
 * Defines the createOrUpdateChannelRead GraphQL mutation as an Apollo operation. It sends one
 * channel_guid ID variable and decodes a reply three objects deep: Data, then
 * CreateOrUpdateChannelRead, then ChannelRead with an optional updatedAt Date. The client builds
 * the request from variables(), queryDocument(), operationId() and name() through
 * composeRequestBody. It decodes through responseFieldMapper, whose reader flows down through each
 * nested companion invoke, and each marshaller writes the same fields in the same order to send a
 * decoded value back out. Every nested class lists its fields in a companion RESPONSE_FIELDS array
 * that reading and writing index by position, so reordering an array shifts every index that uses
 * it.
 */
package unnamed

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
import okio.ByteString
import app.hermes.types.CustomScalar
import java.util.Date
import apollo.OperationDefaults

/**
 * createOrUpdateChannelRead
 * =================================
 * mutation createOrUpdateChannelRead($channel_guid: ID!) {
 *   createOrUpdateChannelRead(channelGuid: $channel_guid) {
 *     __typename
 *     channelRead {
 *       __typename
 *       updatedAt
 *     }
 *   }
 * }
 * =================================
 * CreateOrUpdateChannelReadMutation
 */
class CreateOrUpdateChannelReadMutation(
    val channel_guid: String
) : Mutation<CreateOrUpdateChannelReadMutation.Data, CreateOrUpdateChannelReadMutation.Data, Operation.Variables>, OperationDefaults<CreateOrUpdateChannelReadMutation.Data, CreateOrUpdateChannelReadMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The name "channel_guid" must match $channel_guid in QUERY_DOCUMENT and the
                    // variableName in Data.RESPONSE_FIELDS, even though the server argument itself
                    // is channelGuid.
                    writer.writeCustom("channel_guid", CustomScalar.ID, channel_guid)
                }
            }
        }

        override fun valueMap(): MutableMap<String, Any?> {
            // A fresh map per call, keyed by the same variable name the marshaller writes.
            var result = mutableMapOf<String, Any?>()
            result["channel_guid"] = channel_guid
            return result
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Decoding starts here; Data.invoke reads the single top-level field from the reader.
        return ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT;

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The library composer builds the body; the flags choose whether it includes the operation
        // id and the document text.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Raw and wrapped results share the Data type, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }
    override fun operationId(): String = OPERATION_ID;
    override fun name(): OperationName = OPERATION_NAME;

    /**
     * Equality uses only channel_guid, so two mutations for the same channel compare equal and
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrUpdateChannelReadMutation) return false
        return channel_guid == other.channel_guid
    }

    override fun hashCode(): Int {
        return channel_guid.hashCode()
    }

    override fun toString(): String = "CreateOrUpdateChannelReadMutation(channel_guid=$channel_guid)"


    /**
     * createOrUpdateChannelRead is null when the server sends null, as its optional flag in
     * RESPONSE_FIELDS allows.
     */
    class Data(
        val createOrUpdateChannelRead: CreateOrUpdateChannelRead?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The safe call passes a null marshaller for a null payload instead of
                    // throwing.
                    writer.writeObject(CreateOrUpdateChannelReadMutation.Data.RESPONSE_FIELDS[0], createOrUpdateChannelRead?.marshaller())
                }
            }
        }

        /**
         * A null payload hashes to 0, matching equals, where two null payloads count as equal.
         */
        override fun hashCode(): Int = createOrUpdateChannelRead?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateOrUpdateChannelReadMutation.Data) return false

            if (createOrUpdateChannelRead != other.createOrUpdateChannelRead) return false

            return true
        }

        override fun toString(): String =
            "Data(createOrUpdateChannelRead=${createOrUpdateChannelRead})"

        companion object {
            /**
             * Maps the server argument channelGuid to the channel_guid variable; true marks the
             * object as nullable.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "createOrUpdateChannelRead",
                    "createOrUpdateChannelRead",
                    mapOf(
                        "channelGuid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "channel_guid"
                        )
                    ),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Calling CreateOrUpdateChannelRead with a reader resolves to its companion
                // invoke, because the constructor takes two values. readObject runs the lambda
                // only for a non-null object.
                return Data(
                    reader.readObject<CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead>(
                        CreateOrUpdateChannelReadMutation.Data.RESPONSE_FIELDS[0]
                    ) { reader ->
                        CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead(reader)
                    }
                )
            }
        }
    }

    /**
     * Payload of the mutation; __typename is required, while channelRead may be null.
     */
    class CreateOrUpdateChannelRead(
        val __typename: String,
        val channelRead: ChannelRead?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead.RESPONSE_FIELDS[0], __typename)
                    // Written in RESPONSE_FIELDS order: __typename at 0, then channelRead at 1,
                    // with a null channelRead passing a null marshaller.
                    writer.writeObject(CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead.RESPONSE_FIELDS[1], channelRead?.marshaller())
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead) return false

            if (__typename != other.__typename) return false
            if (channelRead != other.channelRead) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // A null channelRead adds 0, so a payload with __typename "A" (hash 65) and no
            // channelRead hashes to 31*65 = 2015.
            result = 31 * result + (channelRead?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CreateOrUpdateChannelRead(__typename=${__typename}, channelRead=${channelRead})"
        }

        companion object {
            /**
             * __typename is non-null (false) and channelRead is nullable (true); invoke and
             * marshaller rely on these positions.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("channelRead", "channelRead", null, true, null)
            )

            operator fun invoke(reader: ResponseReader):
                    CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead {
                // Arguments are evaluated left to right, so __typename is read before channelRead;
                // !! throws NullPointerException if __typename is absent or null.
                return CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead(
                    reader.readString(CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead.RESPONSE_FIELDS[0])!!,
                    reader.readObject<CreateOrUpdateChannelReadMutation.ChannelRead>(CreateOrUpdateChannelRead.RESPONSE_FIELDS[1]) { reader ->
                        CreateOrUpdateChannelReadMutation.ChannelRead(reader)
                    })
            }
        }

    }

    /**
     * Innermost object; updatedAt is a Date produced through the ISO8601DATETIME custom scalar and
     * may be null.
     */
    class ChannelRead(
        val __typename: String,
        val updatedAt: Date?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(
                        CreateOrUpdateChannelReadMutation.ChannelRead.RESPONSE_FIELDS[0],
                        __typename
                    )
                    // The array is typed as plain ResponseField, so the cast is needed to reach
                    // writeCustom; it throws ClassCastException if index 1 stops being a
                    // custom-type field.
                    writer.writeCustom(
                        CreateOrUpdateChannelReadMutation.ChannelRead.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                        updatedAt
                    )
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateOrUpdateChannelReadMutation.ChannelRead) return false

            if (__typename != other.__typename) return false
            if (updatedAt != other.updatedAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // A missing updatedAt adds 0 to the combined hash, just as a null channelRead does one
            // level up.
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ChannelRead(__typename=${__typename}, updatedAt=${updatedAt})"
        }

        companion object {
            /**
             * forCustomType binds updatedAt to CustomScalar.ISO8601DATETIME, so the client needs a
             * scalar adapter for that type to turn the server value into a Date.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomScalar.ISO8601DATETIME, null)
            )

            operator fun invoke(reader: ResponseReader): CreateOrUpdateChannelReadMutation.ChannelRead {
                // !! rejects a null __typename with NullPointerException. The cast mirrors the one
                // in marshaller, and readCustomType depends on the registered adapter to produce
                // the Date.
                return CreateOrUpdateChannelReadMutation.ChannelRead(
                    reader.readString(CreateOrUpdateChannelReadMutation.ChannelRead.RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<Date>(CreateOrUpdateChannelReadMutation.ChannelRead.RESPONSE_FIELDS[1]
                            as ResponseField.CustomTypeField))
            }
        }

    }

    companion object {
        /**
         * Fixed identifier string returned by operationId().
         */
        const val OPERATION_ID: String =
            "86181cecc98606811eac17fd366679fd5e56e7991d96f1215eb54c210a4253e8"
        /**
         * \$ keeps Kotlin from treating $channel_guid as a template; minify collapses the layout
         * whitespace before the text is used.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation createOrUpdateChannelRead(\$channel_guid: ID!) {\n  createOrUpdateChannelRead(channelGuid: \$channel_guid) {\n    __typename\n    channelRead {\n      __typename\n      updatedAt\n    }\n  }\n}"
        )
        /**
         * Returned by name(); matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "createOrUpdateChannelRead"
            }
        }
    }

}
