/*
 * Fetches one loan document by an optional guid and turns the response into typed Kotlin objects.
 * The guid sits in an Apollo Input, and the variables object writes it into the request only when
 * it is defined. The response parse runs Data.fromResponse, then Document.fromResponse, then
 * Fragments.fromResponse, which hands the same reader to LoanDocFragment. Each level's marshaller
 * writes the same tree back out, with the fragment's fields written flat into the document object.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import fragments.LoanDocFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * guid defaults to Input.absent(), so LoanDocQuery() sends no guid variable at all. As a data
 * class, two queries with equal guid inputs compare equal.
 */
data class LoanDocQuery(
  val guid: Input<String> = Input.absent()
) : Query<LoanDocQuery.Data, LoanDocQuery.Data, Operation.Variables>, OperationDefaults<LoanDocQuery.Data, LoanDocQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The guid variable is only sent when it was explicitly set
        if (this@LoanDocQuery.guid.defined) {
          // The value is written as the custom ID scalar, which matches the $guid: ID declaration
          // in QUERY_DOCUMENT.
          writer.writeCustom("guid", CustomScalar.ID, this@LoanDocQuery.guid.value)
        }
      }
    }

    // Mirrors marshal: an absent guid gives an empty map, and a defined guid whose value is null
    // gives a map holding guid with a null value.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (this@LoanDocQuery.guid.defined) {
        result["guid"] = this@LoanDocQuery.guid.value
      }
      return result
    }
  }

  /**
   * Entry point of the parse chain; the whole response tree is built from the one reader passed
   * in.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Apollo's composer builds the body from this operation's name, id, document and variables; the
   * two flags decide whether the query text, the persisted-query id or both go into it.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is used both as the parsed type and as the wrapped type, so it is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * document is null when the server returns null for the field, which RESPONSE_FIELDS allows.
   */
  data class Data(
    val document: Document?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.document?.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map binds the document field's guid argument to the $guid variable; true
       * marks the field as nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "document",
          "document",
          mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "guid")),
          true,
          null
        )
      )

      fun fromResponse(reader: ResponseReader): Data {
        // readObject skips the lambda and yields null when the field is null.
        val document = reader.readObject<Document>(RESPONSE_FIELDS[0]) { reader ->
          Document.fromResponse(reader)
        }

        return Data(document)
      }
    }
  }

  data class Document(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Document.__typename)
        // The fragment writes its fields into the same writer, so they sit beside __typename
        // rather than in a nested object.
        this@Document.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val loanDocFragment: LoanDocFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(this@Fragments.loanDocFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read from the document's own reader; the !! throws NullPointerException
         * if readFragment returns null.
         */
        fun fromResponse(reader: ResponseReader): Fragments {
          val loanDocFragment = reader.readFragment<LoanDocFragment>(RESPONSE_FIELDS[0]) { reader ->
            LoanDocFragment.invoke(reader)
          }!!

          return Fragments(loanDocFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      fun fromResponse(reader: ResponseReader): Document {
        // __typename is declared non-null, and the !! throws if the reader still returns null.
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment fields come from the document
        // object itself.
        val fragments = run {
          Fragments.fromResponse(reader)
        }

        return Document(typename, fragments)
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "loanDoc"
    }

    /**
     * Fixed operation id returned by operationId() and passed to the request body composer to
     * identify this query.
     */
    private val OPERATION_ID: String = "cde63d5e7854c6e3276245b39a421d44dc3534796b41fcee5517cd41809ac7f7"

    /**
     * trimMargin strips the leading bars and minify then compacts the text; ${'$'} yields a
     * literal dollar sign that Kotlin would otherwise treat as a template. The fragment definition
     * ships with the query because the query spreads it.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |query loanDoc(${'$'}guid: ID) {
      |  document(guid: ${'$'}guid) {
      |    __typename
      |    ...LoanDocFragment
      |  }
      |}
      |fragment LoanDocFragment on LoanDoc {
      |  __typename
      |  id
      |  guid
      |  borrower_completed_at
      |  image_url
      |  name
      |  status
      |  notes
      |  can_view
      |}
    """.trimMargin())
  }
}
