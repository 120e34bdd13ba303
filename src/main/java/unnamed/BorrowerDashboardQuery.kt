package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import apollo.OperationDefaults

/**
 * Each GUID defaults to absent, so a query built without arguments sends no variables and the
 * server gets an unfiltered where clause.
 */
data class BorrowerDashboardQuery(
  val loanGuid: Input<Any?> = Input.Companion.absent(),
  val loanAppGuid: Input<Any?> = Input.Companion.absent(),
  val appUserGuid: Input<Any?> = Input.Companion.absent()
) : Query<BorrowerDashboardQuery.Data, BorrowerDashboardQuery.Data, Operation.Variables>, OperationDefaults<BorrowerDashboardQuery.Data, BorrowerDashboardQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): okio.ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Only defined inputs go into the map; an input present with a null value still gets a key
      // and is sent as null, unlike an absent one.
      if (loanGuid.defined) {
        result["loanGuid"] = loanGuid.value
      }
      if (loanAppGuid.defined) {
        result["loanAppGuid"] = loanAppGuid.value
      }
      if (appUserGuid.defined) {
        result["appUserGuid"] = appUserGuid.value
      }
      return result
    }

    // The marshaller reads the same three inputs as valueMap, so both views of the variables must
    // be changed together.
    override fun marshaller(): InputFieldMarshaller = OptionalVariablesWriter(this@BorrowerDashboardQuery)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = BorrowerDashboardQueryResponseMapper()

  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val dashboard: kotlin.collections.List<DashboardDetail>?
  ) : Operation.Data {
    /**
     * Writes through fields[0], so the order of the fields array must match the order fields are
     * read in invoke.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeList(fields[0], dashboard, ItemsWriter)
    }

    companion object {
      @JvmField
      val fields: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forList("dashboard", "dashboard", mapOf(
            "appUserGuid" to mapOf(
              "kind" to "Variable",
              "variableName" to "appUserGuid"
            ),
            "loanAppGuid" to mapOf(
              "kind" to "Variable",
              "variableName" to "loanAppGuid"
            ),
            "loanGuid" to mapOf(
              "kind" to "Variable",
              "variableName" to "loanGuid"
            )
          ), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data {
        // List entries are non-null
        val dashboard = reader.readList<DashboardDetail >(fields[0]) { reader -> reader.readObject { DashboardDetail.invoke(it) } }?.map { it!! }
        return Data(
          dashboard = dashboard
        )
      }
    }
  }

  companion object {
    /**
     * This hash identifies the operation for persisted queries and has to be kept in step with the
     * query text.
     */
    const val OPERATION_ID: String =
        "b65ef117cc2d1dfbb428be323e4b15dd86dc8ca54a39c3270331abb1f44702c3"

    /**
     * Unlike the other query, this text is not minified, so it goes out with its newlines and
     * indentation as written.
     */
    val QUERY_DOCUMENT: String = "query borrowerDashboard(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID) {\n  ob_borrower_dashboard(_where: {loan_guid: \$loanGuid, loan_app_guid: \$loanAppGuid, app_user_guid: \$appUserGuid}) {\n    fields {\n      address\n      pgr_address\n    }\n    dashboard\n    portal_link\n    stipulations {\n      loan_stips {\n        id\n        stip_name\n        tooltip\n        last_update\n        status\n        stip_type\n      }\n      loan_app_stips {\n        id\n        stip_name\n        tooltip\n        last_update\n        status\n        stip_type\n      }\n    }\n    notifications {\n      id\n      header\n      body\n      created_at\n      read_at\n    }\n  }\n}"

    /**
     * The name must match the operation name inside the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "borrowerDashboard"
    }
  }
}
