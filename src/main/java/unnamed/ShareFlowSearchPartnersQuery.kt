/*
 * Describes one GraphQL query for the Apollo client: it holds an optional search string, exposes
 * it as variables, and supplies the minified query text, the operation name and a fixed operation
 * id. The request body is built by OperationRequestBodyComposer. Responses are parsed top-down:
 * responseFieldMapper calls Data.map, which reads the partners object with Partners.map, which
 * reads each list item with PartnerNode.map. The marshallers walk the same path in reverse. Each
 * nested class keeps its own RESPONSE_FIELDS array, and both its map and its marshaller index into
 * it by position, so the array order and those indices must change together.
 */
package unnamed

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
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * search defaults to Input.absent(), which leaves the variable out of the request; a defined Input
 * whose value is null is still written, as an explicit null.
 */
class ShareFlowSearchPartnersQuery(val search: Input<String> = Input.absent()) : Query<ShareFlowSearchPartnersQuery.Data, ShareFlowSearchPartnersQuery.Data, Operation.Variables>, OperationDefaults<ShareFlowSearchPartnersQuery.Data, ShareFlowSearchPartnersQuery.Data, Operation.Variables> {
    @Transient private val variables : Operation.Variables = object: Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke() { writer ->
                if (search.defined) {
                    writer.writeString("search", search.value)
                }
            }
        }

        // Mirrors the marshaller. For example, Input.optional("ann") yields {"search": "ann"},
        // while Input.absent() yields an empty map.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            if (search.defined) {
            result["search"] = search.value
            }
            return result
        }
    }

    /**
     * Constant identifier returned for this operation whatever the variables are.
     */
    override fun operationId(): String = "b2eea83d4eb25c67a0995ebb52d4cc4c585c9e0c3377cb5cfa44521b327be699"

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Each call creates a new mapper, and parsing always starts at Data.map with the root reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke() { responseReader ->
        Data.map(responseReader)
    }

    /**
     * Both flags are passed unchanged to the composer, which builds the body from this operation's
     * name, variables and document.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returned as is, because the raw data type and the wrapped data type are the same Data class.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Two queries are equal exactly when their search inputs are equal by Input's own equals; the
     * operation has no other state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
            if (other !is ShareFlowSearchPartnersQuery) return false
        if (this.search != other.search) return false
        return true
    }

    /**
     * Kept consistent with equals by hashing only search.
     */
    override fun hashCode(): Int {
        return this.search.hashCode()
    }

    override fun toString(): String = "ShareFlowSearchPartnersQuery(search=${this.search})"

    /**
     * partners is nullable because its ResponseField below is declared nullable (the true flag).
     */
    data class Data constructor(
        val partners: Partners?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke() { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], partners?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.partners != other.partners) return false
            return true
        }

        override fun hashCode(): Int {
            // A null partners hashes to 0, so two Data(null) values share a hash.
            return this.partners?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(partners=${this.partners})"
        }

        companion object factory {
            /**
             * The arguments mirror QUERY_DOCUMENT. search is a Variable reference resolved from
             * the current variables, while first ("4") and search_fields are fixed values. If the
             * query text changes, these arguments must change with it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("partners",
                    "partners",
                    mapOf(
                        "search" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "search"
                        ),
                        "first" to "4",
                        "search_fields" to listOf(
                            "email",
                            "name",
                            "last_name",
                            "name last_name",
                            "unformatted_phone"
                        )
                    ),
                    true,
                    null)
            )

            /**
             * If readObject yields null for partners, the lambda is not used and partners stays
             * null.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    partners = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        Partners.map(reader)
                    }
                )
            }
        }
    }

    /**
     * __typename is required, while the node list and each of its elements may be null.
     */
    data class Partners constructor(
        val __typename: String,
        val nodes: List<PartnerNode?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke() { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The lambda receives the nodes list itself, and each null element is written with
                // a null marshaller.
                writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object factory {
            /**
             * Index 0 is the non-null __typename and index 1 is the nullable nodes list; both map
             * and marshaller depend on this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, true, null)
            )

            /**
             * The !! throws a NullPointerException if the response has no __typename. Each list
             * item is read as an object through PartnerNode.map.
             */
            fun map(reader: ResponseReader): Partners {
                return Partners(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    nodes = reader.readList(RESPONSE_FIELDS[1]) { listReader ->
                        listReader.readObject { reader ->
                            PartnerNode.map(reader)
                        }
                    }
                )
            }
        }
    }

    /**
     * id is a required custom scalar (CustomScalar.ID) held as a String; the five profile fields
     * are optional.
     */
    data class PartnerNode constructor(
        val __typename: String,
        val id: String,
        val unformatted_phone: String?,
        val email: String?,
        val lastName: String?,
        val name: String?,
        val profile_img_url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke() { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is needed because the array is typed as plain ResponseField. Index 1
                // must stay the forCustomType entry, or this cast throws ClassCastException.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], unformatted_phone)
                writer.writeString(RESPONSE_FIELDS[3], email)
                writer.writeString(RESPONSE_FIELDS[4], lastName)
                writer.writeString(RESPONSE_FIELDS[5], name)
                writer.writeString(RESPONSE_FIELDS[6], profile_img_url)
            }
        }

        /**
         * Lists all seven fields in declaration order under the label Node.
         */
        override fun toString(): String {
            return "Node(__typename=$__typename, id=$id, unformatted_phone=$unformatted_phone, email=$email, lastName=$lastName, name=$name, profile_img_url=$profile_img_url)"
        }

        companion object factory {
            /**
             * Indices 0 to 6 match constructor order, and marshaller and map address each field by
             * these positions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("lastName", "lastName", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("profile_img_url", "profile_img_url", null, true, null)
            )

            /**
             * __typename and id use !!, so a null for either required field throws. readCustomType
             * converts id through the type adapter for CustomScalar.ID.
             */
            fun map(reader: ResponseReader): PartnerNode {
                return PartnerNode(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    unformatted_phone = reader.readString(RESPONSE_FIELDS[2]),
                    email = reader.readString(RESPONSE_FIELDS[3]),
                    lastName = reader.readString(RESPONSE_FIELDS[4]),
                    name = reader.readString(RESPONSE_FIELDS[5]),
                    profile_img_url = reader.readString(RESPONSE_FIELDS[6])
                )
            }
        }
    }

    companion object {
        /**
         * Minified once when the companion is initialised. \$ escapes Kotlin templating so that
         * $search reaches the server literally. The arguments here match those declared in Data's
         * RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query shareFlowSearchPartners(\$search: String) {\n  partners(search: \$search, first: 4, search_fields: [\"email\", \"name\", \"last_name\", \"name last_name\", \"unformatted_phone\"]) {\n    __typename\n    nodes {\n      __typename\n      id\n      unformatted_phone\n      email\n      lastName\n      name\n      profile_img_url\n    }\n  }\n}")

        /**
         * Returns the same name that the query document declares after the query keyword.
         */
        val OPERATION_NAME: OperationName = object:OperationName {
            override fun name(): String {
                return "shareFlowSearchPartners"
            }
        }
    }
}
