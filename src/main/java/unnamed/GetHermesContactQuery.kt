package unnamed

import app.fragments.HermesContactFragment

/**
 * Query operation for one contact by its guid; the response root may be null when the server
 * returns no hermesContactQuery.
 */
public data class GetHermesContactQuery(
  public val contactGuid: String
) : f6.o_2<GetHermesContactQuery.Data, GetHermesContactQuery.Data, f6.m_2.c_2> {
  /**
   * Kept out of serialization; it only reads the contactGuid property, so it can be rebuilt from
   * it.
   */
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2 {
    public override fun b(): h6.f_2 = h6.f_2 { writer ->
      writer.g("contactGuid",contactGuid)
    }

    // Must use the same key as the writer in b() and the $contactGuid declared in QUERY_DOCUMENT,
    // or the variable is sent under a name the server does not expect.
    public override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["contactGuid"] = contactGuid
      return result
    }
  }

  // Response field mapper
  public override fun b(): h6.m_2<Data> =
      h6.m_2 { responseReader ->
    Data(responseReader)
  }

  // Operation document
  public override fun c(): String = QUERY_DOCUMENT

  // Request body
  public override fun e(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: f6.s_2
  ): okio.f_2 = h6.h_2.a(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  // Variables
  public override fun f(): f6.m_2.c_2 = variables

  public override fun name(): f6.n_2 = OPERATION_NAME

  // Operation id
  public override fun a(): String = OPERATION_ID

  /**
   * Response data is passed through unchanged.
   */
  public override fun d(data: Data?): Data? = data

  /**
   * The fragment fields are read from the same object as __typename, not from a nested one.
   */
  public data class HermesContactQuery(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    @Suppress("UNCHECKED_CAST")
    public fun marshaller(): h6.n_2 = h6.n_2 { writer ->
      writer.h(FIELDS[0], __typename)
      // Fragment fields are written into the same writer, so they land beside __typename rather
      // than under a child key.
      fragments.marshaller().a(writer)
    }

    public data class Fragments(
      public val hermesContactFragment: HermesContactFragment
    ) {
      @Suppress("UNCHECKED_CAST")
      public fun marshaller(): h6.n_2 = h6.n_2 { writer ->
        writer.f(hermesContactFragment.marshaller())
      }

      public companion object {
        private val FIELDS: Array<f6.q_2> = arrayOf(
          f6.q_2.e("__typename", "__typename", null)
        )

        @Suppress("NAME_SHADOWING")
        public operator fun invoke(reader: h6.o_2): Fragments {
          // The returned fragment is forced non-null below, so a null fragment read throws a
          // NullPointerException instead of yielding a partial contact.
          val hermesContactFragment = reader.k(FIELDS[0]) { reader ->
            HermesContactFragment.invoke(reader)
          }
          return Fragments(hermesContactFragment!!)
        }
      }
    }
    public companion object {
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.i("__typename", "__typename", null, false, null)
      )

      @Suppress("NAME_SHADOWING")
      public operator fun invoke(reader: h6.o_2): HermesContactQuery {
        // __typename is declared non-optional, so a response missing it fails here.
        val typename = reader.a(FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return HermesContactQuery(typename, fragments)
      }
    }
  }

  public data class Data(
    public val hermesContactQuery: HermesContactQuery?
  ) : f6.m_2.b_2 {
    @Suppress("UNCHECKED_CAST")
    public override fun a(): h6.n_2 = h6.n_2 { writer ->
      writer.a(FIELDS[0], hermesContactQuery?.marshaller())
    }

    public companion object {
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.h("hermesContactQuery", "hermesContactQuery", mapOf<String, Any>(
        "contactGuid" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "contactGuid")), true, null)
      )

      @Suppress("NAME_SHADOWING")
      public operator fun invoke(reader: h6.o_2): Data {
        // The field is declared optional, so a null contact is returned as Data(null) instead of
        // failing.
        val hermesContactQuery = reader.i(FIELDS[0]) { reader ->
          HermesContactQuery.invoke(reader)
        }

        return Data(hermesContactQuery)
      }
    }
  }

  public companion object {
    private val OPERATION_ID: String =
        "82f698cdd442d2f1ab6b694e3e655cdfdddc461cf0e12f40d8b7844df0befa62"

    /**
     * The text must match OPERATION_ID; changing the document without updating the id breaks
     * requests that send only the id.
     */
    private val QUERY_DOCUMENT: String = h6.k_2.a(
          """
          |query getHermesContact(${'$'}contactGuid: String!) {
          |  hermesContactQuery(contactGuid: ${'$'}contactGuid) {
          |    __typename
          |    ... HermesContactFragment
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

    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      public override fun name(): String = "getHermesContact"
    }
  }
}
