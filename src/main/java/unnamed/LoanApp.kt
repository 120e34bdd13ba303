/*
 * Defines a GraphQL query operation, reported as externalContacts, that takes four optional inputs
 * and returns one page of contacts. The query object gives the Apollo runtime its variables, its
 * fixed query text, its name and its id, and it builds the request body through
 * composeRequestBody. Response data is turned into nested objects: Data holds Contacts, Contacts
 * holds PageInfo and a list of Edge, each Edge holds a Node, and a Node may hold an AsContact.
 * Each nested type builds itself from a ResponseReader in its companion invoke and writes itself
 * back out through its marshaller. In every type the companion RESPONSE_FIELDS array is indexed by
 * both the reader and the marshaller, so those two must stay in step with that array and with the
 * query text.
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
 * Each argument defaults to Input.absent(), so callers set only the filters they need. An absent
 * input is left out of the variable map, while a defined input is sent even when its value is
 * null.
 */
class LoanApp(
  val search: Input<String> = Input.absent(),
  val first: Input<Int> = Input.absent(),
  val after: Input<String> = Input.absent(),
  val guid: Input<String> = Input.absent(),
) : Query<LoanApp.Data, LoanApp.Data, Operation.Variables>, OperationDefaults<LoanApp.Data, LoanApp.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // Variable writing is handed to LoanAppSearchVariablesWriter, which is built from the
      // enclosing query. valueMap below is a separate map view of the same four inputs.
      override fun marshaller(): InputFieldMarshaller = LoanAppSearchVariablesWriter(this@LoanApp)

      // Builds a new map on each call, keyed by the GraphQL variable names. For example, if only
      // first is defined, as 20, the result is {first=20}. If no input is defined, the map is
      // empty.
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        // Only the defined flag decides whether a key is added. A defined input whose value is
        // null still adds its key, with a null value.
        if (search.defined) {
          result["search"] = search.value
        }
        if (first.defined) {
          result["first"] = first.value
        }
        if (after.defined) {
          result["after"] = after.value
        }
        if (guid.defined) {
          result["guid"] = guid.value
        }
        return result
      }
    }

  /**
   * Response parsing is handed to SearchDataMapper, which is typed to produce the Data class
   * declared below.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = SearchDataMapper()

  /**
   * Returns the minified text held in the companion object, which is computed once when the
   * companion initializes.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The body is produced by OperationRequestBodyComposer from this operation. The persisted-query
   * flag, the document flag and the scalar adapters are passed through unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns the same variables object on every call. The inputs are vals, so its map stays the
   * same for this instance.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * A fixed identifier that does not depend on the inputs, so every instance reports the same id.
   */
  override fun operationId(): String = "6102735cf638229d5090543900c090cf175d4bc3f204eb387a7d638689c6fbac"

  /**
   * Data is both the response type and the wrapped type, so wrapping returns its argument
   * unchanged, and a null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Equality compares only the four inputs. Two separately built queries with equal inputs
   * therefore compare equal and also share a hash code.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) { return true }
    if (other !is LoanApp) { return false }

    return search == other.search
        && first == other.first
        && after == other.after
        && guid == other.guid
  }

  /**
   * Combines the input hashes in declaration order with the multiplier 31: ((h(search)*31 +
   * h(first))*31 + h(after))*31 + h(guid). Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = search.hashCode()
    result = result * 31 + first.hashCode()
    result = result * 31 + after.hashCode()
    result = result * 31 + guid.hashCode()
    return result
  }

  override fun toString(): String = "ExternalContactsQuery(search=$search, first=$first, after=$after, guid=$guid)"

  /**
   * Root of the response. contacts is null when the server returns no contacts object.
   */
  class Data(val contacts: Contacts?) : Operation.Data {
    /**
     * Writes contacts back under its single response field. A null contacts passes a null object
     * to the writer.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], contacts?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is Data) { return false }

      return contacts == other.contacts
    }

    override fun hashCode(): Int {
      // A null contacts hashes to 0.
      return contacts?.hashCode() ?: 0
    }

    override fun toString(): String = "Data(contacts=$contacts)"

    companion object {
      /**
       * The only field description here. contacts is marked nullable by the true flag. Its
       * arguments map search, first, after and guid to query variables of the same names, plus a
       * fixed source string and type list that match the literal arguments in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "contacts",
          "contacts",
          mapOf(
            "search" to mapOf("kind" to "Variable", "variableName" to "search"), "first" to mapOf("kind"
                        to "Variable", "variableName" to "first"), "after" to mapOf("kind" to "Variable",
                        "variableName" to "after"), "guid" to mapOf("kind" to "Variable", "variableName" to "guid"),
                        "source" to "Surefire", "type" to listOf("CONTACT")),
          true,
          null)
      )

      /**
       * Reads contacts through the field above. The inner lambda builds Contacts from a reader
       * positioned on that object, and a null field gives Data(null).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val contacts = reader.readObject<Contacts>(RESPONSE_FIELDS[0]) { reader ->
          Contacts(reader)
        }

        Data(contacts)
      }
    }
  }

  /**
   * One page of results: a count, paging data and a nullable list of nullable edges.
   */
  class Contacts(
    val __typename: String,
    val filteredTotal: Int,
    val pageInfo: PageInfo,
    val edges: List<Edge?>?,
  ) {
    /**
     * Writes the fields in the same index order as RESPONSE_FIELDS. pageInfo is non-null, so its
     * marshaller is always passed.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], filteredTotal)
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      // The loop body runs only when edges is non-null. A null item still passes a null object to
      // the item writer, which keeps its place in the list.
      writer.writeList(RESPONSE_FIELDS[3], edges) { values, listItemWriter ->
        values?.forEach { edge ->
          listItemWriter.writeObject(edge?.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is Contacts) { return false }

      return __typename == other.__typename
          && filteredTotal == other.filteredTotal
          && pageInfo == other.pageInfo
          && edges == other.edges
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + filteredTotal.hashCode()
      result = result * 31 + pageInfo.hashCode()
      // A null edges list contributes 0 to the hash.
      result = result * 31 + (edges?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Contacts(__typename=$__typename, filteredTotal=$filteredTotal, pageInfo=$pageInfo, edges=$edges)"

    companion object {
      /**
       * Only edges is flagged nullable. __typename, filteredTotal and pageInfo are required, which
       * matches the !! checks in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Contacts = reader.run {
        // The !! turns a missing or null required value into a NullPointerException. Parsing stops
        // here instead of building a partial Contacts.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val filteredTotal = reader.readInt(RESPONSE_FIELDS[1])!!
        // The !! after the block makes a null pageInfo object fail in the same way as the scalars
        // above.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // Each list item is read as an object. Both the list and its items may come back null,
        // which is why edges is typed List<Edge?>?.
        val edges = reader.readList<Edge>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Edge> { reader ->
            Edge(reader)
          }
        }

        // Arguments are passed by position, so their order must follow the constructor's
        // declaration order.
        Contacts(__typename, filteredTotal, pageInfo, edges)
      }
    }
  }

  /**
   * Wraps one list entry. node may be null.
   */
  class Edge(val __typename: String, val node: Node?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is Edge) { return false }

      return __typename == other.__typename
          && node == other.node
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // For example, an Edge whose node is null hashes to __typename.hashCode() * 31.
      result = result * 31 + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Edge = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The node field is flagged nullable, so a null node gives an Edge with node set to null
        // rather than an error.
        val node = reader.readObject<Node>(RESPONSE_FIELDS[1]) { reader ->
          Node(reader)
        }

        Edge(__typename, node)
      }
    }
  }

  /**
   * One result node. asContact carries extra fields that are read only through the Contact type
   * condition declared in RESPONSE_FIELDS.
   */
  class Node(
    val __typename: String,
    val id: String,
    val guid: String,
    val name: String?,
    val lastName: String?,
    val contactType: String?,
    val asContact: AsContact?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // These casts rely on entries 1 and 2 being built with forCustomType. If either entry came
      // from another factory, the cast would throw ClassCastException at runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], lastName)
      writer.writeString(RESPONSE_FIELDS[5], contactType)
      // The fragment is written without a field descriptor of its own. A null asContact passes
      // null to writeFragment.
      writer.writeFragment(asContact?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is Node) { return false }

      return __typename == other.__typename
          && id == other.id
          && guid == other.guid
          && name == other.name
          && lastName == other.lastName
          && contactType == other.contactType
          && asContact == other.asContact
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + guid.hashCode()
      result = result * 31 + (name?.hashCode() ?: 0)
      result = result * 31 + (lastName?.hashCode() ?: 0)
      result = result * 31 + (contactType?.hashCode() ?: 0)
      result = result * 31 + (asContact?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Node(__typename=$__typename, id=$id, guid=$guid, name=$name, lastName=$lastName, contactType=$contactType, asContact=$asContact)"

    companion object {
      /**
       * The last entry is a fragment descriptor with a type condition on Contact. invoke reads it
       * at index 6, after the six plain fields.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("contactType", "contactType", null, true, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Contact"))))
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // id and guid are read as the custom ID scalar into String values and are required, so a
        // null throws here.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[3])
        val lastName = reader.readString(RESPONSE_FIELDS[4])
        val contactType = reader.readString(RESPONSE_FIELDS[5])
        // Whether a fragment is read is governed by the Contact type condition in entry 6. Its
        // lambda builds AsContact from the same object's reader.
        val asContact = reader.readFragment<AsContact>(RESPONSE_FIELDS[6]) { reader ->
          AsContact(reader)
        }

        Node(__typename, id, guid, name, lastName, contactType, asContact)
      }
    }
  }

  /**
   * The Contact fragment's fields. It repeats Node's common fields and adds four nullable
   * contact-only strings.
   */
  class AsContact(
    val __typename: String,
    val id: String,
    val guid: String,
    val name: String?,
    val lastName: String?,
    val contactType: String?,
    val external_source: String?,
    val email: String?,
    val mobile_phone: String?,
    val internal_contact_type: String?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Follows the same CustomTypeField cast rule as Node: entries 1 and 2 must come from
      // forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], lastName)
      writer.writeString(RESPONSE_FIELDS[5], contactType)
      writer.writeString(RESPONSE_FIELDS[6], external_source)
      writer.writeString(RESPONSE_FIELDS[7], email)
      writer.writeString(RESPONSE_FIELDS[8], mobile_phone)
      writer.writeString(RESPONSE_FIELDS[9], internal_contact_type)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is AsContact) { return false }

      return __typename == other.__typename
          && id == other.id
          && guid == other.guid
          && name == other.name
          && lastName == other.lastName
          && contactType == other.contactType
          && external_source == other.external_source
          && email == other.email
          && mobile_phone == other.mobile_phone
          && internal_contact_type == other.internal_contact_type
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + guid.hashCode()
      result = result * 31 + (name?.hashCode() ?: 0)
      result = result * 31 + (lastName?.hashCode() ?: 0)
      result = result * 31 + (contactType?.hashCode() ?: 0)
      result = result * 31 + (external_source?.hashCode() ?: 0)
      result = result * 31 + (email?.hashCode() ?: 0)
      result = result * 31 + (mobile_phone?.hashCode() ?: 0)
      result = result * 31 + (internal_contact_type?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "AsContact(__typename=$__typename, id=$id, guid=$guid, name=$name, lastName=$lastName, contactType=$contactType, external_source=$external_source, email=$email, mobile_phone=$mobile_phone, internal_contact_type=$internal_contact_type)"

    companion object {
      /**
       * Ten entries. Their order fixes the indices that both the marshaller and invoke use.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("contactType", "contactType", null, true, null),
        ResponseField.forString("external_source", "external_source", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("mobile_phone", "mobile_phone", null, true, null),
        ResponseField.forString("internal_contact_type", "internal_contact_type", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsContact = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[3])
        val lastName = reader.readString(RESPONSE_FIELDS[4])
        val contactType = reader.readString(RESPONSE_FIELDS[5])
        val externalSource = reader.readString(RESPONSE_FIELDS[6])
        val email = reader.readString(RESPONSE_FIELDS[7])
        val mobilePhone = reader.readString(RESPONSE_FIELDS[8])
        val internalContactType = reader.readString(RESPONSE_FIELDS[9])

        // Arguments are passed by position, so the camelCase locals must line up with the
        // snake_case constructor parameters in declaration order. Swapping email and mobilePhone,
        // for example, would still compile and would mix up the two values.
        AsContact(__typename, id, guid, name, lastName, contactType, externalSource, email,
            mobilePhone, internalContactType)
      }
    }
  }

  /**
   * Cursor-based paging data. Either cursor may be null, while both flags are required.
   */
  class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val startCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], endCursor)
      writer.writeString(RESPONSE_FIELDS[2], startCursor)
      writer.writeBoolean(RESPONSE_FIELDS[3], hasNextPage)
      writer.writeBoolean(RESPONSE_FIELDS[4], hasPreviousPage)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is PageInfo) { return false }

      return __typename == other.__typename
          && endCursor == other.endCursor
          && startCursor == other.startCursor
          && hasNextPage == other.hasNextPage
          && hasPreviousPage == other.hasPreviousPage
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + (endCursor?.hashCode() ?: 0)
      result = result * 31 + (startCursor?.hashCode() ?: 0)
      // Booleans hash as 1 or 0. With the running value r after startCursor, hasNextPage true and
      // hasPreviousPage false give (r*31 + 1)*31 + 0.
      result = result * 31 + (if (hasNextPage) 1 else 0)
      result = result * 31 + (if (hasPreviousPage) 1 else 0)
      return result
    }

    override fun toString(): String = "PageInfo(__typename=$__typename, endCursor=$endCursor, startCursor=$startCursor, hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage)"

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null),
        ResponseField.forString("startCursor", "startCursor", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val endCursor = reader.readString(RESPONSE_FIELDS[1])
        val startCursor = reader.readString(RESPONSE_FIELDS[2])
        // Both flags are required. A null from the reader throws here instead of defaulting to
        // false.
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[3])!!
        val hasPreviousPage = reader.readBoolean(RESPONSE_FIELDS[4])!!

        PageInfo(__typename, endCursor, startCursor, hasNextPage, hasPreviousPage)
      }
    }
  }

  companion object {
    /**
     * The operation name reported to Apollo. It matches the name in the query text, not the class
     * name.
     */
    private val OPERATION_NAME = object : OperationName {
      override fun name(): String = "externalContacts"
    }

    /**
     * Each ${'$'} inserts a literal dollar sign, because a bare $ would start a Kotlin string
     * template. The text is minified once, when the companion initializes. Its selection set
     * mirrors the fields and nesting of the RESPONSE_FIELDS arrays above, including the Contact
     * fragment that AsContact reads.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query externalContacts(${'$'}search: String, ${'$'}first: Int, ${'$'}after: String, ${'$'}guid: ID) {\n  contacts(search: ${'$'}search, first: ${'$'}first, after: ${'$'}after, guid: ${'$'}guid, source: \"Surefire\", type: [CONTACT]) {\n    __typename\n    filteredTotal\n    pageInfo {\n      __typename\n      endCursor\n      startCursor\n      hasNextPage\n      hasPreviousPage\n    }\n    edges {\n      __typename\n      node {\n        __typename\n        id\n        guid\n        name\n        lastName\n        contactType\n        ... on Contact {\n          external_source\n          email\n          mobile_phone\n          internal_contact_type\n        }\n      }\n    }\n  }\n}"
    )
  }
}
