/*
 * Defines one GraphQL mutation that creates a prospect, together with the typed model of its
 * response. The mutation instance holds the caller's inputs and exposes them as an
 * `Operation.Variables` map, the query document, an operation id and a request body for the
 * network layer. Responses are parsed top-down: `Data.map` calls `CreateProspect.map`, which calls
 * `Prospect.map`, which calls `Servicer_profile.map`. Each level has a matching `marshaller()`
 * that writes the same fields back out in the same order. Each class keeps a private `FIELDS`
 * array, and its read and write code indexes into that array by position, so the array order, the
 * reads, the writes and the selection set in `QUERY_DOCUMENT` all have to stay aligned.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * `sacId` is a plain non-null `String` because the query declares it as `ID!`, while the other
 * seven inputs are `Input` wrappers that can be left undefined so their keys are omitted from the
 * variables.
 */
class CreateProspectMutation(
    val firstName: Input<String>,
    val lastName: Input<String>,
    val email: Input<String>,
    val cellPhone: Input<String>,
    val sentText: Input<Boolean>,
    val sentEmail: Input<Boolean>,
    val sacId: String,
    val note: Input<String>,
) : Mutation<CreateProspectMutation.Data, CreateProspectMutation.Data, Operation.Variables>, OperationDefaults<CreateProspectMutation.Data, CreateProspectMutation.Data, Operation.Variables> {

    /**
     * The variables object is built once per mutation and excluded from Java serialization. Its
     * `valueMap` reads the constructor properties each time it is called rather than copying them.
     */
    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // Only defined inputs become keys. An `Input` that is defined but holds null still
            // adds its key with a null value, which sends an explicit null rather than leaving the
            // argument out. For example, with only `email` defined the map is `{email=…,
            // sacId=…}`.
            override fun valueMap(): Map<String, Any?> =
                mutableMapOf<String, Any?>().apply {
                    if (firstName.defined) {
                        put("firstName", firstName.value)
                    }
                    if (lastName.defined) {
                        put("lastName", lastName.value)
                    }
                    if (email.defined) {
                        put("email", email.value)
                    }
                    if (cellPhone.defined) {
                        put("cellPhone", cellPhone.value)
                    }
                    if (sentText.defined) {
                        put("sentText", sentText.value)
                    }
                    if (sentEmail.defined) {
                        put("sentEmail", sentEmail.value)
                    }
                    // `sacId` is added unconditionally because the server requires it.
                    put("sacId", sacId)
                    if (note.defined) {
                        put("note", note.value)
                    }
                }

            // JSON writing of the variables is handed to `ProfileInputWriter`, which is given the
            // enclosing mutation rather than the map built above.
            override fun marshaller(): InputFieldMarshaller =
                ProfileInputWriter(this@CreateProspectMutation)
        }

    /**
     * A new mapper is returned on every call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ObjectValueMapper()

    /**
     * The document is minified once in the companion object and then shared by every instance.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The two flags decide whether the body carries the full query text, the persisted-query
     * identifier from `operationId`, or both. Custom scalars such as `ID` are serialized through
     * `scalarTypeAdapters`.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This fixed identifier is paired with the exact text of `QUERY_DOCUMENT`, so the two are
     * expected to change together.
     */
    override fun operationId(): String = "d787571f57059016556b2f0e4c6a91498869afe1832918c7fd3951c777166102"

    /**
     * The operation's data type and its wrapped type are both `Data`, so wrapping is the identity.
     */
    override fun wrapData(data: Data?) = data

    /**
     * Equality covers all eight constructor values, and the derived variables object is left out.
     * Two mutations with the same inputs are therefore equal even though each built its own
     * variables.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateProspectMutation) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (cellPhone != other.cellPhone) return false
        if (sentText != other.sentText) return false
        if (sentEmail != other.sentEmail) return false
        if (sacId != other.sacId) return false
        if (note != other.note) return false

        return true
    }

    /**
     * The hash mixes the same eight fields as `equals`, multiplying by 31 at each step, which
     * keeps equal objects hashing alike. Intermediate overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + cellPhone.hashCode()
        result = 31 * result + sentText.hashCode()
        result = 31 * result + sentEmail.hashCode()
        result = 31 * result + sacId.hashCode()
        result = 31 * result + note.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateProspectMutation(firstName=$firstName, lastName=$lastName, email=$email, cellPhone=$cellPhone, sentText=$sentText, sentEmail=$sentEmail, sacId=$sacId, note=$note)"
    }

    /**
     * `Data` is the root of the response. `create_prospect` is nullable because its field is
     * declared optional, so a null result object parses to `Data(null)` instead of failing.
     */
    data class Data(
        val create_prospect: CreateProspect?,
    ) : Operation.Data {

        /**
         * A null `create_prospect` passes a null marshaller, which writes the field as null.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], create_prospect?.marshaller())
                }
            }

        companion object {

            /**
             * The argument map ties each snake_case GraphQL argument to a camelCase variable name.
             * For example, `cell_phone` resolves to the `cellPhone` key that `valueMap` emits. The
             * variable names here must match those keys for the arguments to be filled in.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "create_prospect",
                    "create_prospect",
                    mapOf(
                        "first_name" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "firstName"
                            ),
                        "last_name" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "lastName"
                            ),
                        "email" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "email"
                            ),
                        "cell_phone" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "cellPhone"
                            ),
                        "sent_text" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "sentText"
                            ),
                        "sent_email" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "sentEmail"
                            ),
                        "sac_id" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "sacId"
                            ),
                        "note" to
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "note"
                            )
                    ),
                    true,
                    null
                )
            )

            /**
             * `readObject` runs the lambda only when the field is present and non-null, and yields
             * null otherwise.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    create_prospect = reader.readObject(FIELDS[0]) { listReader ->
                        CreateProspect.map(listReader)
                    }
                )
            }
        }
    }

    /**
     * Represents the {@code create_prospect} field-set from the GraphQL response.
     */
    data class CreateProspect(
        val __typename: String,
        val prospect: Prospect?,
        val errors: List<String>?,
    ) {
        override fun toString(): String {
            return "Create_prospect(__typename=$__typename, prospect=$prospect, errors=$errors)"
        }

        /**
         * Writes follow `FIELDS` order. For `errors`, a null list reaches the lambda as null, and
         * `list?.forEach` turns that into a no-op.
         */
        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeObject(FIELDS[1], prospect?.marshaller())
                    writer.writeList(FIELDS[2], errors) { list, listItemWriter ->
                        list?.forEach { listItemWriter.writeString(it) }
                    }
                }
            }

        companion object {

            /**
             * Only `__typename` is required here. `prospect` and `errors` are both optional, so a
             * response may carry either, both or neither.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "prospect",
                    "prospect",
                    null,
                    true,
                    null
                ),
                ResponseField.forList(
                    "errors",
                    "errors",
                    null,
                    true,
                    null
                )
            )

            /**
             * A missing `__typename` throws at `!!`. A null `errors` list stays null, while a
             * non-null list is read element by element as nullable strings.
             */
            fun map(reader: ResponseReader): CreateProspect {
                return CreateProspect(
                    __typename = reader.readString(FIELDS[0])!!,
                    prospect = reader.readObject(FIELDS[1]) { listReader ->
                        Prospect.map(listReader)
                    },
                    errors = reader.readList(FIELDS[2]) { listItemReader ->
                        listItemReader.readString()
                    }?.map {
                        // Each element is forced non-null, so a list such as `["bad email", null]`
                        // throws `NullPointerException` here instead of returning a partial list.
                        it!!
                    }
                )
            }
        }
    }

    /**
     * Both `id` and `guid` use the `ID` custom scalar and are held as `String`s.
     */
    data class Servicer_profile(
        val __typename: String,
        val id: String,
        val guid: String,
    ) {

        override fun toString(): String =
            "Servicer_profile(__typename=$__typename, id=$id, guid=$guid)"

        /**
         * The casts are required because `writeCustom` takes a `CustomTypeField`. They hold
         * because indices 1 and 2 are built with `forCustomType`.
         */
        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
                }
            }

        companion object {

            /**
             * All three fields are declared non-null, matching the `!!` assertions in `map`.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                ),
                ResponseField.forCustomType(
                    "guid",
                    "guid",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                )
            )

            /**
             * Any of the three fields arriving as null throws. There is no partial
             * `Servicer_profile`.
             */
            fun map(reader: ResponseReader) =
                Servicer_profile(
                    __typename = reader.readString(FIELDS[0])!!,
                    id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                    guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
                )
        }
    }

    /**
     * Represents the {@code prospect} field-set from the GraphQL response.
     */
    data class Prospect(
        val __typename: String,
        val id: String,
        val first_name: String?,
        val last_name: String?,
        val email: String?,
        val unformatted_phone: String?,
        val servicer_profile: Servicer_profile?,
        val guid: String,
    ) {
        override fun toString(): String {
            return "Prospect(__typename=$__typename, id=$id, first_name=$first_name, last_name=$last_name, email=$email, unformatted_phone=$unformatted_phone, servicer_profile=$servicer_profile, guid=$guid)"
        }

        /**
         * Positions 1 and 7 are written as custom `ID` scalars, and the nested profile is written
         * only when present.
         */
        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Prospect.id)
                    writer.writeString(FIELDS[2], first_name)
                    writer.writeString(FIELDS[3], last_name)
                    writer.writeString(FIELDS[4], email)
                    writer.writeString(FIELDS[5], unformatted_phone)
                    writer.writeObject(FIELDS[6], servicer_profile?.marshaller())
                    writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, guid)
                }
            }

        companion object {

            /**
             * The eight entries follow the order of the prospect selection set, and both `map` and
             * `marshaller` depend on exactly these indices.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                ),
                ResponseField.forString(
                    "first_name",
                    "first_name",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "last_name",
                    "last_name",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "email",
                    "email",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "unformatted_phone",
                    "unformatted_phone",
                    null,
                    true,
                    null
                ),
                ResponseField.forObject(
                    "servicer_profile",
                    "servicer_profile",
                    null,
                    true,
                    null
                ),
                ResponseField.forCustomType(
                    "guid",
                    "guid",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                )
            )

            /**
             * The nullable string fields pass straight through, and only the three required fields
             * are asserted. A response with a prospect whose names, email and phone are all null
             * still parses.
             */
            fun map(reader: ResponseReader): Prospect {
                return Prospect(
                    __typename = reader.readString(FIELDS[0])!!,
                    id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                    first_name = reader.readString(FIELDS[2]),
                    last_name = reader.readString(FIELDS[3]),
                    email = reader.readString(FIELDS[4]),
                    unformatted_phone = reader.readString(FIELDS[5]),
                    servicer_profile = reader.readObject(FIELDS[6]) { listReader ->
                        Servicer_profile.map(listReader)
                    },
                    guid = reader.readCustomType<String>(FIELDS[7] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    companion object {

        /**
         * Inside the raw string, `${'$'}` emits a literal dollar sign so that GraphQL variables
         * such as `$sacId` are not treated as Kotlin templates. `trimMargin` strips everything up
         * to each `|`, and `minify` then compacts the whitespace. The variable types here
         * (`String`, `Boolean`, `ID!`) mirror the constructor parameters.
         */
        private val QUERY_DOCUMENT: String =
            QueryDocumentMinifier
                .minify(
                    """
          |mutation createProspect(${'$'}firstName: String, ${'$'}lastName: String, ${'$'}email: String, ${'$'}cellPhone: String, ${'$'}sentText: Boolean, ${'$'}sentEmail: Boolean, ${'$'}sacId: ID!, ${'$'}note: String) {
          |  create_prospect(first_name: ${'$'}firstName, last_name: ${'$'}lastName, email: ${'$'}email, cell_phone: ${'$'}cellPhone, sent_text: ${'$'}sentText, sent_email: ${'$'}sentEmail, sac_id: ${'$'}sacId, note: ${'$'}note) {
          |    __typename
          |    prospect {
          |      __typename
          |      id
          |      first_name
          |      last_name
          |      email
          |      unformatted_phone
          |      servicer_profile {
          |        __typename
          |        id
          |        guid
          |      }
          |      guid
          |    }
          |    errors
          |  }
          |}
          """.trimMargin()
                )

        /**
         * The name returned here matches the operation name declared in `QUERY_DOCUMENT`.
         */
        private val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = "createProspect"
            }
    }
}
