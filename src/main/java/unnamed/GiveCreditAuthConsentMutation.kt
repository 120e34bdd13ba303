/*
 * Builds the giveCreditAuthConsent GraphQL mutation for the Apollo runtime and parses its reply.
 * The three constructor values feed the private variables object. The runtime reads that object
 * through variables() when composeRequestBody builds the request from QUERY_DOCUMENT,
 * OPERATION_NAME and operationId. The reply goes through responseFieldMapper, which builds Data
 * and then the nested CreditAuthorizationConsent from a ResponseReader. Each class reads and
 * writes its fields by index into its own RESPONSE_FIELDS array. Equality and hashing cover only
 * the three inputs.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.hermes.types.BorrowerConsentInputType
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

class GiveCreditAuthConsentMutation : Mutation<GiveCreditAuthConsentMutation.Data, GiveCreditAuthConsentMutation.Data, Operation.Variables>, OperationDefaults<GiveCreditAuthConsentMutation.Data, GiveCreditAuthConsentMutation.Data, Operation.Variables> {
  public constructor(
    loanGuid: Input<kotlin.String>,
    loanAppGuid: Input<kotlin.String>,
    creditBorrowerConsentInputType: List<BorrowerConsentInputType>
  ) {
    this.loanGuid = loanGuid
    this.loanAppGuid = loanAppGuid
    this.creditBorrowerConsentInputType = creditBorrowerConsentInputType
  }

  /**
   * When this Input is not defined, marshaller() and valueMap() both skip it, so the request
   * carries no loanGuid variable at all.
   */
  public val loanGuid: Input<kotlin.String>

  public val loanAppGuid: Input<kotlin.String>

  /**
   * This list is always written, even when it is empty; an empty list is sent as an empty array,
   * which the document's [BorrowerConsentInputType!]! type accepts.
   */
  public val creditBorrowerConsentInputType: List<BorrowerConsentInputType>

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (loanGuid.defined) {
        // Both GUIDs are written as the ID custom scalar, so the ScalarTypeAdapters handed to
        // composeRequestBody decide how they are encoded.
        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
      }
      if (loanAppGuid.defined) {
        writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
      }
      // Each consent is written through its own marshaller, in list order.
      writer.writeList("creditBorrowerConsentInputType") { listItemWriter ->
        creditBorrowerConsentInputType.forEach { consentInput ->
          listItemWriter.writeObject(consentInput.marshaller())
        }
      }
    }

    // This keeps the same inclusion rules as marshaller() but stores raw values: the list object
    // itself rather than its marshalled items.
    public override fun valueMap(): Map<kotlin.String, Any?> {
      val result = mutableMapOf<kotlin.String, Any?>()
      if (loanGuid.defined) {
        result["loanGuid"] = loanGuid.value
      }
      if (loanAppGuid.defined) {
        result["loanAppGuid"] = loanAppGuid.value
      }
      result["creditBorrowerConsentInputType"] = creditBorrowerConsentInputType
      return result
    }
  }

  /**
   * Data(reader) resolves to the companion's invoke, not to the data class constructor.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  public override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * This fixed identifier stands in for the document text when the request is composed with
   * automatic persisted queries.
   */
  public override fun operationId(): kotlin.String = "db548cf2f2a6be46a32a5b8d453b04ef62eb90d162f52e236add42889e4e0048"

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GiveCreditAuthConsentMutation) {
      return false
    }
    if (loanGuid != other.loanGuid) {
      return false
    }
    if (loanAppGuid != other.loanAppGuid) {
      return false
    }
    if (creditBorrowerConsentInputType != other.creditBorrowerConsentInputType) {
      return false
    }
    return true
  }

  /**
   * The fields are combined with the usual 31 multiplier, using the same three fields that equals
   * compares, so equal instances hash alike.
   */
  public override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = 31 * result + loanAppGuid.hashCode()
    result = 31 * result + creditBorrowerConsentInputType.hashCode()
    return result
  }

  /**
   * Data is returned unchanged because the operation's raw and wrapped data types are the same
   * class.
   */
  public override fun wrapData(`data`: Data?): Data? = data

  public override fun toString(): kotlin.String = "GiveCreditAuthConsentMutation(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, creditBorrowerConsentInputType=$creditBorrowerConsentInputType)"

  public data class Data(
    public val creditAuthorizationConsent: CreditAuthorizationConsent?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], creditAuthorizationConsent?.marshaller())
    }

    public companion object {
      /**
       * The argument map binds the server field's loanGuid, loanAppGuid and borrowersConsents
       * arguments to variables. borrowersConsents takes the variable named
       * creditBorrowerConsentInputType. The true flag marks the object as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("creditAuthorizationConsent", "creditAuthorizationConsent",
            mapOf<kotlin.String, Any>("loanGuid" to mapOf<kotlin.String, Any>("kind" to "Variable",
            "variableName" to "loanGuid"), "loanAppGuid" to mapOf<kotlin.String, Any>("kind" to
            "Variable", "variableName" to "loanAppGuid"), "borrowersConsents" to
            mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to
            "creditBorrowerConsentInputType")), true, null)
      )

      /**
       * A null creditAuthorizationConsent in the reply gives Data with a null field, not an error.
       */
      public operator fun invoke(reader: ResponseReader): Data = Data(
        creditAuthorizationConsent = reader.readObject<CreditAuthorizationConsent>(RESPONSE_FIELDS[0]) { reader ->
          CreditAuthorizationConsent(reader)
        }
      )
    }
  }

  public data class CreditAuthorizationConsent(
    public val __typename: kotlin.String,
    public val success: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    public companion object {
      /**
       * Both fields are declared non-nullable (false), matching the non-null constructor
       * parameters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, false, null)
      )

      /**
       * The !! operators turn a missing __typename or success into a NullPointerException instead
       * of a partly built object.
       */
      public operator fun invoke(reader: ResponseReader): CreditAuthorizationConsent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val success = reader.readBoolean(RESPONSE_FIELDS[1])
        return CreditAuthorizationConsent(
          __typename = __typename!!,
          success = success!!
        )
      }
    }
  }

  public companion object {
    // Minified GraphQL document sent with the request.
    private val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
        "mutation giveCreditAuthConsent(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}creditBorrowerConsentInputType: [BorrowerConsentInputType!]!) {\n  " +
        "creditAuthorizationConsent(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid," +
        " borrowersConsents: ${'$'}creditBorrowerConsentInputType) {\n    __typename\n    success\n  }\n}")

    /**
     * The name returned by name() matches the operation name inside QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): kotlin.String = "giveCreditAuthConsent"
    }
  }
}
