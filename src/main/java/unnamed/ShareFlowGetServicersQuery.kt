/*
 * Defines a fixed GraphQL query with no variables that fetches up to 20 servicer profiles and
 * turns the JSON response into nested, immutable Kotlin data classes. The outer class gives the
 * Apollo runtime the operation's identifier, minified document and name, and composes the request
 * body. Its responseFieldMapper passes the reader to Data.map. Parsing runs top-down: Data.map
 * reads servicer_profiles, ServicerProfiles.map reads each node, and Node.map reads the nested
 * feature_setting and default_code objects. Each nested type also has a marshaller that writes the
 * same fields back through a ResponseWriter, using the same RESPONSE_FIELDS descriptors as its map
 * function.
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
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Holds no state of its own, and every method returns constants or freshly built wrappers, so one
 * instance can serve any number of requests.
 */
class ShareFlowGetServicersQuery : Query<ShareFlowGetServicersQuery.Data, ShareFlowGetServicersQuery.Data, Operation.Variables>, OperationDefaults<ShareFlowGetServicersQuery.Data, ShareFlowGetServicersQuery.Data, Operation.Variables> {


    /**
     * The same string is returned on every call. When the composer is asked to auto-persist
     * queries, it sends this value as the persisted-query hash, so it has to stay paired with
     * OPERATION_DOCUMENT.
     */
    override fun operationId(): String {
        return "8111d6bc67225d2ce04dd0821a18960a10bea2a1692adb460fd3eedbde7fed20"
    }

