package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import apollo.OperationDefaults

/**
 * One GraphQL operation: the profile's activation codes plus a lookup of a single activation code
 * by the optional "code" variable. Equality and hashing depend only on that input.
 */
class ShareFlowSacSearchQuery(val code: Input<String> = Input.absent()) :
    Query<ShareFlowSacSearchQuery.Data, ShareFlowSacSearchQuery.Data, Operation.Variables>, OperationDefaults<ShareFlowSacSearchQuery.Data, ShareFlowSacSearchQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // Only a present input is sent. An absent code leaves the key out entirely, which the
            // server can treat differently from an explicit null.
            if (code.defined) {
                result["code"] = code.value
            }
            return result
        }

        // Must write the same keys as c(), or the variables map and the serialized request would
        // disagree.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                if (code.defined) {
                    writer.writeString("code", code.value)
                }
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)


    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    /**
     * Fixed operation identifier sent in place of the document when queries are persisted. It must
     * change whenever QUERY_DOCUMENT changes.
     */
    override fun operationId(): String = "cb33c5645d4e42e1d0453830b45b4f245497b58e62978bde0a846858967e350e"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareFlowSacSearchQuery) return false

        return this.code == other.code
    }

    override fun hashCode(): Int = this.code.hashCode()

    override fun toString(): String = "ShareFlowSacSearchQuery(code=" + this.code + ")"


    companion object {
        /**
         * Each FIELDS array below must list, in the same order, the selections made here. Readers
         * and marshallers index FIELDS by position, so adding or reordering a field here without
         * updating them misreads responses.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query shareFlowSacSearch(\$code: String) {\n  servicer_profile {\n    __typename\n    servicer_activation_codes {\n      __typename\n      id\n      code\n    }\n  }\n  servicer_activation_code(code: \$code) {\n    __typename\n    id\n  }\n}")
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "shareFlowSacSearch"
        }
    }

    class Servicer_profile(val __typename: String,
        val servicer_activation_codes: List<Servicer_activation_code?>?) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], this@Servicer_profile.__typename)
                // Both the list and its items may be null. A null item is written through as a
                // null entry, not dropped, so the list keeps its length and positions.
                writer.writeList(FIELDS[1], this@Servicer_profile.servicer_activation_codes) { value, listItemWriter ->
                    value?.forEach { value_ ->
                        listItemWriter.writeObject(value_?.marshaller())
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Servicer_profile) return false

            return this.__typename == other.__typename && this.servicer_activation_codes ==
                    other.servicer_activation_codes}

        override fun hashCode(): Int {
                var result = this.__typename.hashCode()
                result = 31 * result + (this.servicer_activation_codes?.hashCode() ?: 0)
                return result
            }

        override fun toString(): String = "Servicer_profile(__typename=" +
            this.__typename + ", servicer_activation_codes=" + this.servicer_activation_codes + ")"

        companion object {
            /**
             * The flags after the name mark nullability: __typename is required, while the
             * activation code list may be null.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("servicer_activation_codes", "servicer_activation_codes", null,
                    true, null))

            operator fun invoke(reader: ResponseReader): Servicer_profile = reader.run {
                // The non-null assertion matches the non-nullable field flag. A response missing
                // __typename throws here instead of building a partial object.
                val __typename = { readString(FIELDS[0])!! }()
                val servicer_activation_codes = { readList<Servicer_activation_code>(FIELDS[1]) { reader ->
                    reader.readObject<Servicer_activation_code> { reader ->
                        Servicer_activation_code.invoke(reader)
                    }
                } }()

                Servicer_profile(
                    __typename = __typename,
                    servicer_activation_codes = servicer_activation_codes
                )
            }
        }
    }

    /**
     * Trimmed variant for the single-code lookup. The query selects only __typename and id for it,
     * so it has no code property.
     */
    class Servicer_activation_code1(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], this@Servicer_activation_code1.__typename)
                // Written as the custom ID scalar, so it must be cast to the custom-type field to
                // pick up the registered ID adapter. The same cast is needed when reading.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Servicer_activation_code1.id)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Servicer_activation_code1) return false

            return this.__typename == other.__typename && this.id == other.id}

        override fun hashCode(): Int {
                var result = this.__typename.hashCode()
                result = 31 * result + this.id.hashCode()
                return result
            }

        override fun toString(): String = "Servicer_activation_code1(__typename=" +
            this.__typename + ", id=" + this.id + ")"

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null))

            /**
             * Fields are read in FIELDS order, which mirrors the selection order in the query
             * document.
             */
            operator fun invoke(reader: ResponseReader): Servicer_activation_code1 = reader.run {
                val __typename = { readString(FIELDS[0])!! }()
                val id = { readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!! }()

                Servicer_activation_code1(
                    __typename = __typename,
                    id = id
                )
            }
        }
    }

    class Data(val servicer_profile: Servicer_profile?,
        val servicer_activation_code: Servicer_activation_code1?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(FIELDS[0], this@Data.servicer_profile?.marshaller())
                writer.writeObject(FIELDS[1], this@Data.servicer_activation_code?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return this.servicer_profile == other.servicer_profile && this.servicer_activation_code ==
                    other.servicer_activation_code}

        override fun hashCode(): Int {
                var result = this.servicer_profile?.hashCode() ?: 0
                result = 31 * result + (this.servicer_activation_code?.hashCode() ?: 0)
                return result
            }

        override fun toString(): String = "Data(servicer_profile=" +
            this.servicer_profile + ", servicer_activation_code=" + this.servicer_activation_code + ")"

        companion object {
            /**
             * The lookup field takes its "code" argument from the operation variable rather than a
             * literal. When the variable is absent, the argument resolves to nothing.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null),
                ResponseField.forObject("servicer_activation_code", "servicer_activation_code", mapOf(
                    "code" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "code"
                    )
                ), true, null))

            /**
             * Both root fields are nullable, so either may be null in the result. For example, an
             * unmatched code gives a null servicer_activation_code while the profile is still
             * filled.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val servicer_profile = { readObject<Servicer_profile>(FIELDS[0]) { reader ->
                    Servicer_profile.invoke(reader)
                } }()
                val servicer_activation_code = { readObject<Servicer_activation_code1>(FIELDS[1]) { reader ->
                    Servicer_activation_code1.invoke(reader)
                } }()

                Data(
                    servicer_profile = servicer_profile,
                    servicer_activation_code = servicer_activation_code
                )
            }
        }
    }

    /**
     * Full variant used inside the profile list. Here code is nullable and read without assertion,
     * unlike __typename and id.
     */
    class Servicer_activation_code(val __typename: String, val id: String, val code: String?) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], this@Servicer_activation_code.__typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Servicer_activation_code.id)
                writer.writeString(FIELDS[2], this@Servicer_activation_code.code)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Servicer_activation_code) return false

            return this.__typename == other.__typename && this.id == other.id && this.code == other.code}

        override fun hashCode(): Int {
                var result = this.__typename.hashCode()
                result = 31 * result + this.id.hashCode()
                result = 31 * result + (this.code?.hashCode() ?: 0)
                return result
            }

        override fun toString(): String = "Servicer_activation_code(__typename=" +
            this.__typename + ", id=" + this.id + ", code=" + this.code + ")"

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forString("code", "code", null, true, null))

            operator fun invoke(reader: ResponseReader): Servicer_activation_code = reader.run {
                val __typename = { readString(FIELDS[0])!! }()
                val id = { readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!! }()
                val code = { readString(FIELDS[2]) }()

                Servicer_activation_code(
                    __typename = __typename,
                    id = id,
                    code = code
                )
            }
        }
    }
}
