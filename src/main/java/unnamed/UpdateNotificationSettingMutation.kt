/*
 * Packages the update_notification_setting mutation for Apollo. The four constructor values become
 * required request variables, and the companion holds the minified document and the operation
 * name. A response is read as Data holding one UpdateNotificationSetting result. Reading and
 * writing both go through the FIELDS arrays by index, so each invoke and marshaller pair stays in
 * step with its array.
 */
package unnamed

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
import apollo.OperationDefaults
import okio.ByteString

/**
 * Mutation that switches one notification channel (a slug such as "new_document_email") on or off
 * for the signed-in account and returns whether the server saved it.
 */
data class UpdateNotificationSettingMutation(
  val slug: String,
  val value: Boolean,
  val accountType: String,
  val accountGuid: String
) : Mutation<UpdateNotificationSettingMutation.Data, UpdateNotificationSettingMutation.Data, Operation.Variables>,
    OperationDefaults<UpdateNotificationSettingMutation.Data, UpdateNotificationSettingMutation.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The Kotlin names are camelCase, but the variables are sent as account_type and account_guid
    // to match the $-names in QUERY_DOCUMENT. All four are non-null, so each is always written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("slug", slug)
      writer.writeBoolean("value", value)
      writer.writeString("account_type", accountType)
      writer.writeString("account_guid", accountGuid)
    }

    // Uses the same four keys and raw values as the marshaller. For example, slug
    // "new_document_email" with value true gives slug=new_document_email and value=true plus the
    // two account entries.
    override fun valueMap(): Map<String, Any?> =
      mapOf("slug" to slug, "value" to value, "account_type" to accountType, "account_guid" to accountGuid)
  }

  /**
   * Returns a new mapper on each call, which builds Data from the response root.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The operation name itself serves as the id, not a hash of the document.
   */
  override fun operationId(): String = "updateNotificationSetting"

  /**
   * Named arguments pass the three flags through to OperationRequestBodyComposer unchanged.
   */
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
   * The response data is already the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class UpdateNotificationSetting(
    val __typename: String,
    val success: Boolean?) {
    /**
     * Writes the fields in the same order and at the same indices that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeBoolean(FIELDS[1], success)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, true, null)
      )

      /**
       * __typename is non-optional, so !! throws NullPointerException on a null value. success is
       * optional and may come back null.
       */
      operator fun invoke(reader: ResponseReader): UpdateNotificationSetting =
        UpdateNotificationSetting(reader.readString(FIELDS[0])!!, reader.readBoolean(FIELDS[1]))
    }
  }

  data class Data(val updateNotificationSetting: UpdateNotificationSetting?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], updateNotificationSetting?.marshaller())
    }

    companion object {
      /**
       * Builds Apollo's variable-reference map. For example, variable("slug") gives
       * {kind=Variable, variableName=slug}.
       */
      private fun variable(name: String) = mapOf("kind" to "Variable", "variableName" to name)

      /**
       * Each argument points at the variable of the same snake_case name, mirroring the arguments
       * in QUERY_DOCUMENT. The field itself is optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("update_notification_setting", "update_notification_setting", mapOf(
              "slug" to variable("slug"),
              "value" to variable("value"),
              "account_type" to variable("account_type"),
              "account_guid" to variable("account_guid")
          ), true, null)
      )

      /**
       * A null update_notification_setting in the response yields Data(null) instead of failing.
       */
      operator fun invoke(reader: ResponseReader): Data =
        Data(reader.readObject<UpdateNotificationSetting>(FIELDS[0]) { UpdateNotificationSetting(it) })
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "updateNotificationSetting"
    }

    /**
     * \$ keeps the dollar signs literal, and minify strips the \n layout before the text is sent.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation updateNotificationSetting(\$slug: String!, \$value: Boolean!, \$account_type: String!, \$account_guid: String!) {\n  update_notification_setting(slug: \$slug, value: \$value, account_type: \$account_type, account_guid: \$account_guid) {\n    __typename\n    success\n  }\n}")
  }
}
