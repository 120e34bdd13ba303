/*
 * Describes one paged GraphQL request for contacts and the typed model of its reply, built on the
 * Apollo client runtime. The seven optional inputs for owner, filters, order and paging become the
 * variables map, and the library's request body composer turns that map into the request.
 * Responses are parsed top-down: Data reads hermesContactsQuery, which reads pageInfo and each
 * node, and each node hands its own reader to Fragments to build a HermesContactFragment. Each
 * model class pairs a reader-based invoke with a marshaller that writes the same RESPONSE_FIELDS
 * back in the same order, and compares by value.
 */
package unnamed

import app.fragments.HermesContactFragment
import app.hermes.types.ContactOwner
import app.hermes.types.HermesContactsQueryFilter
import app.hermes.types.HermesContactsQueryOrdering
import com.apollographql.apollo.api.internal.*
import com.apollographql.apollo.api.*
import okio.ByteString
import apollo.OperationDefaults

/**
 * Every constructor argument defaults to Input.absent(), so a caller sets only what it needs: a
 * query given a defined first and nothing else yields a variables map with the single key first.
 */
class GetHermesContactsQuery(
  val owner: Input<ContactOwner> = Input.absent(),
  val filters: Input<HermesContactsQueryFilter> = Input.absent(),
  val order: Input<HermesContactsQueryOrdering> = Input.absent(),
  val first: Input<Int> = Input.absent(),
  val last: Input<Int> = Input.absent(),
  val before: Input<String> = Input.absent(),
  val after: Input<String> = Input.absent()
) : Query<GetHermesContactsQuery.Data, GetHermesContactsQuery.Data, Operation.Variables>, OperationDefaults<GetHermesContactsQuery.Data, GetHermesContactsQuery.Data, Operation.Variables> {
  /**
   * Every instance reports the same constant, whatever its inputs.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The library composer receives this query and the three arguments unchanged, so it can read the
   * variables and the document itself.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Data is both the raw and the wrapped type in the Query signature, so the parsed value, null
   * included, passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  // GetHermesContactsQueryResponseFieldMapper here is the generated mapper class of this package
  override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> =
      GetHermesContactsQueryResponseFieldMapper()

  /**
   * Returns the same object on every call, but that object rebuilds its map from the constructor
   * inputs each time valueMap runs.
   */
  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only inputs whose defined flag is set get a key, and absent ones are left out entirely. A
    // defined input whose value is null still gets its key mapped to null, so the map tells not
    // sending a variable apart from sending null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (owner.defined) {
        put("owner", owner.value)
      }
      if (filters.defined) {
        put("filters", filters.value)
      }
      if (order.defined) {
        put("order", order.value)
      }
      if (first.defined) {
        put("first", first.value)
      }
      if (last.defined) {
        put("last", last.value)
      }
      if (before.defined) {
        put("before", before.value)
      }
      if (after.defined) {
        put("after", after.value)
      }
    }

    // Writing is delegated to GetHermesContactsQueryVariablesWriter, which is given the enclosing
    // query rather than this map.
    override fun marshaller(): InputFieldMarshaller = GetHermesContactsQueryVariablesWriter(this@GetHermesContactsQuery)
  }

  override fun toString(): String =
      "GetHermesContactsQuery(owner=$owner, filters=$filters, order=$order, first=$first, last=$last, before=$before, after=$after)"

  /**
   * Compares the seven Input wrappers pairwise, so two queries built from equal inputs are
   * interchangeable, for example as map keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetHermesContactsQuery) return false

    return owner == other.owner &&
    filters == other.filters &&
    order == other.order &&
    first == other.first &&
    last == other.last &&
    before == other.before &&
    after == other.after
  }

  /**
   * Uses the 31-multiplier chain over the same seven inputs that equals compares, so equal queries
   * hash alike; Int overflow simply wraps around.
   */
  override fun hashCode(): Int {
    var result = owner.hashCode()
    result = 31 * result + filters.hashCode()
    result = 31 * result + order.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + last.hashCode()
    result = 31 * result + before.hashCode()
    result = 31 * result + after.hashCode()
    return result
  }

  /**
   * Root of the parsed response; it holds the single required hermesContactsQuery object.
   */
  class Data(
    val hermesContactsQuery: HermesContactsQuery
  ) : Operation.Data {
    /**
     * Writes the one root field through the nested object's own marshaller, which mirrors what
     * invoke reads.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(RESPONSE_FIELDS[0], hermesContactsQuery.marshaller())
    }

    override fun toString(): String =
        "Data(hermesContactsQuery=$hermesContactsQuery)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return hermesContactsQuery == other.hermesContactsQuery
    }

    override fun hashCode(): Int = hermesContactsQuery.hashCode()

    companion object {
      // The arguments map ties each field argument to the query variable of the same name, in the
      // order the document lists them (order before filters). The false flag marks the field as
      // non-nullable.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("hermesContactsQuery", "hermesContactsQuery", mapOf(
          "owner" to mapOf("kind" to "Variable", "variableName" to "owner"),
          "order" to mapOf("kind" to "Variable", "variableName" to "order"),
          "filters" to mapOf("kind" to "Variable", "variableName" to "filters"),
          "first" to mapOf("kind" to "Variable", "variableName" to "first"),
          "last" to mapOf("kind" to "Variable", "variableName" to "last"),
          "before" to mapOf("kind" to "Variable", "variableName" to "before"),
          "after" to mapOf("kind" to "Variable", "variableName" to "after")
        ), false, null)
      )

      // If hermesContactsQuery comes back null, the !! throws NullPointerException here instead of
      // producing Data.
      operator fun invoke(reader: ResponseReader): Data {
        val hermesContactsQuery =
            reader.readObject<HermesContactsQuery>(RESPONSE_FIELDS[0]) {
                reader ->
          HermesContactsQuery(reader)
        }
        return Data(
          hermesContactsQuery = hermesContactsQuery!!
        )
      }
    }
  }

  /**
   * A page of results: filteredTotal and pageInfo are required, while nodes may be null as a whole
   * and may also contain null entries.
   */
  class HermesContactsQuery(
    val __typename: String,
    val filteredTotal: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], filteredTotal)
      it.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      // When nodes is null, the lambda writes nothing. Otherwise each null entry is written as a
      // null object and every other entry through its own marshaller, so list positions are kept.
      it.writeList(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(if(value == null) {
            null
          } else {
            value.marshaller()
          })
        }
      }
    }

    override fun toString(): String =
        "HermesContactsQuery(__typename=$__typename, filteredTotal=$filteredTotal, pageInfo=$pageInfo, nodes=$nodes)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HermesContactsQuery) return false

      return __typename == other.__typename &&
      filteredTotal == other.filteredTotal &&
      pageInfo == other.pageInfo &&
      nodes == other.nodes
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + filteredTotal.hashCode()
      result = 31 * result + pageInfo.hashCode()
      // A null nodes list adds 0 to the hash.
      result = 31 * result + (nodes?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * nodes is the only entry flagged nullable (true), matching the nullable constructor
       * parameter.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): HermesContactsQuery {
        // Fields are read in RESPONSE_FIELDS order, and the three required ones use !!, so a
        // missing value throws, while nodes stays nullable.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val filteredTotal = reader.readInt(RESPONSE_FIELDS[1])!!
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // Each list item is read as an object through Node's invoke, and readObject may give null,
        // which is why the element type is Node?.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Node> {
            Node(it)
          }
        }
        return HermesContactsQuery(
          __typename = __typename,
          filteredTotal = filteredTotal,
          pageInfo = pageInfo,
          nodes = nodes
        )
      }
    }
  }

  /**
   * One contact entry: its own __typename plus the fragment's fields, which are kept apart in
   * Fragments.
   */
  class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The fragment marshaller writes into the same writer after __typename, so the fragment fields
     * end up flat in the node object rather than nested. This matches invoke, which reads both
     * from one reader.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    override fun toString(): String = "Node(__typename=$__typename, fragments=$fragments)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      return __typename == other.__typename &&
      fragments == other.fragments
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    class Fragments(
      val hermesContactFragment: HermesContactFragment
    ) {
      /**
       * writeFragment lets the fragment's own marshaller add its fields to the enclosing node
       * writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(hermesContactFragment.marshaller())
      }

      override fun toString(): String = "Fragments(hermesContactFragment=$hermesContactFragment)"

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        return hermesContactFragment == other.hermesContactFragment
      }

      override fun hashCode(): Int = hermesContactFragment.hashCode()

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        // readFragment is driven by the __typename entry, and the !! turns a null result into a
        // throw, so every Node carries a HermesContactFragment.
        operator fun invoke(reader: ResponseReader): Fragments {
          val hermesContactFragment = reader.readFragment<HermesContactFragment>(RESPONSE_FIELDS[0]) {
            reader -> HermesContactFragment.map(reader)
          }!!
          return Fragments(
            hermesContactFragment = hermesContactFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // fragments are read from the same reader as the node itself
        val fragments = Fragments(reader)
        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Paging state: startCursor and endCursor are nullable, while both has-flags are required.
   */
  class PageInfo(
    val __typename: String,
    val startCursor: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean
  ) {
    /**
     * Writes the five fields in the same order invoke reads them, passing null cursors through as
     * null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], startCursor)
      it.writeString(RESPONSE_FIELDS[2], endCursor)
      it.writeBoolean(RESPONSE_FIELDS[3], hasNextPage)
      it.writeBoolean(RESPONSE_FIELDS[4], hasPreviousPage)
    }

    override fun toString(): String =
        "PageInfo(__typename=$__typename, startCursor=$startCursor, endCursor=$endCursor, hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      return __typename == other.__typename &&
      startCursor == other.startCursor &&
      endCursor == other.endCursor &&
      hasNextPage == other.hasNextPage &&
      hasPreviousPage == other.hasPreviousPage
    }

    /**
     * Example: with __typename hash h, both cursors null, hasNextPage true and hasPreviousPage
     * false, the result is 31h, then 961h, then 29791h+1, then 923521h+31, before Int wraparound.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (startCursor?.hashCode() ?: 0)
      result = 31 * result + (endCursor?.hashCode() ?: 0)
      result = 31 * result + (if (hasNextPage) 1 else 0)
      result = 31 * result + (if (hasPreviousPage) 1 else 0)
      return result
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("startCursor", "startCursor", null, true, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The cursors are read without !!, because both entries are flagged nullable; the other
        // three reads throw on null.
        val startCursor = reader.readString(RESPONSE_FIELDS[1])
        val endCursor = reader.readString(RESPONSE_FIELDS[2])
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[3])!!
        val hasPreviousPage = reader.readBoolean(RESPONSE_FIELDS[4])!!
        return PageInfo(
          __typename = __typename,
          startCursor = startCursor,
          endCursor = endCursor,
          hasNextPage = hasNextPage,
          hasPreviousPage = hasPreviousPage
        )
      }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to its | marker, and ${'$'} puts a literal dollar sign into
     * the raw string, where a bare $ would start a template. The minifier then compacts the text.
     * Field names here must match the RESPONSE_FIELDS names the readers use, and the fragment's
     * selections decide which fields the server returns for HermesContactFragment.map to read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query getHermesContacts(${'$'}owner: ContactOwner, ${'$'}filters: HermesContactsQueryFilter, ${'$'}order: HermesContactsQueryOrdering, ${'$'}first: Int, ${'$'}last: Int, ${'$'}before: String, ${'$'}after: String) {
    |  hermesContactsQuery(owner: ${'$'}owner, order: ${'$'}order, filters: ${'$'}filters, first: ${'$'}first, last: ${'$'}last, before: ${'$'}before, after: ${'$'}after) {
    |    __typename
    |    filteredTotal
    |    pageInfo {
    |      __typename
    |      startCursor
    |      endCursor
    |      hasNextPage
    |      hasPreviousPage
    |    }
    |    nodes {
    |      __typename
    |      ... HermesContactFragment
    |    }
    |  }
    |}
    |fragment HermesContactFragment on HermesContact {
    |  __typename
    |  guid
    |  cellPhone
    |  createdAt
    |  updatedAt
    |  lastName
    |  homePhone
    |  workPhone
    |  email
    |  firstName
    |  connection {
    |    __typename
    |    createdAt
    |    crmContactId
    |    snContactGuid
    |    crmContactVendor
    |    guid
    |    snContactType
    |    snOwnerGuid
    |    snOwnerType
    |    updatedAt
    |  }
    |}
    """.trimMargin()
    )

    /**
     * Returned by operationId(); it is a fixed value and is not derived from the inputs or the
     * document at runtime.
     */
    const val OPERATION_ID: String =
        "3aa3db55d0e7144987167f137958ba8c5dade85549905333d317965a0d5c8178"

    /**
     * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getHermesContacts"
    }
  }
}
