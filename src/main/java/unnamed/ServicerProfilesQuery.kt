/*
 * Builds a paged GraphQL query for servicer profiles on the Apollo Android API and turns its JSON
 * response into nested Kotlin data classes. The query object holds four variables, gives them to
 * Apollo through an anonymous Operation.Variables, and supplies the minified document, a fixed
 * operation id, the operation name and the request body, which OperationRequestBodyComposer
 * builds. Each response type keeps a private RESPONSE_FIELDS array, a companion map function that
 * reads those fields from a ResponseReader, and a marshaller that writes them back. Both map and
 * the marshaller index the array by position, so the array order, the read order and the write
 * order must stay in step. Reading goes from Data to ServicerProfiles, then to PageInfo and the
 * Node list, and each Node reads its own child objects.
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
 * first and after are plain values, so every query sends them; search and order are Apollo Input
 * wrappers, where Input.absent() leaves the variable out and Input.fromNullable(null) sends an
 * explicit null.
 */
class ServicerProfilesQuery(
    val first: Int,
    val after: String,
    val search: Input<String>,
    val order: Input<String>,
) : Query<ServicerProfilesQuery.Data, ServicerProfilesQuery.Data, Operation.Variables>, OperationDefaults<ServicerProfilesQuery.Data, ServicerProfilesQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // Marshalling is handed to PageQueryVariables, which receives the enclosing query
            // instance rather than this Variables object.
            return PageQueryVariables(this@ServicerProfilesQuery)
        }

        // A new map is built on every call, so later reads never see stale values; mutableMapOf
        // keeps insertion order, which puts first and after ahead of any optional keys.
        override fun valueMap(): MutableMap<String, Any?> {
            val builder: MutableMap<String, Any?> = mutableMapOf()

            builder["first"] = first
            builder["after"] = after
            // An undefined Input adds no key at all, which differs from a null value. For example,
            // search = Input.absent() with order = Input.fromNullable("name") gives {first, after,
            // order="name"} and no search entry.
            if (search.defined) {
                builder["search"] = search.value
            }
            if (order.defined) {
                builder["order"] = order.value
            }

            return builder
        }
    }

    /**
     * The fixed hash string is returned unchanged; Apollo sends it as the query identifier when
     * persisted queries are used.
     */
    override fun operationId(): String = "d8bb21f83fa9c62e76faf153a2bca3d50fba3b3398188e4be7314de4cca426a5"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        // Both flags and the scalar adapters go to the composer unchanged, so whether the body
        // carries the document text, the id or both is decided there.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * A new PageDataFieldMapper is created on every call to this method.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = PageDataFieldMapper()

    override fun variables(): Operation.Variables = variables

    /**
     * The query's raw data type and its wrapped data type are both Data, so the data passes
     * through as is.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Root of the response; servicer_profiles may be null because its ResponseField is declared
     * with optional = true.
     */
    data class Data(val servicer_profiles: ServicerProfiles?) : Operation.Data {
        companion object {
            /**
             * The argument map refers to each of the four query variables by name as a Variable
             * reference instead of a literal, so Apollo can resolve the field's arguments against
             * this query's variables when building field keys.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "servicer_profiles",
                    "servicer_profiles",
                    mapOf(
                        "first" to mapOf("kind" to "Variable", "variableName" to "first"),
                        "after" to mapOf("kind" to "Variable", "variableName" to "after"),
                        "search" to mapOf("kind" to "Variable", "variableName" to "search"),
                        "order" to mapOf("kind" to "Variable", "variableName" to "order")
                    ),
                    true,
                    null
                )
            )

            fun map(reader: ResponseReader): Data {
                // readObject returns null when the field is null; otherwise it passes a nested
                // reader to ServicerProfiles.map.
                val cat: ServicerProfiles? =
                    reader.readObject(RESPONSE_FIELDS[0]) { reader -> ServicerProfiles.map(reader) }
                return Data(cat)
            }
        }

        /**
         * When servicer_profiles is null, the safe call hands writeObject a null marshaller for
         * the field.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], servicer_profiles?.marshaller)
            }
        }
    }

    /**
     * One page of results: the paging state, a total count and the profile nodes.
     */
    data class ServicerProfiles(
        val __typename: String,
        val pageInfo: PageInfo,
        val filteredTotal: Int,
        val nodes: List<Node?>?,
    ) {
        companion object {
            /**
             * Positions 0 to 3 must match the indices used in map and in marshaller below;
             * reordering only this array would pair values with the wrong field names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
                ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null),
                ResponseField.forList("nodes", "nodes", null, true, null)
            )

            fun map(reader: ResponseReader): ServicerProfiles {
                // The first three fields are declared non-optional, so !! turns a missing value
                // into a NullPointerException during parsing and never produces an object with
                // null in those properties.
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                val pageInfo = reader.readObject(RESPONSE_FIELDS[1]) { reader -> PageInfo.map(reader) }!!
                val filteredTotal = reader.readInt(RESPONSE_FIELDS[2])!! // Cast to non-null
                // Both the list and its elements may be null: readList returns null for a null
                // list, and each element is read as an object through Node.map.
                val nodes = reader.readList(RESPONSE_FIELDS[3]) { reader -> reader.readObject { reader -> Node.map(reader) } }
                return ServicerProfiles(typename, pageInfo, filteredTotal, nodes)
            }
        }

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller)
                writer.writeInt(RESPONSE_FIELDS[2], filteredTotal)
                // Null elements are skipped and not written, so a nodes list of [a, null, b] is
                // written as two objects, not three.
                writer.writeList(RESPONSE_FIELDS[3], nodes) { list, writer ->
                    list?.forEach { node ->
                        node?.let {
                            writer.writeObject(it.marshaller)
                        }
                    }
                }
            }

        /**
         * Replaces the data class default toString; the label printed differs from the class name.
         */
        override fun toString(): String {
            return "Servicer_profiles(__typename=$__typename, pageInfo=$pageInfo, filteredTotal=$filteredTotal, nodes=$nodes)"
        }
    }

    /**
     * A single profile; only __typename, feature_setting, id and guid are non-null, and every
     * other property may be null when the response leaves it empty.
     */
    data class Node(
        val __typename: String,
        val feature_setting: FeatureSetting,
        val id: String,
        val guid: String,
        val profile_url: String?,
        val name: String?,
        val last_name: String?,
        val title: String?,
        val website: String?,
        val effective_company_name: String?,
        val display_license: String?,
        val header_img_url: String?,
        val formatted_address: String?,
        val unformatted_phone: String?,
        val office_unformatted_phone: String?,
        val default_code: DefaultCode?,
        val effective_bio: EffectiveBio?,
        val display_share_button: Boolean?,
        val user: User?,
    ) {
        companion object {
            /**
             * There are nineteen entries here, indexed 0 to 18 in map and in marshaller; id and
             * guid use the ID custom scalar, so they go through the scalar adapters rather than
             * the plain string path.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("feature_setting", "feature_setting", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("profile_url", "profile_url", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("last_name", "last_name", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("website", "website", null, true, null),
                ResponseField.forString("effective_company_name", "effective_company_name", null, true, null),
                ResponseField.forString("display_license", "display_license", null, true, null),
                ResponseField.forString("header_img_url", "header_img_url", null, true, null),
                ResponseField.forString("formatted_address", "formatted_address", null, true, null),
                ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                ResponseField.forString("office_unformatted_phone", "office_unformatted_phone", null, true, null),
                ResponseField.forObject("default_code", "default_code", null, true, null),
                ResponseField.forObject("effective_bio", "effective_bio", null, true, null),
                ResponseField.forBoolean("display_share_button", "display_share_button", null, true, null),
                ResponseField.forObject("user", "user", null, true, null)
            )

            fun map(reader: ResponseReader): Node {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                val featureSetting = reader.readObject(RESPONSE_FIELDS[1]) { reader -> FeatureSetting.map(reader) }!!
                // The cast to CustomTypeField is needed because the array is typed as
                // ResponseField; readCustomType then decodes the value as a String through the
                // adapter registered for CustomScalar.ID.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                val guid = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!! // Cast to non-null
                val profileUrl = reader.readString(RESPONSE_FIELDS[4])
                val name = reader.readString(RESPONSE_FIELDS[5])
                val lastName = reader.readString(RESPONSE_FIELDS[6])
                val title = reader.readString(RESPONSE_FIELDS[7])
                val website = reader.readString(RESPONSE_FIELDS[8])
                val effectiveCompanyName = reader.readString(RESPONSE_FIELDS[9])
                val displayLicense = reader.readString(RESPONSE_FIELDS[10])
                val headerImgUrl = reader.readString(RESPONSE_FIELDS[11])
                val formattedAddress = reader.readString(RESPONSE_FIELDS[12])
                val unformattedPhone = reader.readString(RESPONSE_FIELDS[13])
                val officeUnformattedPhone = reader.readString(RESPONSE_FIELDS[14])
                val defaultCode = reader.readObject(RESPONSE_FIELDS[15]) { reader -> DefaultCode.map(reader) }
                val effectiveBio = reader.readObject(RESPONSE_FIELDS[16]) { reader -> EffectiveBio.map(reader) }
                val displayShareButton = reader.readBoolean(RESPONSE_FIELDS[17])
                val user = reader.readObject(RESPONSE_FIELDS[18]) { reader ->  User.map(reader)}
                // The arguments are positional and match the constructor's parameter order; most
                // neighbours are String?, so swapping two of them would still compile but fill the
                // wrong properties.
                return Node(
                    typename, featureSetting, id, guid, profileUrl, name, lastName,
                    title, website, effectiveCompanyName, displayLicense, headerImgUrl,
                    formattedAddress, unformattedPhone, officeUnformattedPhone,
                    defaultCode, effectiveBio, displayShareButton, user
                )
            }
        }

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], feature_setting.marshaller)
                // id and guid are written through the same ID scalar adapter, so the write matches
                // how they were read.
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, guid)
                writer.writeString(RESPONSE_FIELDS[4], profile_url)
                writer.writeString(RESPONSE_FIELDS[5], name)
                writer.writeString(RESPONSE_FIELDS[6], last_name)
                writer.writeString(RESPONSE_FIELDS[7], title)
                writer.writeString(RESPONSE_FIELDS[8], website)
                writer.writeString(RESPONSE_FIELDS[9], effective_company_name)
                writer.writeString(RESPONSE_FIELDS[10], display_license)
                writer.writeString(RESPONSE_FIELDS[11], header_img_url)
                writer.writeString(RESPONSE_FIELDS[12], formatted_address)
                writer.writeString(RESPONSE_FIELDS[13], unformatted_phone)
                writer.writeString(RESPONSE_FIELDS[14], office_unformatted_phone)
                writer.writeObject(RESPONSE_FIELDS[15], default_code?.marshaller)
                writer.writeObject(RESPONSE_FIELDS[16], effective_bio?.marshaller)
                writer.writeBoolean(RESPONSE_FIELDS[17], display_share_button)
                writer.writeObject(RESPONSE_FIELDS[18], user?.marshaller)
            }
    }

    /**
     * Holds the email of the user linked to a profile; the email may be null.
     */
    data class User(
        val __typename: String,
        val email: String?,
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("email", "email", null, true, null)
            )

            fun map(reader: ResponseReader): User {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                val email = reader.readString(RESPONSE_FIELDS[1])
                // Named arguments tie each value to its property no matter the parameter order.
                return User(__typename = typename, email = email)
            }
        }


        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], email)
            }
    }

    /**
     * The query document selects default_code twice, once for id and once for short_url. GraphQL
     * merges fields that share a response name, so one object carries both, and map reads them
     * together.
     */
    data class DefaultCode(
        val __typename: String,
        val id: String,
        val short_url: String?,
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forString("short_url", "short_url", null, true, null)
            )

            fun map(reader: ResponseReader): DefaultCode {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // id is a non-null ID custom scalar; a missing value throws at parse time, while
                // short_url may stay null.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! // Cast to non-null
                val shortUrl = reader.readString(RESPONSE_FIELDS[2])
                return DefaultCode(__typename = typename, id = id, short_url = shortUrl)
            }
        }


        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast mirrors the read in map so the adapter that decoded id also encodes it.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], short_url)
            }

        override fun toString(): String {
            return "Default_code(__typename=$__typename, id=$id, short_url=$short_url)"
        }
    }

    /**
     * Wraps the profile's bio text, which may be null.
     */
    data class EffectiveBio(
        val __typename: String,
        val bio: String?,
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("bio", "bio", null, true, null)
            )

            fun map(reader: ResponseReader): EffectiveBio {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                val bio = reader.readString(RESPONSE_FIELDS[1])
                return EffectiveBio(__typename = typename, bio = bio)
            }
        }


        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], bio)
            }

        override fun toString(): String {
            return "Effective_bio(__typename=$__typename, bio=$bio)"
        }
    }

    /**
     * has_cobrand is a non-null Boolean, so the read below uses !! and fails if the field is
     * missing.
     */
    data class FeatureSetting(
        val __typename: String,
        val has_cobrand: Boolean,
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("has_cobrand", "has_cobrand", null, false, null)
            )

            fun map(reader: ResponseReader): FeatureSetting {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readBoolean returns Boolean?, so !! unwraps it to match the non-null property.
                val hasCobrand = reader.readBoolean(RESPONSE_FIELDS[1])!! // Cast to non-null
                return FeatureSetting(__typename = typename, has_cobrand = hasCobrand)
            }
        }


        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], has_cobrand)
            }

        override fun toString(): String {
            return "Feature_setting(__typename=$__typename, has_cobrand=$has_cobrand)"
        }
    }

    /**
     * Paging state for the page; endCursor may be null, but the query's after variable is a
     * non-null String, so a null cursor cannot be passed as after without first choosing a
     * replacement value.
     */
    data class PageInfo(
        val __typename: String,
        val hasNextPage: Boolean,
        val endCursor: String?,
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
                ResponseField.forString("endCursor", "endCursor", null, true, null)
            )

            fun map(reader: ResponseReader): PageInfo {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // hasNextPage is declared non-optional, so a missing value fails here instead of
                // defaulting to false.
                val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])!! // Cast to non-null
                val endCursor = reader.readString(RESPONSE_FIELDS[2])
                return PageInfo(__typename = typename, hasNextPage = hasNextPage, endCursor = endCursor)
            }
        }

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
                writer.writeString(RESPONSE_FIELDS[2], endCursor)
            }
    }

    /**
     * search and order print through Input's own toString, not as their raw values.
     */
    override fun toString(): String {
        return "ServicerProfilesQuery(first=$first, after=$after, search=$search, order=$order)"
    }

    /**
     * Two queries are equal only when all four variables are equal; comparing the Input wrappers
     * uses Input's own equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServicerProfilesQuery) return false
        if (first != other.first) return false
        if (after != other.after) return false
        if (search != other.search) return false
        if (order != other.order) return false
        return true
    }

    /**
     * Standard 31-multiplier hash over the same four fields as equals. For first = 10 the result
     * starts at 10, then becomes 310 plus after.hashCode(), and each further step multiplies by 31
     * again, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + after.hashCode()
        result = 31 * result + search.hashCode()
        result = 31 * result + order.hashCode()
        return result
    }

    companion object {
        /**
         * The document is minified once, when the companion loads. The \$ escapes stop Kotlin
         * string templates, so the GraphQL variable references stay as literal dollar names in the
         * text.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query servicerProfiles(\$first: Int!, \$after: String!, \$search: String, \$order: String) {\n" +
                    "  servicer_profiles(first: \$first, after: \$after, search: \$search, order: \$order) {\n" +
                    "    __typename\n" +
                    "    pageInfo {\n" +
                    "      __typename\n" +
                    "      hasNextPage\n" +
                    "      endCursor\n" +
                    "    }\n" +
                    "    filteredTotal\n" +
                    "    nodes {\n" +
                    "      __typename\n" +
                    "      feature_setting {\n" +
                    "        __typename\n" +
                    "        has_cobrand\n" +
                    "      }\n" +
                    "      id\n" +
                    "      guid\n" +
                    "      profile_url\n" +
                    "      name\n" +
                    "      last_name\n" +
                    "      title\n" +
                    "      website\n" +
                    "      effective_company_name\n" +
                    "      display_license\n" +
                    "      header_img_url\n" +
                    "      formatted_address\n" +
                    "      unformatted_phone\n" +
                    "      office_unformatted_phone\n" +
                    "      default_code {\n" +
                    "        __typename\n" +
                    "        id\n" +
                    "      }\n" +
                    "      effective_bio {\n" +
                    "        __typename\n" +
                    "        bio\n" +
                    "      }\n" +
                    "      display_share_button\n" +
                    "      default_code {\n" +
                    "        __typename\n" +
                    "        short_url\n" +
                    "      }\n" +
                    "      user {\n" +
                    "        __typename\n" +
                    "        email\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        )
        /**
         * The name returned here matches the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "servicerProfiles"
        }
    }
}