    override fun queryDocument(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Delegates to Apollo's composer. With autoPersistQueries set, the body carries operationId in
     * its extensions. With withQueryDocument set, it carries the minified query text.
     * scalarTypeAdapters only matter for variables, and this query has none.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The query takes no arguments because the page size is written into the document itself.
     * Changing it means editing both OPERATION_DOCUMENT and the "first" argument in Data's
     * RESPONSE_FIELDS.
     */
    override
    fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Data is both the raw type and the wrapped type, so the parsed value passes through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Builds a new stateless mapper on each call, and that mapper only forwards the reader to
     * Data.map, which starts the top-down parse.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.Companion.map(responseReader)
            }
        }
    }

    /**
     * Root of the response. servicerProfiles is null when the server sends null for the field,
     * which the descriptor allows by marking it nullable.
     */
    data class Data(
        val servicerProfiles: ServicerProfiles?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null servicerProfiles passes a null marshaller, so the field is written as
                    // null.
                    writer.writeObject(RESPONSE_FIELDS[0], servicerProfiles?.marshaller())
                }
            }
        }

        override fun toString(): String {
            return "Data(servicer_profiles=$servicerProfiles)"
        }

        companion object {
            /**
             * The "first" argument "20" in this descriptor should agree with the literal in
             * OPERATION_DOCUMENT, because the runtime reads field arguments from the descriptor
             * rather than from the query text.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("servicer_profiles", "servicer_profiles", mapOf("first" to "20"), true, null))
            fun map(reader: ResponseReader): Data {
                // The lambda runs only when the field holds an object. A JSON null yields a null
                // ServicerProfiles without ever calling ServicerProfiles.map.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { r -> ServicerProfiles.Companion.map(r) })
            }
        }
    }

    /**
     * Both the list and its entries may be null. A null list means the field was null, while a
     * null entry keeps its position among the other nodes.
     */
    data class ServicerProfiles(
        val typename: String,
        val nodes: List<Node?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], typename)
                    // Writes the list item by item, and a null entry is written as a null object.
                    // A list of three nodes whose second is null therefore writes three slots,
                    // with null in the middle.
                    writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                        value?.forEach {
                            listItemWriter.writeObject(it?.marshaller())
                        }
                    }
                }
            }
        }

        override fun toString(): String {
            return "Servicer_profiles(__typename=$typename, nodes=$nodes)"
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, true, null)
            )

            fun map(reader: ResponseReader): ServicerProfiles {
                // __typename is declared non-nullable, so a null value throws NullPointerException
                // at the !! instead of building a partial object.
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Each array item is read as an object through Node.map, and a JSON null item
                // becomes a null element rather than being dropped.
                val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject { r -> Node.Companion.map(r) }
                }
                return ServicerProfiles(typename, nodes)
            }
        }
    }

    /**
     * Four fields are required (typename, featureSetting, id, guid) and the other six may be null,
     * matching the nullable flags in RESPONSE_FIELDS.
     */
    data class Node(
        val typename: String,
        val featureSetting: FeatureSetting,
        val id: String,
        val guid: String,
        val unformattedPhone: String?,
        val email: String?,
        val lastName: String?,
        val name: String?,
        val profileUrl: String?,
        val defaultCode: DefaultCode?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], typename)
                    writer.writeObject(RESPONSE_FIELDS[1], featureSetting.marshaller())
                    // id and guid are declared with forCustomType, which builds a CustomTypeField,
                    // so this cast holds for indexes 2 and 3 and lets writeCustom apply the
                    // adapter for CustomScalar.ID.
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
                    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, guid)
                    writer.writeString(RESPONSE_FIELDS[4], unformattedPhone)
                    writer.writeString(RESPONSE_FIELDS[5], email)
                    writer.writeString(RESPONSE_FIELDS[6], lastName)
                    writer.writeString(RESPONSE_FIELDS[7], name)
                    writer.writeString(RESPONSE_FIELDS[8], profileUrl)
                    writer.writeObject(RESPONSE_FIELDS[9], defaultCode?.marshaller())
                }
            }
        }

        override fun toString(): String {
            return "Node(__typename=$typename, feature_setting=$featureSetting, id=$id, guid=$guid" +
                ", unformatted_phone=$unformattedPhone, email=$email, lastName=$lastName, name=$name" +
                ", profile_url=$profileUrl, default_code=$defaultCode)"
        }

        companion object {
            /**
             * The array order fixes the indexes that both marshal and map use. Inserting a field
             * means shifting every later index in both functions, or values land in the wrong
             * fields.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("feature_setting", "feature_setting", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("lastName", "lastName", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("profile_url", "profile_url", null, true, null),
                ResponseField.forObject("default_code", "default_code", null, true, null)
            )

            fun map(reader: ResponseReader): Node {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // feature_setting is required, so a null value throws at the !!, and one malformed
                // node fails the parse of the whole response.
                val featureSetting = reader.readObject(RESPONSE_FIELDS[1]) { r -> FeatureSetting.Companion.map(r) }!!
                // Read through the adapter for CustomScalar.ID and typed as String. The !! rejects
                // a null id, and the same applies to guid on the next line.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                val guid = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                val unformattedPhone = reader.readString(RESPONSE_FIELDS[4])
                val email = reader.readString(RESPONSE_FIELDS[5])
                val lastName = reader.readString(RESPONSE_FIELDS[6])
                val name = reader.readString(RESPONSE_FIELDS[7])
                val profileUrl = reader.readString(RESPONSE_FIELDS[8])
                // default_code is nullable, so there is no !! here, and a null leaves defaultCode
                // null without calling DefaultCode.map.
                val defaultCode = reader.readObject(RESPONSE_FIELDS[9]) { r -> DefaultCode.Companion.map(r) }
                return Node(typename, featureSetting, id, guid, unformattedPhone, email, lastName, name, profileUrl, defaultCode)
            }
        }
    }

    /**
     * Both fields are required, so this object is either fully populated or its map call throws.
     */
    data class FeatureSetting(
        val typename: String,
        val hasCobrand: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], hasCobrand)
                }
            }
        }

        override fun toString(): String {
            return "Feature_setting(__typename=$typename, has_cobrand=$hasCobrand)"
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("has_cobrand", "has_cobrand", null, false, null)
            )

            fun map(reader: ResponseReader): FeatureSetting {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readBoolean returns a nullable Boolean, and the !! turns a JSON null into a
                // NullPointerException instead of defaulting to false.
                val hasCobrand = reader.readBoolean(RESPONSE_FIELDS[1])!!
                return FeatureSetting(typename, hasCobrand)
            }
        }
    }

    /**
     * Only the referenced object's typename and id are fetched, and id uses the same
     * CustomScalar.ID handling as Node's id.
     */
    data class DefaultCode(
        val typename: String,
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                }
            }
        }

        override fun toString(): String {
            return "Default_code(__typename=$typename, id=$id)"
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null)
            )

            fun map(reader: ResponseReader): DefaultCode {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The cast holds because index 1 was built with forCustomType, and the !! rejects
                // a null id.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return DefaultCode(typename, id)
            }
        }
    }

    companion object {
        /**
         * Minified once when the companion object loads, after trimIndent strips the common
         * indentation. Every field selected here has a descriptor at a fixed index in the matching
         * class, so adding or removing a selection means editing that class's RESPONSE_FIELDS, map
         * and marshaller together.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
            query shareFlowGetServicers {
              servicer_profiles(first: 20) {
                __typename
                nodes {
                  __typename
                  feature_setting {
                    __typename
                    has_cobrand
                  }
                  id
                  guid
                  unformatted_phone
                  email
                  lastName
                  name
                  profile_url
                  default_code {
                    __typename
                    id
                  }
                }
              }
            }
        """.trimIndent())
        /**
         * Returns the same name that OPERATION_DOCUMENT declares after the query keyword, and the
         * composer sends it as the request's operation name.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "shareFlowGetServicers"
            }
        }
    }
}
