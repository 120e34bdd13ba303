/*
 * Defines the refreshVoa GraphQL mutation as an Apollo operation. The data class holds its two
 * inputs, and a private variables object turns them into both the request's variable map and its
 * marshalled form. The companion holds the minified document text, the operation id and the
 * operation name. composeRequestBody assembles requests from these parts.
 */
package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import apollo.OperationDefaults
import okio.ByteString

/**
 * Resubmits (refreshes) a VOA order, optionally with the chosen accounts: unlike refineVOAReport, the account list may
 * be left out. The answer is the same voa_resubmit_request selection, so it is read as RefineVOAReportMutation.Data.
 */
data class RefreshVoaMutation(
  val order_guid: String,
  val selected_accounts: Input<List<String>> = Input.absent()
) : Mutation<RefineVOAReportMutation.Data, RefineVOAReportMutation.Data, Operation.Variables>,
    OperationDefaults<RefineVOAReportMutation.Data, RefineVOAReportMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // order_guid is always written, as the ID custom scalar, matching the ID! declared for it in
    // the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("order_guid", CustomScalar.ID, order_guid)
      // An absent list leaves the variable out; a defined null is sent as null.
      if (selected_accounts.defined) {
        val accounts = selected_accounts.value
        if (accounts == null) {
          // The cast selects the ListWriter overload of writeList, so the bare null literal is not
          // ambiguous.
          writer.writeList("selected_accounts", null as InputFieldWriter.ListWriter?)
        } else {
          // Each account is written as one string item in list order. An empty list is still sent
          // as an empty list rather than left out.
          writer.writeList("selected_accounts") { listItemWriter -> accounts.forEach { listItemWriter.writeString(it) } }
        }
      }
    }

    // Mirrors the marshaller with the same keys and raw values. For example, an absent
    // selected_accounts gives a map holding only order_guid, while a defined null adds
    // selected_accounts = null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["order_guid"] = order_guid
      if (selected_accounts.defined) this["selected_accounts"] = selected_accounts.value
    }
  }

  /**
   * Returns a new mapper on each call, which builds the result from the root reader through the
   * reader-taking constructor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<RefineVOAReportMutation.Data> =
      ResponseFieldMapper { reader -> RefineVOAReportMutation.Data(reader) }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Delegates to OperationRequestBodyComposer, which draws on this operation's variables and
   * document. withQueryDocument false leaves the document text out of the body.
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
   * The raw data and the wrapped data are the same type here, so nothing is wrapped.
   */
  override fun wrapData(data: RefineVOAReportMutation.Data?): RefineVOAReportMutation.Data? = data

  companion object {
    /** SHA-256 of the minified QUERY_DOCUMENT. */
    private const val OPERATION_ID: String = "beeba7815ebabf546afd705b9eeed6909ef9b7f47fe4448d428f559b66d4232b"

    /**
     * trimMargin drops each line's leading | margin, and ${'$'} yields a literal dollar sign
     * inside the raw string. minify then compacts the text.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation refreshVoa(${'$'}order_guid: ID!, ${'$'}selected_accounts: [String!]) {
        |  voa_resubmit_request(order_guid: ${'$'}order_guid, selected_accounts: ${'$'}selected_accounts) {
        |    __typename
        |    success
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Returns refreshVoa, the same name that the document text declares.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "refreshVoa"
    }
  }
}
