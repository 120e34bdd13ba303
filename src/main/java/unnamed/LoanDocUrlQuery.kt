/*
 * Defines the loanDocUrl GraphQL query, which fetches one loan_doc by its guid and yields its
 * __typename and optional image_url. The query supplies its minified document, operation name, id
 * and guid variable, and composeRequestBody hands all of these to OperationRequestBodyComposer.
 * Responses come back through DataParser into Data, which reads a nested LoanDoc. Each level's
 * marshaller writes the same fields out again in FIELDS order. Two queries are equal when their
 * guid matches, so the guid alone identifies a request.
 */
package unnamed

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
import apollo.OperationDefaults

class LoanDocUrlQuery(
  val guid: String
) : Query<LoanDocUrlQuery.Data, LoanDocUrlQuery.Data, Operation.Variables>, OperationDefaults<LoanDocUrlQuery.Data, LoanDocUrlQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    
    override fun marshaller(): InputFieldMarshaller = LoanDocUrlQueryVariablesWriter(this@LoanDocUrlQuery)

    // Builds a fresh single-entry map on every call, e.g. guid "abc" gives {guid=abc}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("guid", guid)
    }
  }
  
  /**
   * Each call returns a new DataParser, which builds Data straight from the reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataParser()
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun operationId(): String =
      "c862acd3728e83bb5045aa08e1f4b6c4cd47b7f378c8a2d2eba7248901413d8a"
  
  /**
   * Passes its two flags and the scalar adapters through unchanged; the body itself is built
   * entirely by OperationRequestBodyComposer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  
  override fun variables(): Operation.Variables = variables
  
  override fun name(): OperationName = OPERATION_NAME
  
  /**
   * Query data and wrapped data are the same type here, so parsed Data passes through unchanged,
   * null included.
   */
  override fun wrapData(`data`: Data?): Data? = data
  
  /**
   * Equality and hashCode both use only guid, so two queries for the same guid act as the same key
   * in hashed collections.
   */
  override fun equals(other: Any?): Boolean = if (this === other) {
    true
  } else if (other !is LoanDocUrlQuery) {
    false
  } else {
    val loanDocUrlQuery = other as LoanDocUrlQuery?
        if (this.guid != loanDocUrlQuery?.guid) {
          false
        } else {
          true
        }
  }
  
  override fun hashCode(): Int = guid.hashCode()
  
  override fun toString(): String = "LoanDocUrlQuery(guid=$guid)"
  
  class Data(
    val loanDoc: LoanDoc?
  ) : Operation.Data {
    /**
     * Writes loan_doc under FIELDS[0], passing null instead of a nested marshaller when loanDoc is
     * absent.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], loanDoc?.marshaller())
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
      true
    } else if (other !is Data) {
      false
    } else {
      val data = other as Data?
          if (this.loanDoc != data?.loanDoc) {
            false
          } else {
            true
          }
    }
    
    /**
     * Kotlin's hashCode on a nullable receiver gives 0 for a null loanDoc, consistent with equals
     * treating two null loanDocs as equal.
     */
    override fun hashCode(): Int = loanDoc.hashCode()
    
    override fun toString(): String = "Data(loan_doc=$loanDoc)"
    
    companion object Mapper {
      /**
       * loan_doc takes its guid argument from the query variable named guid, and the true flag
       * marks the field optional, which is why Data.loanDoc is nullable.
       */
      internal val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("loan_doc", "loan_doc", mapOf<String, Any>("guid" to
                      mapOf<String, Any>("kind" to "Variable", "variableName" to "guid")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data {
        // Reads the nested object through LoanDocUrlQueryLoanDocReader; FIELDS[0] must stay in step with the
        // marshaller's write order.
        val loanDoc = reader.readObject(FIELDS[0], LoanDocUrlQueryLoanDocReader)
        return Data(loanDoc)
      }
    }
  }
  
  class LoanDoc(
    val typename: String,
    val imageUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], typename)
      writer.writeString(FIELDS[1], imageUrl)
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
      true
    } else if (other !is LoanDoc) {
      false
    } else {
      val loanDoc = other as LoanDoc?
          if (this.typename != loanDoc?.typename) {
            false
          } else if (this.imageUrl != loanDoc?.imageUrl) {
            false
          } else {
            true
          }
    }
    
    /**
     * Uses the 31-multiplier pattern with 0 for a null imageUrl; e.g. a typename hash of 5 with
     * imageUrl null gives 31 * 5 + 0 = 155.
     */
    override fun hashCode(): Int = (31 * (typename.hashCode()) + (imageUrl?.hashCode() ?: 0))
    
    override fun toString(): String =
        "Loan_doc(__typename=$typename, image_url=$imageUrl)"
    
    companion object Mapper {
      /**
       * __typename is declared required (false) and image_url optional (true), matching the
       * nullability of the two constructor properties.
       */
      internal val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("image_url", "image_url",
                      null, true, null))

      operator fun invoke(reader: ResponseReader): LoanDoc {
        // The !! throws NullPointerException if the response lacks __typename, which FIELDS
        // declares as required.
        val typename = reader.readString(FIELDS[0])!!
        val imageUrl = reader.readString(FIELDS[1])
        return LoanDoc(typename, imageUrl)
      }
    }
  }
  
  companion object {
    /**
     * Minified once when the companion initializes; ${'$'} emits a literal dollar sign so $guid
     * reaches GraphQL rather than Kotlin string templating.
     */
    private val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
        "query loanDocUrl(${'$'}guid: ID!) {\n" +
        "  loan_doc(guid: ${'$'}guid) {\n" +
        "    __typename\n" +
        "    image_url\n" +
        "  }\n" +
        "}"
    )
    
    /**
     * Returns the fixed name loanDocUrl, which matches the operation name written in
     * QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName  {
      
      override fun name(): kotlin.String = "loanDocUrl"
    }
  }
}
