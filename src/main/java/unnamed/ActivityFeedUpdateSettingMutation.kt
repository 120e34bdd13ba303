/*
 * Defines a GraphQL mutation for the Apollo client that sends one ActivityFeedSettingUpdateType
 * input as the variable update_setting and parses the returned update_activity_feed_setting
 * object. On the request side, variables() exposes that input both as a marshaller and as a map,
 * and composeRequestBody passes the whole operation to OperationRequestBodyComposer. On the
 * response side, responseFieldMapper builds Data, which reads UpdateActivityFeedSetting, which in
 * turn reads Setting. Each level reads and writes through its own FIELDS array by index, so the
 * reader, the marshaller and that array must stay in the same order.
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
import okio.ByteString
import app.hermes.types.ActivityFeedSettingUpdateType
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
data class ActivityFeedUpdateSettingMutation(
  public val update_setting: ActivityFeedSettingUpdateType
) : Mutation<ActivityFeedUpdateSettingMutation.Data, ActivityFeedUpdateSettingMutation.Data, Operation.Variables>, OperationDefaults<ActivityFeedUpdateSettingMutation.Data, ActivityFeedUpdateSettingMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The name written here must match $update_setting in OPERATION_DOCUMENT, and the input's own
    // marshaller writes its inner fields.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeObject("update_setting", update_setting.marshaller())
      }

    // A new map is built on each call, and it holds the raw input object rather than its
    // marshalled form.
    public override fun valueMap(): Map<String, Any> {
      val map: MutableMap<String, Any> = mutableMapOf<String, Any>()
      map.put("update_setting", update_setting)
      return map
    }
  }

  public override fun operationId(): String =
      "35e53c72f028604199bf324f36e8e863f4284149651365478c76d2ce559d717c"

  public override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * The flags decide whether the document text and persisted-query data go into the body, and the
   * adapters encode custom scalars in the variables.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)


  /**
   * The reader starts at the root of the response data, and parsing goes down through Data.invoke.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
      return@invoke Data.invoke(responseReader)
    }

  /**
   * Data is both the raw and the wrapped type here, so nothing is converted.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * The single field is nullable because FIELDS[0] is declared optional (true).
   */
  data class Data(
    public val update_activity_feed_setting: UpdateActivityFeedSetting?
  ) : Operation.Data {

    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], update_activity_feed_setting?.marshaller())
      }

    public companion object {
      /**
       * This argument map binds the server argument "setting" to the variable update_setting, so
       * renaming either side breaks the binding.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("update_activity_feed_setting",
          "update_activity_feed_setting", mapOf(Pair("setting", mapOf(Pair("kind", "Variable"),
          Pair("variableName", "update_setting")))), true, null))

      /**
       * readObject calls the lambda only when the object is present, and a null field gives a null
       * update_activity_feed_setting.
       */
      public operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<UpdateActivityFeedSetting>(FIELDS[0]) { reader ->
              UpdateActivityFeedSetting(reader)
            })
    }
  }

  data class UpdateActivityFeedSetting(
    public val __typename: String,
    public val setting: Setting?
  ) {

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], setting?.marshaller())
      }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("setting", "setting", null,
          true, null))

      /**
       * __typename is declared non-null (false), and the !! throws a NullPointerException if the
       * reader still returns null.
       */
      public operator fun invoke(reader: ResponseReader): UpdateActivityFeedSetting =
          UpdateActivityFeedSetting( __typename = reader.readString(FIELDS[0])!!, setting = reader.readObject<Setting>(FIELDS[1]) { reader ->
              Setting(reader)
            })
    }
  }

  /**
   * Only __typename is required, while value, owner_id and owner_type may each be null.
   */
  data class Setting(
    public val __typename: String,
    public val value: String?,
    public val owner_id: String?,
    public val owner_type: String?
  ) {

    /**
     * Fields are written in FIELDS order, with index 0 for __typename and index 3 for owner_type.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], value)
        // owner_id is declared with CustomScalar.ID, so it goes through the custom type adapters
        // rather than being written as a plain string; the cast holds because FIELDS[2] is built
        // with forCustomType.
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, owner_id)
        writer.writeString(FIELDS[3], owner_type)
      }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("value", "value", null, true,
          null), ResponseField.forCustomType("owner_id", "owner_id", null, true,
          CustomScalar.ID, null), ResponseField.forString("owner_type", "owner_type", null, true,
          null))

      /**
       * readCustomType<String> decodes owner_id through the adapter registered for
       * CustomScalar.ID, and the casts depend on FIELDS[2] staying a custom-type field.
       */
      public operator fun invoke(reader: ResponseReader): Setting = Setting( __typename =
          reader.readString(FIELDS[0])!!, value = reader.readString(FIELDS[1]), owner_id =
          reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField),
          owner_type = reader.readString(FIELDS[3]))
    }
  }

  public companion object {
    public const val OPERATION_BUFFER_SIZE: Int = 8

    /**
     * trimMargin strips the leading "|" margins before minifying, and the result is computed once
     * when the companion loads.
     */
    private val OPERATION_DOCUMENT: String =
        QueryDocumentMinifier.minify("""mutation activityFeedUpdateSetting(${'$'}update_setting: ActivityFeedSettingUpdateType!) {
          |  update_activity_feed_setting(setting: ${'$'}update_setting) {
          |    __typename
          |    setting {
          |      __typename
          |      value
          |      owner_id
          |      owner_type
          |    }
          |  }
          |}""".trimMargin())

    /**
     * The name matches the operation name declared in OPERATION_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "activityFeedUpdateSetting"
    }
  }
}
