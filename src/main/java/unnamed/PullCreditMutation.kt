/*
 * Describes a GraphQL mutation that asks the server to pull credit for a loan and reports whether
 * that succeeded. The constructor values become operation variables through the variables object,
 * which both writes them into the request and exposes them as a map. composeRequestBody hands the
 * operation, with its minified query text and fixed operation id, to Apollo's request composer. On
 * the way back, responseFieldMapper routes the reader into Data.invoke, which reads the optional
 * pullCredit object and builds PullCredit from its two required fields.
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
import app.hermes.types.BorrowerInformation
import app.hermes.types.CreditPullType
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

data class PullCreditMutation(
  val loanGuid: Input<String>,
  val loanAppGuid: Input<String>,
  val creditBorrowerInformationType: List<BorrowerInformation>,
  val creditType: CreditPullType)
  : Mutation<PullCreditMutation.Data, PullCreditMutation.Data, Operation.Variables>, OperationDefaults<PullCreditMutation.Data, PullCreditMutation.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      if (loanGuid.defined) {
        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
      }
      if (loanAppGuid.defined) {
        writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
      }
      // Each borrower is written as a nested object through its own marshaller, in list order; an
      // empty list still writes an empty array, since the query declares this variable required.
      writer.writeList("creditBorrowerInformationType") { listItemWriter ->
        for (item0 in creditBorrowerInformationType) {
          listItemWriter.writeObject(item0.marshaller())
        }
      }
      // The enum goes over the wire as its rawValue string.
      writer.writeString("creditType", creditType.rawValue)
    }

    override fun valueMap(): Map<String, Any?> {
      val result: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
      if (loanGuid.defined) {
        result["loanGuid"] = loanGuid.value
      }
      if (loanAppGuid.defined) {
        result["loanAppGuid"] = loanAppGuid.value
      }
      // Unlike the marshaller, the map holds the list and the enum as objects rather than in their
      // written forms.
      result["creditBorrowerInformationType"] = creditBorrowerInformationType
      result["creditType"] = creditType
      return result
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data>
  {
    override fun map(responseReader: ResponseReader): Data {
      return Data.invoke(responseReader)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Fixed identifier for this operation, which the composer can send in place of the query text
   * when autoPersistQueries is set.
   */
  override fun operationId(): String = "ea7fa29ebca65ff26274022c8efd5c90cdf6869992d5d8a8180898a9bf9a352c"

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the response type and the wrapped type, so parsed data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class PullCredit(
    val __typename: String,
    val success: Boolean) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeBoolean(FIELDS[1], success)
    }

    companion object {
      /**
       * Read and write calls reach these definitions only by index, so FIELDS[0] must stay
       * __typename and FIELDS[1] success.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PullCredit = reader.run {
        // Both fields are declared non-null, so a missing or null value throws
        // NullPointerException at the !! instead of producing a partial object.
        val __typename = readString(FIELDS[0])!!
        val success = readBoolean(FIELDS[1])!!
        PullCredit(__typename, success)
      }
    }
  }

  data class Data(val pullCredit: PullCredit?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(FIELDS[0], pullCredit?.marshaller())
    }

    companion object {
      /**
       * The arguments map ties each server argument to an operation variable, for example
       * borrowersInformation takes creditBorrowerInformationType and creditCheckType takes
       * creditType; the true flag makes pullCredit nullable.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("pullCredit", "pullCredit", mapOf(
              "loanGuid" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "loanGuid"
              ),
              "loanAppGuid" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "loanAppGuid"
              ),
              "borrowersInformation" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "creditBorrowerInformationType"
              ),
              "creditCheckType" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "creditType"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null pullCredit yields Data(null) without calling PullCredit.invoke.
        val pullCredit = readObject<PullCredit>(FIELDS[0]) { reader -> PullCredit(reader) }
        Data(pullCredit)
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "pullCredit"
    }

    /**
     * Minified once, when the companion object is initialized; the dollar signs are escaped so
     * Kotlin keeps them as GraphQL variable markers rather than string templates.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation pullCredit(\$loanGuid: ID, \$loanAppGuid: ID, \$creditBorrowerInformationType: [BorrowerInformationType!]!, \$creditType: CreditTypeEnum!) {\n  pullCredit(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowersInformation: \$creditBorrowerInformationType, creditCheckType: \$creditType) {\n    __typename\n    success\n  }\n}")
  }
}
