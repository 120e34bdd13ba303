/*
 * Defines the getContacts GraphQL query for the Apollo runtime: its optional search, first and
 * after variables, the query text sent to the server, and the typed models the reply is parsed
 * into. Parsing runs from DataReader to Data.invoke, which reads the chatContacts object through
 * ChatContactsReader into ChatContacts.invoke. That in turn reads __typename and then
 * Fragments.invoke for the ChatUserDetails fragment. Each model also has a marshaller that writes
 * the same fields back out in the same shape. The query exposes its variables, document, id and
 * name through the Operation overrides.
 */
package unnamed

import com.apollographql.apollo.api.Input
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
import app.fragments.ChatUserDetails
import okio.ByteString
import apollo.OperationDefaults

/**
 * Each constructor argument defaults to absent, so GetContactsQuery() with no arguments sends no
 * variables at all.
 */
class GetContactsQuery(
    val search: Input<String> = Input.absent(),
    val first: Input<Int> = Input.absent(),
    val after: Input<String> = Input.absent()
) : Query<GetContactsQuery.Data, GetContactsQuery.Data, Operation.Variables>, OperationDefaults<GetContactsQuery.Data, GetContactsQuery.Data, Operation.Variables> {
    /**
     * Response data model for get contact query
     *
     * @property chatContacts contact list returned from API
     */
    data class Data(val chatContacts: ChatContacts) : Operation.Data {
        companion object  {
            /**
             * The single field descriptor maps each chatContacts argument to the query variable of
             * the same name, so the field's arguments follow this query's variables; the false
             * argument marks the field as not optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "chatContacts",
                    "chatContacts",
                    mapOf(
                        "search" to  mapOf(
                            "kind" to "Variable",
                            "variableName" to "search"
                        ),
                        "first" to  mapOf(
                            "kind" to "Variable",
                            "variableName" to "first"
                        ),
                        "after" to  mapOf(
                            "kind" to "Variable",
                            "variableName" to "after"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * Reads chatContacts with ChatContactsReader and wraps it in Data; the !! throws a
             * NullPointerException if the reader returns null, so a missing or null chatContacts
             * fails the whole parse instead of yielding a Data.
             */
            operator fun invoke(responseReader: ResponseReader): Data {
                return responseReader.readObject(
                    RESPONSE_FIELDS[0],
                    ChatContactsReader
                )!!.run { Data(this) }
            }
        }

        /**
         * Writes chatContacts back under the same field descriptor used for reading and delegates
         * its contents to ChatContacts.marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeObject(Data.RESPONSE_FIELDS[0],
                chatContacts.marshaller())
            }
        }
    }

    /**
     * Contact data model for content of {data}
     *
     * @property typename GraphQL type name of the contact connection
     * @property fragments Reusable chunks of queries
     */
    class ChatContacts(val typename: String, val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forString("__typename", "__typename", null,
                    false, null)
            )

            /**
             * Builds ChatContacts from the current object. __typename must be present, or the !!
             * throws. The fragment fields are read from this same reader rather than from a nested
             * object.
             */
            operator fun invoke(responseReader: ResponseReader): ChatContacts {
                return responseReader.let { reader ->
                    val typename =
                        reader.readString(RESPONSE_FIELDS[0])!!
                    val fragments =
                        Fragments.invoke(reader)
                    val temp =
                        fragments.run {
                            ChatContacts(typename,
                                this)
                        }
                    temp
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], typename)
                    // The typename is written first, then the fragment marshaller writes its
                    // fields into the same writer, so the output stays flat as in the response.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is ChatContacts && this.typename == other.typename && this.fragments == other.fragments
        }

        override fun hashCode(): Int {
            // Combines the two hashes with a multiplier of 31; for example, hashes 2 and 5 give 2
            // * 31 + 5 = 67.
            return (typename.hashCode() * 31 + fragments.hashCode())
        }

        override fun toString(): String {
            return "ChatContacts(__typename=$typename, fragments=$fragments)"
        }
        class Fragments(val chatUserDetails: ChatUserDetails) {
            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename",
                        "__typename", null)
                )

                /**
                 * Reads the ChatUserDetails fragment through ChatUserDetailsReader. The descriptor
                 * has no type conditions, so the fragment is always read, and a null result throws
                 * at the !!.
                 */
                operator fun invoke(responseReader: ResponseReader): Fragments {
                    return responseReader.let { reader ->
                        val chatUserDetails: ChatUserDetails =
                            reader.readFragment(RESPONSE_FIELDS[0], ChatUserDetailsReader)!!
                        val temp =
                            chatUserDetails.run { Fragments(this) }
                        temp
                    }
                }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // writeFragment puts the fragment's fields directly into the enclosing
                        // object rather than under a field name.
                        writer.writeFragment(chatUserDetails.marshaller())
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                return this === other || other is Fragments && this.chatUserDetails == other.chatUserDetails
            }

            override fun hashCode(): Int {
                return chatUserDetails.hashCode()
            }

            override fun toString(): String {
                return "Fragments(chatUserDetails=$chatUserDetails)"
            }
        }
    }

    /**
     * Marked transient, so Java serialization skips it; it is built once per query and returned by
     * variables().
     */
    @kotlin.jvm.Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Hands this query to GetContactsQueryVariablesWriter, which writes the variables into the
        // request.
        override fun marshaller() = GetContactsQueryVariablesWriter(this@GetContactsQuery)

        // An input left absent is omitted from the map entirely, while a defined input is included
        // even when its value is null; for example, GetContactsQuery(first =
        // Input.fromNullable(20)) yields only {first=20}.
        override fun valueMap(): Map<String, Any?> {
            val temp = mutableMapOf<String, Any?>()
            if (search.defined) {
                temp["search"] = search.value
            }
            if (first.defined) {
                temp["first"] = first.value
            }
            if (after.defined) {
                temp["after"] = after.value
            }

            return temp
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Delegates to OperationRequestBodyComposer, which builds the body from this operation. The
     * two flags control automatic persisted queries and whether the query text is included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            this, autoPersistQueries,
            withQueryDocument, scalarTypeAdapters
        )
    }

    /**
     * Data is also the wrapped result type, so the parsed data is returned unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * A new DataReader is created on each call; it only forwards to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataReader()
    }

    /**
     * Compares the three inputs with Input's own equality, the same values that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is GetContactsQuery && this.search == other.search && this.first == other.first && this.after == other.after
    }

    override fun hashCode(): Int {
        // Chains the input hashes with 31; with hashes 1, 2 and 3 the result is (1 * 31 + 2) * 31
        // + 3 = 1026.
        return ((search.hashCode() * 31 + first.hashCode()) * 31 + after.hashCode())
    }

    override fun toString(): String {
        return "GetContactsQuery(search=$search, first=$first, after=$after)"
    }
    companion object {
        /**
         * Fixed identifier returned by operationId() and available to the request body composer
         * alongside the query text.
         */
        const val OPERATION_ID = "656b58dde719a82ede0b3b2c15ee86ecc23c912c5f798941757408015986db96"
        /**
         * The ${'$'} escapes emit a literal dollar sign, because a bare $search inside a Kotlin
         * raw string would be treated as a template. trimIndent and then QueryDocumentMinifier
         * strip the indentation and whitespace before the text is stored. The query asks for
         * __typename plus the ChatUserDetails fragment, which Fragments reads through
         * ChatUserDetailsReader.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
            query getContacts(${'$'}search: String, ${'$'}first: Int, ${'$'}after: String) {
              chatContacts(search: ${'$'}search, first: ${'$'}first, after: ${'$'}after) {
                __typename
                ...ChatUserDetails
              }
            }
            fragment ChatUserDetails on ChatUserConnection {
              __typename
              pageInfo {
                __typename
                endCursor
                hasNextPage
              }
              edges {
                __typename
                node {
                  __typename
                  name
                  lastName
                  fullName
                  guid
                  profileImageUrl
                  isMe
                  email
                  contactTypeFormatted
                }
              }
            }
            """.trimIndent())
        /**
         * Name returned by name(); it matches the operation name written in the query text.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = "getContacts"
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }
}
