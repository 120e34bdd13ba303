/*
 * Fetches one contact by guid as an Apollo query. Callers pass contactGuid, which is sent both
 * through the variables marshaller and through valueMap. Parsing a response goes from Data to
 * hermesContactQuery to HermesContactQuery, which reads __typename and then hands the same reader
 * to Fragments so that HermesContactFragment maps the contact's fields. The marshallers walk the
 * same tree in reverse to write a response back out.
 */
package unnamed

import app.fragments.HermesContactFragment
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

public data class GetHermesContactQuery(
  public val contactGuid: String
) : Query<GetHermesContactQuery.Data, GetHermesContactQuery.Data, Operation.Variables>, OperationDefaults<GetHermesContactQuery.Data, GetHermesContactQuery.Data, Operation.Variables> {
  /**
   * Left out of Java serialization and rebuilt from contactGuid. The key written here and in
   * valueMap must match the $contactGuid variable in QUERY_DOCUMENT.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("contactGuid",contactGuid)
    }

    // Builds a new map on each call, holding the single contactGuid entry.
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["contactGuid"] = contactGuid
      return result
    }
  }

  // Response field mapper
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  // Operation document
  public override fun queryDocument(): String = QUERY_DOCUMENT

  // Request body
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  // Variables
  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  // Operation id
  public override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped result type, so it is returned unchanged, including null.
   */
  public override fun wrapData(data: Data?): Data? = data

  public data class HermesContactQuery(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    @Suppress("UNCHECKED_CAST")
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment's fields are written into the same writer, not nested under a key of their
      // own.
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val hermesContactFragment: HermesContactFragment
    ) {
      @Suppress("UNCHECKED_CAST")
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(hermesContactFragment.marshaller())
      }

      public companion object {
        /**
         * The fragment is read under the __typename key, so the reader can match the type
         * condition on HermesContactFragment.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("NAME_SHADOWING")
        public operator fun invoke(reader: ResponseReader): Fragments {
          val hermesContactFragment = reader.readFragment(FIELDS[0]) { reader ->
            HermesContactFragment.map(reader)
          }
          // Throws NullPointerException if the reader returns no fragment for this object.
          return Fragments(hermesContactFragment!!)
        }
      }
    }
    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("NAME_SHADOWING")
      public operator fun invoke(reader: ResponseReader): HermesContactQuery {
        // __typename is declared non-optional, and a missing value throws here. It is read before
        // the fragments, from the same reader.
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return HermesContactQuery(typename, fragments)
      }
    }
  }

  public data class Data(
    public val hermesContactQuery: HermesContactQuery?
  ) : Operation.Data {
    @Suppress("UNCHECKED_CAST")
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], hermesContactQuery?.marshaller())
    }

    public companion object {
      /**
       * Binds the hermesContactQuery argument contactGuid to the operation variable of the same
       * name. The true flag marks the field as optional, which is why Data holds a nullable value.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("hermesContactQuery", "hermesContactQuery", mapOf<String, Any>(
        "contactGuid" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "contactGuid")), true, null)
      )

      @Suppress("NAME_SHADOWING")
      public operator fun invoke(reader: ResponseReader): Data {
        // When the response field is null, the mapper lambda is not run and Data holds null.
        val hermesContactQuery = reader.readObject(FIELDS[0]) { reader ->
          HermesContactQuery.invoke(reader)
        }

        return Data(hermesContactQuery)
      }
    }
  }

  public companion object {
    /**
     * Returned by operationId(). With autoPersistQueries, the request composer can send this
     * identifier in place of the full document.
     */
    private val OPERATION_ID: String =
        "82f698cdd442d2f1ab6b694e3e655cdfdddc461cf0e12f40d8b7844df0befa62"

    /**
     * trimMargin strips the leading "|" margins, ${'$'} yields a literal $ inside the Kotlin
     * template, and minify then compacts the whitespace before the text is sent.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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

    /**
     * Must equal the operation name in QUERY_DOCUMENT, which is getHermesContact.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "getHermesContact"
    }
  }
}
