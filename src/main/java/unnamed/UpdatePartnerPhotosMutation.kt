/*
 * Defines a GraphQL mutation for the Apollo client that updates a partner's profile and header
 * photos. It sends a required partner id and two optional strings to `update_partner`. The reply
 * is read top-down through nested companion `read` functions: `Data`, then `UpdatePartner`, then
 * `Partner`, then `Fragments`, then `PartnerFragment`. Each level takes its fields from its own
 * `FIELDS` array by index. The matching `marshaller` functions write the same fields back in the
 * same order. Request building depends on `variables()`, `queryDocument()`, `operationId()` and
 * `name()` working together.
 */
package unnamed

import app.fragments.PartnerFragment
import app.hermes.types.CustomScalar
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
import okio.ByteString
import apollo.OperationDefaults

/**
 * The three constructor values are the only state, and `equals`, `hashCode` and the variables all
 * read them. With Apollo's `Input`, an absent value is left out of the request. A value that is
 * defined as null is still sent, so the server receives an explicit null for that variable.
 */
class UpdatePartnerPhotosMutation(
    val partnerId: String, val profile: Input<String>, val header: Input<String>
) : Mutation<UpdatePartnerPhotosMutation.Data, UpdatePartnerPhotosMutation.Data, Operation.Variables>, OperationDefaults<UpdatePartnerPhotosMutation.Data, UpdatePartnerPhotosMutation.Data, Operation.Variables> {
    /**
     * Marked so that Java serialization skips this field. The anonymous object reads `partnerId`,
     * `profile` and `header` from the enclosing instance each time it is asked, not when it is
     * created.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // The id is written through the `ID` custom scalar, so the scalar type adapters passed
            // to `composeRequestBody` decide how it is encoded. The optional strings are written
            // as plain strings.
            return InputFieldMarshaller { writer: InputFieldWriter ->
                writer.writeCustom("partner_id", CustomScalar.ID, partnerId)
                // Checks `defined` rather than testing the value for null. This keeps "not given"
                // (the key is left out) separate from "given as null" (the key is written with
                // null).
                if (profile.defined) {
                    writer.writeString("profile", profile.value)
                }
                if (header.defined) {
                    writer.writeString("header", header.value)
                }
            }
        }

        // Mirrors the marshaller key for key, and the LinkedHashMap keeps insertion order. For
        // example, partnerId "p1" with profile `Input.optional("a.jpg")` and header absent gives
        // {partner_id=p1, profile=a.jpg}, with no header key.
        override fun valueMap(): Map<String, Any?> {
            val valueMap: MutableMap<String, Any?> = LinkedHashMap()
            valueMap["partner_id"] = partnerId
            if (profile.defined) {
                valueMap["profile"] = profile.value
            }
            if (header.defined) {
                valueMap["header"] = header.value
            }
            return valueMap
        }
    }

    /**
     * Returns the same object on every call. Its contents still follow the constructor values,
     * which cannot be reassigned.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Each call builds a new mapper. It hands the root reader to `Data.read`, which reads the
     * nested objects in turn.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.read(responseReader)
            }
        }
    }

    /**
     * The minified text is built once in the companion, so this call does no work beyond returning
     * it.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Passes both flags and the adapters through unchanged. The shared composer then builds the
     * request body from this operation's name, variables, document and id.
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
     * Fixed identifier for this operation. With persisted queries it can be sent in place of the
     * full query text, so it is tied to the text in `QUERY_DOCUMENT`.
     */
    override fun operationId(): String {
        return "8921dde2de30bf7e4562bcd8f4240e4f03d1e474f3d67a42fd843c7a25de1a37"
    }

    /**
     * Two mutations are equal when all three inputs are equal. The two `Input` values are compared
     * with `Input`'s own `equals`, so "absent" and "defined as null" count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpdatePartnerPhotosMutation) {
            return false
        }
        if (partnerId != other.partnerId) {
            return false
        }
        if (profile != other.profile) {
            return false
        }
        if (header != other.header) {
            return false
        }
        return true
    }

    /**
     * Uses the usual 31-multiplier combination over the same three values that `equals` compares,
     * which keeps the two methods consistent.
     */
    override fun hashCode(): Int {
        var result = partnerId.hashCode()
        result = 31 * result + profile.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }

    /**
     * `Data` serves as both the raw and the wrapped data type, so the value is returned as it is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Labels the id as `partner_id`, matching the GraphQL variable name rather than the Kotlin
     * property name.
     */
    override fun toString(): String {
        return "UpdatePartnerPhotosMutation(partner_id=$partnerId, profile=$profile, header=$header)"
    }

    companion object {
        /**
         * The `PartnerFragment` definition is part of the document because the mutation spreads
         * `...PartnerFragment` inside `partner`. The fields listed there are the ones the server
         * returns for `PartnerFragment.map` to read.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation updatePartnerPhotos(\$partner_id: ID!, \$profile: String, \$header: String) {\n" +
                    "  update_partner(partner_id: \$partner_id, profile: \$profile, header: \$header) {\n" +
                    "    __typename\n" +
                    "    partner {\n" +
                    "      __typename\n" +
                    "      ... PartnerFragment\n" +
                    "    }\n" +
                    "    error\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment PartnerFragment on Partner {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  guid\n" +
                    "  title\n" +
                    "  name\n" +
                    "  last_name\n" +
                    "  phone\n" +
                    "  unformatted_phone\n" +
                    "  unformatted_office_phone\n" +
                    "  servicer_activation_code {\n" +
                    "    __typename\n" +
                    "    short_url\n" +
                    "    id\n" +
                    "  }\n" +
                    "  formatted_address\n" +
                    "  email\n" +
                    "  website\n" +
                    "  bio\n" +
                    "  license\n" +
                    "  profile_file_name\n" +
                    "  street1\n" +
                    "  street2\n" +
                    "  city\n" +
                    "  state\n" +
                    "  profile_img_url\n" +
                    "  header_img_url\n" +
                    "  company_name\n" +
                    "  zip\n" +
                    "  primary_contact\n" +
                    "  send_install_notifications\n" +
                    "  email_milestone_progress\n" +
                    "  push_milestone_progress\n" +
                    "  push_document_upload_notification\n" +
                    "  enrollment_status\n" +
                    "  servicer_profile {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    guid\n" +
                    "    effective_company_name\n" +
                    "  }\n" +
                    "}"
        )
        /**
         * Must match the operation name `updatePartnerPhotos` declared at the top of the query
         * document.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "updatePartnerPhotos"
            }
        }
    }

    /**
     * The root of the response. It is null when the server returns no `update_partner` object.
     */
    class Data(val updatePartner: UpdatePartner?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When `updatePartner` is null, a null marshaller is passed, which writes the
                    // field as null.
                    writer.writeObject(FIELDS[0], updatePartner?.marshaller())
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (updatePartner != other.updatePartner) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return updatePartner?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(update_partner=$updatePartner)"
        }

        companion object {
            /**
             * Each argument names a variable instead of holding a literal, so the arguments
             * resolve to the same values that `valueMap` supplies. The `true` flag marks the field
             * as optional.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "update_partner",
                    "update_partner",
                    mapOf(
                        "partner_id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "partner_id"
                        ),
                        "profile" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "profile"
                        ),
                        "header" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "header"
                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * Reads the optional `update_partner` object. The lambda runs only when the object is
             * present; otherwise the result is null.
             */
            fun read(reader: ResponseReader): Data {
                return Data(reader.readObject(
                    FIELDS[0]
                ) { UpdatePartner.read(it) })
            }
        }
    }

    /**
     * The result of the update. `__typename` is required, while `partner` and `error` may each be
     * null.
     */
    class UpdatePartner(val typename: String, val partner: Partner?, val error: String?) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // Writes in the same index order as `FIELDS` and `read`: typename, then
                        // partner, then error.
                        writer.writeString(FIELDS[0], typename)
                        writer.writeObject(FIELDS[1], partner?.marshaller())
                        writer.writeString(FIELDS[2], error)
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is UpdatePartner) {
                    return false
                }
                if (typename != other.typename) {
                    return false
                }
                if (partner != other.partner) {
                    return false
                }
                if (error != other.error) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                var result = typename.hashCode()
                result = 31 * result + (partner?.hashCode() ?: 0)
                result = 31 * result + (error?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Update_partner(__typename=$typename, partner=$partner, error=$error)"
            }

            companion object {
                /**
                 * Index 0 is declared non-optional, and indexes 1 and 2 are optional. This matches
                 * the nullability of the constructor parameters.
                 */
                private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("partner", "partner", null, true, null),
                    ResponseField.forString("error", "error", null, true, null)
                )

                fun read(reader: ResponseReader): UpdatePartner {
                    // The `!!` throws a NullPointerException if the reader yields no `__typename`.
                    val typename = reader.readString(FIELDS[0])!!
                    val partner = reader.readObject(
                        FIELDS[1]
                    ) { reader ->
                        Partner.read(reader)
                    }
                    // A null error is kept as null and is not replaced by a default.
                    val error = reader.readString(FIELDS[2])
                    return UpdatePartner(typename, partner, error)
                }
            }
        }

    /**
     * Holds the partner's typename together with its fragment data. Both are required and both are
     * non-null.
     */
    class Partner(val typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], typename)
                    // The fragment writes its fields into the same writer, so they appear flat
                    // inside the `partner` object rather than nested under a key of their own.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Partner) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Partner(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * `Fragments.read` receives the same reader, which is still positioned on the partner
             * object. The fragment fields are therefore read alongside `__typename`.
             */
            fun read(reader: ResponseReader): Partner {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.read(reader)
                return Partner(typename, fragments)
            }
        }

        /**
         * Wraps the one fragment that the query spreads into `partner`.
         */
        class Fragments(val partnerFragment: PartnerFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // Hands over the fragment's own marshaller, so the field layout is decided
                        // by `PartnerFragment`.
                        writer.writeFragment(partnerFragment.marshaller)
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (partnerFragment != other.partnerFragment) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return partnerFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(partnerFragment=$partnerFragment)"
            }

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * `PartnerFragment.map` builds the fragment from the current reader when the
                 * fragment is present.
                 */
                fun read(reader: ResponseReader): Fragments {
                    val partnerFragment = reader.readFragment(FIELDS[0]) { responseReader: ResponseReader ->
                        PartnerFragment.map(responseReader)
                    }
                    // The `!!` throws if the reader yields no fragment, because `Partner` needs
                    // non-null `Fragments`.
                    return Fragments(partnerFragment!!)
                }
            }
        }
    }

}
