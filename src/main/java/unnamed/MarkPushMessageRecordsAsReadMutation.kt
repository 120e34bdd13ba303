/*
 * Defines a GraphQL mutation for the Apollo client that sends a required list of push message
 * record IDs and three optional inputs, then parses the server's reply into nested immutable
 * classes. On the way out, the `variables` object turns the constructor arguments into a value map
 * and an input marshaller, and `composeRequestBody` builds the request from them. On the way back,
 * `responseFieldMapper` starts at `Data.invoke`, which reads `MarkPushMessageRecordsAsRead`, which
 * reads `PushMessageRecordService`, which reads its `Fragments`. Each class also has a
 * `marshaller` that writes the same fields back in the reverse direction, so the `RESPONSE_FIELDS`
 * arrays, the readers and `QUERY_DOCUMENT` must stay in step.
 */
package unnamed

import app.fragments.PushMessageRecordMetaData
import app.hermes.types.CustomScalar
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
import apollo.OperationDefaults

public data class MarkPushMessageRecordsAsReadMutation(
  public val ids: List<String>,
  public val markAsRead: Input<Boolean>,
  public val loanGuid: Input<String>,
  public val loanAppGuid: Input<String>
) : Mutation<MarkPushMessageRecordsAsReadMutation.Data, MarkPushMessageRecordsAsReadMutation.Data,
    Operation.Variables>, OperationDefaults<MarkPushMessageRecordsAsReadMutation.Data, MarkPushMessageRecordsAsReadMutation.Data,
    Operation.Variables> {
  override fun operationId(): String =
      "8a99892e3c620e94acfcf86a862875217c7c877d6d329396d447d387f1523b1d"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The work is handed to `OperationRequestBodyComposer` with this operation, so the ID, the
   * document text and the variables all come from the methods of this class. The two flags decide
   * whether persisted-query data and the full document text go into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ) = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Apollo calls this once per response to build `Data` from the root reader, and `Data.invoke`
   * takes it down through the nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  /**
   * `Data` is used both as the raw type and as the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional inputs are only sent when they were explicitly defined
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // `ids` is required by the document (`[ID!]!`), so it goes in every time, even when the list
      // is empty.
      this["ids"] = ids
      // `defined` tells "not given" apart from "given": an `Input` that was given but holds null
      // still puts a null entry here, while one that was not given leaves the key out of the map.
      if (markAsRead.defined) {
        this["markAsRead"] = markAsRead.value
      }
      if (loanGuid.defined) {
        this["loanGuid"] = loanGuid.value
      }
      if (loanAppGuid.defined) {
        this["loanAppGuid"] = loanAppGuid.value
      }
    }

    // This must write the same keys under the same `defined` checks as `valueMap`. IDs go through
    // `CustomScalar.ID`, so any custom adapter registered for that scalar takes part in the
    // encoding.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("ids") { listItemWriter ->
        ids.forEach { value ->
          listItemWriter.writeCustom(CustomScalar.ID, value)
        }
      }
      if (markAsRead.defined) {
        writer.writeBoolean("markAsRead", markAsRead.value)
      }
      if (loanGuid.defined) {
        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
      }
      if (loanAppGuid.defined) {
        writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
      }
    }
  }

  /**
   * The root field is declared optional in `RESPONSE_FIELDS`, so a null result from the server
   * ends up here as a null property rather than an error.
   */
  public class Data(public val markPushMessageRecordsAsRead: MarkPushMessageRecordsAsRead?) :
      Operation.Data {
    /**
     * When the property is null, the safe call hands null to `writeObject` in place of a nested
     * marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], markPushMessageRecordsAsRead?.marshaller())
    }

    override fun toString(): String =
        "Data(mark_push_message_records_as_read=$markPushMessageRecordsAsRead)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      return markPushMessageRecordsAsRead == other.markPushMessageRecordsAsRead
    }

    override fun hashCode(): Int {
      return markPushMessageRecordsAsRead?.hashCode() ?: 0
    }

    public companion object {
      /**
       * The argument map ties each server argument to a variable from the document. For example,
       * `push_message_record_ids` is filled from `ids` and `mark_as_read` from `markAsRead`.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("mark_push_message_records_as_read", "mark_push_message_records_as_read",
            mapOf("push_message_record_ids" to mapOf(
            "kind" to "Variable",
            "variableName" to "ids"
          ), "mark_as_read" to mapOf(
            "kind" to "Variable",
            "variableName" to "markAsRead"
          ), "loanGuid" to mapOf(
            "kind" to "Variable",
            "variableName" to "loanGuid"
          ), "loanAppGuid" to mapOf(
            "kind" to "Variable",
            "variableName" to "loanAppGuid"
          )), true, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        val markPushMessageRecordsAsRead = readObject<MarkPushMessageRecordsAsRead>(RESPONSE_FIELDS[0]) { reader ->
          MarkPushMessageRecordsAsRead.invoke(reader)
        }
        Data(markPushMessageRecordsAsRead)
      }
    }
  }

  /**
   * All three properties are non-null, and `invoke` enforces that with `!!` while reading.
   */
  public class MarkPushMessageRecordsAsRead(
    public val __typename: String,
    public val updatedPushMessageRecordIds: List<String>,
    public val pushMessageRecordService: PushMessageRecordService
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The `value?` guard only satisfies the writer's nullable callback type; this list itself
      // can't be null.
      writer.writeList(RESPONSE_FIELDS[1], updatedPushMessageRecordIds) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeCustom(CustomScalar.ID, it) }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pushMessageRecordService.marshaller())
    }

    public override fun toString(): String =
        "Mark_push_message_records_as_read(__typename=$__typename, updated_push_message_record_ids=$updatedPushMessageRecordIds, push_message_record_service=$pushMessageRecordService)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is MarkPushMessageRecordsAsRead) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (updatedPushMessageRecordIds != other.updatedPushMessageRecordIds) {
        return false
      }
      if (pushMessageRecordService != other.pushMessageRecordService) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // This follows the usual 31-multiplier mix over the same three properties that `equals`
      // compares, so equal objects hash alike.
      return (__typename.hashCode() * 31 + updatedPushMessageRecordIds.hashCode()) * 31 +
          pushMessageRecordService.hashCode()
    }

    public companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("updated_push_message_record_ids", "updated_push_message_record_ids", null,
            false, null),
        ResponseField.forObject("push_message_record_service", "push_message_record_service", null,
            false, null)
      )

      public operator fun invoke(reader: ResponseReader): MarkPushMessageRecordsAsRead = reader.run {
        // `!!` throws a NullPointerException if the server leaves out `__typename` or sends it as
        // null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and each of its elements must be non-null: a null list fails at the first
        // `!!`, and a null ID fails inside `map`.
        val updatedPushMessageRecordIds = readList<String>(RESPONSE_FIELDS[1]) { reader ->
          reader.readCustomType<String>(CustomScalar.ID)
        }!!.map { it!! }
        val pushMessageRecordService =
            readObject<PushMessageRecordService>(RESPONSE_FIELDS[2]) { reader ->
          PushMessageRecordService.invoke(reader)
        }!!
        MarkPushMessageRecordsAsRead(__typename, updatedPushMessageRecordIds,
            pushMessageRecordService)
      }
    }
  }

  /**
   * Holds the service object's `__typename` and its spread fragment. The fragment's fields sit at
   * the same JSON level as `__typename`, not in a nested object.
   */
  public class PushMessageRecordService(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes into this same writer, which keeps its fields flat beside
      // `__typename`.
      fragments.marshaller().marshal(writer)
    }

    public override fun toString(): String =
        "Push_message_record_service(__typename=$__typename, fragments=$fragments)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PushMessageRecordService) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (fragments != other.fragments) {
        return false
      }
      return true
    }

    /**
     * This mixes the same two properties that `equals` compares, using the 31 multiplier.
     */
    public override fun hashCode(): Int {
      return __typename.hashCode() * 31 + fragments.hashCode()
    }

    public class Fragments(
      public val pushMessageRecordMetaData: PushMessageRecordMetaData
    ) {
      /**
       * `writeFragment` writes the fragment's own fields into the enclosing object instead of
       * nesting them under a key.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pushMessageRecordMetaData.marshaller())
      }

      public override fun toString(): String =
          "Fragments(pushMessageRecordMetaData=$pushMessageRecordMetaData)"

      public override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        if (pushMessageRecordMetaData != other.pushMessageRecordMetaData) {
          return false
        }
        return true
      }

      public override fun hashCode(): Int {
        return pushMessageRecordMetaData.hashCode()
      }

      public companion object {
        /**
         * The fragment field has no type condition, so the fragment is read whatever `__typename`
         * the object carries.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // `!!` makes the fragment required: if the reader returns null for it, this throws.
          val pushMessageRecordMetaData = readFragment<PushMessageRecordMetaData>(RESPONSE_FIELDS[0]) { reader ->
            PushMessageRecordMetaData.invoke(reader)
          }!!
          Fragments(pushMessageRecordMetaData)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): PushMessageRecordService = reader.run {
        // Only the first entry of `RESPONSE_FIELDS` is read at this point, and the fragment
        // reading that follows uses the field from `Fragments`.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, because the fragment's fields come from this very object
        // and not from a child object.
        val fragments = Fragments.invoke(reader)
        PushMessageRecordService(__typename, fragments)
      }
    }
  }

  public companion object {
    /**
     * `trimMargin` strips everything up to and including each leading `|`, `${'$'}` puts a literal
     * dollar sign into the Kotlin string, and `minify` squeezes the text before it is sent. The
     * field names here must match the `RESPONSE_FIELDS` arrays above.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation MarkPushMessageRecordsAsRead(${'$'}ids: [ID!]!, ${'$'}markAsRead: Boolean, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) {
      |  mark_push_message_records_as_read(push_message_record_ids: ${'$'}ids, mark_as_read: ${'$'}markAsRead, loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) {
      |    __typename
      |    updated_push_message_record_ids
      |    push_message_record_service {
      |      __typename
      |      ...PushMessageRecordMetaData
      |    }
      |  }
      |}
      |fragment PushMessageRecordMetaData on PushMessageRecordService {
      |  __typename
      |  unread_count
      |  total_count
      |  subtitle
      |}
      """.trimMargin()
    )

    /**
     * This name must equal the operation name written in `QUERY_DOCUMENT`.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MarkPushMessageRecordsAsRead"
    }
  }
}
