/*
 * Defines a user search query whose only variable is an optional search string; the field list,
 * the first: 4 argument and the search_fields list are fixed in the query document. The variables
 * object turns the search Input into a value map and a SearchVariablesWriter, and
 * composeRequestBody hands the whole operation to OperationRequestBodyComposer. Responses go in
 * the other direction: ShareFlowResponseParser calls Data.fromReader, which reads AppUsers and
 * then each Node through the Parse function objects. The marshaller methods write the same fields
 * back, in the same FIELDS order used for reading.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Two queries are equal, and hash alike, only when their search Inputs are equal; nothing else
 * takes part.
 */
class ShareFlowSearchAppUsersQuery(
        val search: Input<String?> = Input.absent()
        ) : Query<ShareFlowSearchAppUsersQuery.Data, ShareFlowSearchAppUsersQuery.Data, Operation.Variables>, OperationDefaults<ShareFlowSearchAppUsersQuery.Data, ShareFlowSearchAppUsersQuery.Data, Operation.Variables> {

        /**
         * The operation name and the minified document are built once and shared by every
         * instance.
         */
        companion object COMPANION {
            private val OPERATION_NAME: OperationName = object : OperationName {
                override fun name() = "shareFlowSearchAppUsers"
            }
            /**
             * The \$ escapes stop Kotlin string templates, so the literal $search variable reaches
             * the document. The first and search_fields values written here must match the
             * arguments declared for app_users in Data's FIELDS.
             */
            private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query shareFlowSearchAppUsers(\$search: String) {\n"
                    + "  app_users(search: \$search, first: 4, search_fields: [\"email\", \"name\", \"last_name\", \"name last_name\", \"unformatted_phone\"]) {\n"
                    + "    __typename\n"
                    + "    nodes {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "      unformatted_phone\n"
                    + "      email\n"
                    + "      lastName\n"
                    + "      name\n"
                    + "    }\n"
                    + "  }\n"
                    + "}")
        }

        @Transient
        private val variables:Operation.Variables = object: Operation.Variables() {
            // The map is rebuilt on every call. LinkedHashMap keeps insertion order. An absent
            // search yields an empty map; a defined search "ann" yields {search=ann}.
            override fun valueMap(): Map<String, Any?> {
                val map = LinkedHashMap<String, Any?>()
                if (search.defined) {
                    map["search"] = search.value
                }
                return map
            }
            override fun marshaller(): InputFieldMarshaller {
                // The writer reads the same search Input, so the written variables agree with
                // valueMap.
                return SearchVariablesWriter(this@ShareFlowSearchAppUsersQuery)
            }
        }

        override fun variables(): Operation.Variables {
            return variables
        }
        
        /**
         * This is a constant and is not computed from QUERY_DOCUMENT at runtime, so editing the
         * document leaves it unchanged.
         */
        override fun operationId():String{ 
            return "363a82ce9eaa54387525b474d4d38110c6370d5afc3ad85f857e1cea38923253"
        }
        override fun queryDocument(): String { 
            return QUERY_DOCUMENT
        }
        override fun name() = OPERATION_NAME
        /**
         * The wrapped and raw data types are both Data, so the value is returned unchanged.
         */
        override fun wrapData(data: Data?): Data? { 
            return data
        }
        override fun responseFieldMapper(): ResponseFieldMapper<Data> { 
            return ShareFlowResponseParser()
        }
        /**
         * All three flags are passed through unchanged; this method makes no decisions of its own.
         */
        override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
        ):ByteString{
            return OperationRequestBodyComposer.compose(
                this,
                autoPersistQueries,
                withQueryDocument,
                scalarTypeAdapters)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareFlowSearchAppUsersQuery) return false
            if (search != other.search) return false
            return true
        }

        override fun hashCode(): Int {
            // This matches equals, which compares only search.
            return search.hashCode()
        }

        override fun toString(): String = "ShareFlowSearchAppUsersQuery(search=$search)"

        /**
         * typename is required, while the nodes list and each element in it may be null.
         */
        class AppUsers(val typename:String, val nodes: List<Node?>?) {

            companion object AppUsersCompanion {
                /**
                 * The order here is load-bearing: index 0 is __typename (optional=false) and index
                 * 1 is nodes (optional=true). fromReader and marshaller both address fields by
                 * these indexes.
                 */
                private val FIELDS: Array<ResponseField> = run {
                    val factory:ResponseField.Companion = ResponseField.Companion
                    arrayOf(
                        factory.forString("__typename", "__typename", null, false, null),
                        factory.forList("nodes", "nodes", null, true, null)
                    )
                }
            
                fun fromReader(reader:ResponseReader):AppUsers{
                    // The non-null assertion throws a NullPointerException if the reader returns
                    // no __typename, enforcing the non-optional field.
                    val typename = reader.readString(FIELDS[0])!!
                    // Each item goes through ParseNodeListItemFunction, then
                    // ParseNodeMapperFunction, then Node.fromReader; a missing list stays null.
                    val nodes = reader.readList<Node>(FIELDS[1], ParseNodeListItemFunction)
                    return AppUsers(typename,nodes)
                }
            }
            fun marshaller():ResponseFieldMarshaller{
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer:ResponseWriter) {
                        writer.writeString(FIELDS[0], typename)
                        // WriteNodeMarshallersFunction writes each node through its own
                        // marshaller; a null list writes no items.
                        writer.writeList(FIELDS[1], nodes, WriteNodeMarshallersFunction)
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AppUsers) return false
                if (typename != other.typename) return false
                if (nodes != other.nodes) return false
                return true
            }

            override fun hashCode(): Int {
                var result = typename.hashCode()
                // A null list counts as 0, so with nodes == null the result is typename.hashCode()
                // * 31.
                result = 31 * result + (nodes?.hashCode() ?: 0)
                return result
            }

            /**
             * The label uses the GraphQL field name App_users rather than the Kotlin class name.
             */
            override fun toString(): String = "App_users(__typename=${typename}, nodes=${nodes})"
        }

        /**
         * typename and id are required; the phone, email and name fields may be null.
         */
        class Node(val typename : String, val id:String, val unformattedPhone:String?, val email:String?, val lastName:String?, val name:String?) {

            companion object NodeCompanion {
                /**
                 * The indexes 0–5 must stay in step with fromReader and marshaller, which read and
                 * write by position. The id field uses the ID custom scalar, not a plain string.
                 */
                private val FIELDS: Array<ResponseField> = run {
                    val factory:ResponseField.Companion = ResponseField.Companion
                    arrayOf(
                        factory.forString("__typename", "__typename", null, false, null),
                        factory.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                        factory.forString("unformatted_phone", "unformatted_phone", null, true, null),
                        factory.forString("email", "email", null, true, null),
                        factory.forString("lastName", "lastName", null, true, null),
                        factory.forString("name", "name", null, true, null)
                    )
                }

                fun fromReader(reader:ResponseReader):Node{
                    val typename = reader.readString(FIELDS[0])!!
                    // readCustomType needs a CustomTypeField, so the entry made by forCustomType
                    // is cast back. The non-null assertion throws if the id is missing.
                    val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                    // The four optional strings are read without assertions and stay null when
                    // absent.
                    val unformattedPhone = reader.readString(FIELDS[2])
                    val email = reader.readString(FIELDS[3])
                    val lastName = reader.readString(FIELDS[4])
                    val name = reader.readString(FIELDS[5])
                    return Node(typename,id,unformattedPhone,email,lastName,name)
                }
            }
            fun marshaller():ResponseFieldMarshaller{
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer:ResponseWriter) {
                        writer.writeString(FIELDS[0], typename)
                        // The same cast as in fromReader, so the ID scalar is written through the
                        // custom type path.
                        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                        writer.writeString(FIELDS[2], unformattedPhone)
                        writer.writeString(FIELDS[3], email)
                        writer.writeString(FIELDS[4], lastName)
                        writer.writeString(FIELDS[5], name)
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Node) return false
                if (typename != other.typename) return false
                if (id != other.id) return false
                if (unformattedPhone != other.unformattedPhone) return false
                if (email != other.email) return false
                if (lastName != other.lastName) return false
                if (name != other.name) return false
                return true
            }

            /**
             * Nullable fields add 0 when null; each step multiplies the running result by 31
             * before adding the next field's hash.
             */
            override fun hashCode(): Int {
                var result = typename.hashCode()
                result = 31 * result + id.hashCode()
                result = 31 * result + (unformattedPhone?.hashCode() ?: 0)
                result = 31 * result + (email?.hashCode() ?: 0)
                result = 31 * result + (lastName?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "Node(__typename=${typename}, id=${id}, unformatted_phone=${unformattedPhone}, email=${email}, lastName=${lastName}, name=${name})"
        }

        /**
         * appUsers is null when the response has no app_users object, since that field is
         * optional.
         */
        class Data(val appUsers: AppUsers?) : Operation.Data {

            companion object DataCompanion {
                private val FIELDS: Array<ResponseField> = run {
                    val factory:ResponseField.Companion = ResponseField.Companion
                    // The argument map mirrors the document's app_users arguments: search is a
                    // variable reference resolved by name, first is the string "4", and
                    // search_fields lists the same five names in the same order.
                    arrayOf(factory.forObject("app_users", "app_users", mapOf<String, Any>(
                        "search" to mapOf<String, Any>(
                            "kind" to "Variable", "variableName" to "search"),
                            "first" to "4",
                            "search_fields" to listOf<String>("email", "name", "last_name", "name last_name", "unformatted_phone"),
                    ), true, null))
                }
                
                fun fromReader(reader:ResponseReader):Data{
                    // ParseAppUsersFunction passes the nested reader to AppUsers.fromReader; the
                    // result stays null when the field is absent.
                    val appUsers = reader.readObject(FIELDS[0], ParseAppUsersFunction)
                    return Data(appUsers)
                }
            }
            override fun marshaller():ResponseFieldMarshaller{
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer:ResponseWriter) {
                        val field = FIELDS[0]
                        val users = appUsers
                        // A null appUsers passes a null marshaller, so no nested fields are
                        // written.
                        writer.writeObject(field, users?.marshaller())
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false
                if (appUsers != other.appUsers) return false
                return true
            }

            override fun hashCode(): Int {
                // Kotlin's hashCode on a nullable receiver returns 0 for null, so an empty Data
                // hashes to 0.
                return appUsers.hashCode()
            }

            override fun toString(): String = "Data(app_users=${appUsers})"
        }
    }
