/*
 * Defines the activityFeedSettings GraphQL query for Apollo: its document, its one servicerGuid
 * variable, and data classes that read the response and write it back. Data holds an optional
 * servicer_profile. Its activity_feed_settings list holds settings, each with an optional group
 * and enum_options. Each class keeps a FIELDS array in its companion; from reads by index and
 * marshaller writes by the same index. So array order, constructor order and the document's
 * selections must agree. ActivityFeedSettingsQueryGroupFromReader,
 * ActivityFeedSettingsQueryItemListWriter and ActivityFeedSettingsQueryGuidFieldWriter plug into
 * readObject, writeList and the variables marshaller.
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

/**
 * The servicer's activity feed settings: one entry per setting, each with its group, the options
 * it offers and the option currently chosen (enum_value).
 */
data class ActivityFeedSettingsQuery(
  public val servicerGuid: String
) : Query<ActivityFeedSettingsQuery.Data, ActivityFeedSettingsQuery.Data, Operation.Variables>, OperationDefaults<ActivityFeedSettingsQuery.Data, ActivityFeedSettingsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // ActivityFeedSettingsQueryGuidFieldWriter writes servicerGuid as the ID custom scalar.
    public override fun marshaller(): InputFieldMarshaller = ActivityFeedSettingsQueryGuidFieldWriter(this@ActivityFeedSettingsQuery)

    // The plain map of the same variable, keyed by the name the document declares as
    // $servicerGuid.
    public override fun valueMap(): Map<String, Any> = mapOf("servicerGuid" to servicerGuid)
  }

  /**
   * Returns the fixed OPERATION_ID string; nothing here derives it from QUERY_DOCUMENT, so editing
   * the document leaves it unchanged.
   */
  public override fun operationId(): String = OPERATION_ID

  /**
   * The minified document, built once in the companion and shared by all instances.
   */
  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Body building is left to Apollo's OperationRequestBodyComposer; this query is passed so it can
   * reach the id, document and variables.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * A new parser on every call.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseParser()

  /**
   * Returned unchanged, since the query's data and wrapped types are the same class.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Always the same variables object, created with the query.
   */
  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * servicerProfile is null when the server returns none for the guid; the true in FIELDS[0] marks
   * the field optional.
   */
  data class Data(
    public val servicerProfile: ServicerProfile?
  ) : Operation.Data {

    /**
     * A null profile writes a null object under servicer_profile.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], servicerProfile?.marshaller())
      }

    public companion object {
      /**
       * The argument map binds the field's guid argument to the variable servicerGuid, matching
       * servicer_profile(guid: $servicerGuid) in the document.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("servicer_profile",
          "servicer_profile", mapOf(Pair("guid", mapOf(Pair("kind", "Variable"),
          Pair("variableName", "servicerGuid")))), true, null))

      /**
       * The reader object passed here calls ServicerProfile.from on the nested reader.
       */
      public fun from(reader: ResponseReader): Data = Data(reader.readObject<ServicerProfile>(FIELDS[0], ActivityFeedSettingsQueryGroupFromReader))
    }
  }

  /**
   * __typename is required, while activityFeedSettings and each of its elements may be null.
   */
  data class ServicerProfile(
    public val __typename: String,
    public val activityFeedSettings: List<ActivityFeedSetting?>?
  ) {

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        // Null entries are dropped before writing, so a list read as [a, null, b] is written back
        // as [a, b].
        writer.writeList(FIELDS[1], activityFeedSettings) { items, listItemWriter ->
          ActivityFeedSettingsQueryItemListWriter.writeItems(items?.filterNotNull(), listItemWriter)
        }
      }

    public companion object {
      /**
       * Index 0 is __typename and index 1 the list; from and marshaller both rely on this order.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forList("activity_feed_settings",
          "activity_feed_settings", null, true, null))

      /**
       * readString(...)!! throws a NullPointerException when __typename is missing.
       */
      public fun from(reader: ResponseReader): ServicerProfile = ServicerProfile(
          __typename = reader.readString(FIELDS[0])!!,
          activityFeedSettings = reader.readList<ActivityFeedSetting>(FIELDS[1], ItemListFromReader))
    }
  }

  /**
   * settingName and settingNamePretty are required. eventId, value, icon, enumValue, group and
   * enumOptions may be null, as may each option in the list.
   */
  data class ActivityFeedSetting(
    public val __typename: String,
    public val settingName: String,
    public val settingNamePretty: String,
    public val eventId: String?,
    public val value: String?,
    public val icon: String?,
    public val enumValue: String?,
    public val group: Group?,
    public val enumOptions: List<EnumOption?>?
  ) {

    /**
     * Writes the nine fields in FIELDS index order, 0 to 8.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], settingName)
        writer.writeString(FIELDS[2], settingNamePretty)
        writer.writeString(FIELDS[3], eventId)
        writer.writeString(FIELDS[4], value)
        writer.writeString(FIELDS[5], icon)
        writer.writeString(FIELDS[6], enumValue)
        writer.writeObject(FIELDS[7], group?.marshaller())
        // Unlike ServicerProfile's list, null options are kept: [o1, null] writes two elements,
        // the second a null object.
        writer.writeList(FIELDS[8], enumOptions) { items, listItemWriter ->
          items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }

    public companion object {
      /**
       * Field order fixes the FIELDS indexes used by the marshaller and by from.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("setting_name", "setting_name", null, false, null),
          ResponseField.forString("setting_name_pretty", "setting_name_pretty", null, false, null),
          ResponseField.forString("event_id", "event_id", null, true, null),
          ResponseField.forString("value", "value", null, true, null),
          ResponseField.forString("icon", "icon", null, true, null),
          ResponseField.forString("enum_value", "enum_value", null, true, null),
          ResponseField.forObject("group", "group", null, true, null),
          ResponseField.forList("enum_options", "enum_options", null, true, null))

      /**
       * The first three reads use !! and throw if the server omits them; a missing group or
       * enum_options stays null, and each option element goes through EnumOption.from.
       */
      public fun from(reader: ResponseReader): ActivityFeedSetting = ActivityFeedSetting(
          __typename = reader.readString(FIELDS[0])!!,
          settingName = reader.readString(FIELDS[1])!!,
          settingNamePretty = reader.readString(FIELDS[2])!!,
          eventId = reader.readString(FIELDS[3]),
          value = reader.readString(FIELDS[4]),
          icon = reader.readString(FIELDS[5]),
          enumValue = reader.readString(FIELDS[6]),
          group = reader.readObject<Group>(FIELDS[7]) { reader -> Group.from(reader) },
          enumOptions = reader.readList<EnumOption>(FIELDS[8]) { listItemReader ->
            listItemReader.readObject<EnumOption> { reader -> EnumOption.from(reader) }
          })
    }
  }

  /**
   * All three fields are required; from throws on any that is missing.
   */
  data class Group(
    public val __typename: String,
    public val key: String,
    public val name: String
  ) {

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], key)
        writer.writeString(FIELDS[2], name)
      }

    public companion object {
      /**
       * Order __typename, key, name; the marshaller and from index into it.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("key", "key", null, false,
          null), ResponseField.forString("name", "name", null, false, null))

      public fun from(reader: ResponseReader): Group = Group(__typename =
          reader.readString(FIELDS[0])!!, key = reader.readString(FIELDS[1])!!, name =
          reader.readString(FIELDS[2])!!)
    }
  }

  /**
   * Same three required fields and the same read and write code as Group, under its own type.
   */
  data class EnumOption(
    public val __typename: String,
    public val key: String,
    public val name: String
  ) {

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], key)
        writer.writeString(FIELDS[2], name)
      }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("key", "key", null, false,
          null), ResponseField.forString("name", "name", null, false, null))

      public fun from(reader: ResponseReader): EnumOption = EnumOption(__typename =
          reader.readString(FIELDS[0])!!, key = reader.readString(FIELDS[1])!!, name =
          reader.readString(FIELDS[2])!!)
    }
  }

  public companion object {
    /**
     * The persisted-query identifier: SHA-256 of the minified QUERY_DOCUMENT.
     */
    private const val OPERATION_ID: String =
        "8fa8732fed5396c698bf877949dc7e8184c31908b6107f99559b8913df87c4fb"

    /**
     * ${'$'} puts a literal $ into the raw string, giving $servicerGuid in the sent text.
     * trimMargin cuts each line up to its |, then minify compacts the result. Every selection here
     * must match a FIELDS entry.
     */
    private val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""query activityFeedSettings(${'$'}servicerGuid: ID!) {
          |  servicer_profile(guid: ${'$'}servicerGuid) {
          |    __typename
          |    activity_feed_settings {
          |      __typename
          |      setting_name
          |      setting_name_pretty
          |      event_id
          |      value
          |      icon
          |      enum_value
          |      group {
          |        __typename
          |        key
          |        name
          |      }
          |      enum_options {
          |        __typename
          |        key
          |        name
          |      }
          |    }
          |  }
          |}""".trimMargin())

    private val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name after query in QUERY_DOCUMENT.
      public override fun name(): String = "activityFeedSettings"
    }
  }
}
