/*
 * Defines a GraphQL query with no variables that fetches the current user's partner with every
 * field of PartnerFragment, and converts responses to typed objects and back. The Apollo client
 * builds the request from name, queryDocument, operationId and composeRequestBody. It parses the
 * reply through responseFieldMapper, whose Data.map walks down through User.map, Partner.map and
 * Fragments.map. Each nested class keeps a RESPONSE_FIELDS array that both its map and its
 * marshaller index by position, so reordering an array changes which field every index reads and
 * writes.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.PartnerFragment
import okio.ByteString
import apollo.OperationDefaults

class GetDefaultPartnerQuery : Query<GetDefaultPartnerQuery.Data, GetDefaultPartnerQuery.Data, Operation.Variables>, OperationDefaults<GetDefaultPartnerQuery.Data, GetDefaultPartnerQuery.Data, Operation.Variables> {
    override fun name(): OperationName {
        return OPERATION_NAME
    }
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    override fun operationId(): String {
        // Fixed identifier for this query, passed along by composeRequestBody; it is tied to
        // QUERY_DOCUMENT and belongs with that exact text.
        return "6318b820b1821dfbd6393ebc823179d63e1d9fc639cd9dc7275fb9a4d0eee517"
    }
    override fun variables(): Operation.Variables {
        // The query declares no variables, so the request carries an empty variables object.
        return Operation.EMPTY_VARIABLES
    }
    override fun wrapData(data: GetDefaultPartnerQuery.Data?): GetDefaultPartnerQuery.Data? {
        // Data is both the raw and the wrapped type, so the parsed data is returned unchanged.
        return data
    }
    override fun responseFieldMapper(): ResponseFieldMapper<GetDefaultPartnerQuery.Data> {
        return DataFieldMapper()
    }
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters,): ByteString {
        // The two flags are passed through unchanged; they decide whether the body carries the
        // persisted-query identifier, the full document text, or both.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {
        /**
         * The label returned here matches the operation name written in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME : OperationName = object : OperationName {
            override fun name(): String {
                return "GetDefaultPartner"
            }
        }

        /**
         * Minified once, when the companion is first used. The PartnerFragment definition is
         * appended because the query spreads that fragment, and a document that spreads a fragment
         * must also define it.
         */
        private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify("query GetDefaultPartner {\n" +
                "  user {\n" +
                "    __typename\n" +
                "    partner {\n" +
                "      __typename\n" +
                "      ... PartnerFragment\n" +
                "    }\n" +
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
                "}")

    }

    class DataFieldMapper : ResponseFieldMapper<GetDefaultPartnerQuery.Data> {

        override fun map(responseReader: ResponseReader): GetDefaultPartnerQuery.Data {
            // Delegates to the companion map, so the client and any direct caller share one
            // parsing path.
            return GetDefaultPartnerQuery.Data.map(responseReader)
        }

    }


    data class Data(
        val user: User?
        ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer :ResponseWriter) {
                    // A null user writes a null object instead of calling a marshaller.
                    writer.writeObject(RESPONSE_FIELDS[0], this@Data.user?.marshaller())
                }

            }
        }

        companion object {
            /**
             * The flag true marks user as optional, matching the nullable property.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forObject("user", "user", null, true, null))

            fun map(reader: ResponseReader) : GetDefaultPartnerQuery.Data {
                // The lambda parses a present user object; a null user in the response yields null
                // here.
                val user = reader.readObject<GetDefaultPartnerQuery.User>(RESPONSE_FIELDS[0]) { reader ->
                    User.map(reader)
                }
                return GetDefaultPartnerQuery.Data(user)
            }
        }
    }

    data class User(
        val __typename: String,
        val partner: Partner?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer :ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
                    writer.writeObject(RESPONSE_FIELDS[1], this@User.partner?.marshaller())
                }

            }
        }

        companion object {
            /**
             * Index 0 is the required __typename (flag false); index 1 is the optional partner.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forObject("partner", "partner", null, true, null))

            fun map(reader: ResponseReader) : GetDefaultPartnerQuery.User {
                // Throws NullPointerException if the response has no __typename, since User
                // declares it non-null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val partner = reader.readObject<GetDefaultPartnerQuery.Partner>(RESPONSE_FIELDS[1]) { reader ->
                    GetDefaultPartnerQuery.Partner.map(reader)
                }
                return GetDefaultPartnerQuery.User(__typename, partner)
            }
        }
    }

    data class Partner(
        val __typename: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer :ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Partner.__typename)
                    // Fragment fields are written into this same writer, so they appear beside
                    // __typename on the partner object rather than under a nested key.
                    this@Partner.fragments.marshaller().marshal(writer)
                }

            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
                    null, false, null))

            fun map(reader: ResponseReader) : GetDefaultPartnerQuery.Partner {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as Partner, because the spread's fields sit
                // directly on the partner object.
                val fragments = Fragments.map(reader)
                return GetDefaultPartnerQuery.Partner(__typename, fragments)
            }
        }

        data class Fragments(
            val partnerFragment: PartnerFragment
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer :ResponseWriter) {
                        // Hands the fragment's own marshaller to the writer, so PartnerFragment
                        // decides how its fields are serialized.
                        writer.writeFragment(this@Fragments.partnerFragment.marshaller)
                    }

                }
            }

            companion object {
                /**
                 * A fragment entry keyed on __typename, the field readFragment uses to match the
                 * spread to this object.
                 */
                private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                        "__typename", null))

                fun map(reader: ResponseReader) : GetDefaultPartnerQuery.Partner.Fragments {

                    // PartnerFragment.MAPPER parses every fragment field listed in the document
                    // from this same level of the response.
                    val partnerFragment = reader.readFragment<PartnerFragment>(RESPONSE_FIELDS[0]) { reader ->
                        PartnerFragment.MAPPER.map(reader)
                    }
                    // Throws NullPointerException if readFragment yields null, because Fragments
                    // requires a PartnerFragment.
                    return GetDefaultPartnerQuery.Partner.Fragments(partnerFragment!!)
                }
            }
        }
    }


}
