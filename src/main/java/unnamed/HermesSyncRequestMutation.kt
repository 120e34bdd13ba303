package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import app.fragments.HermesSyncFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.ProfileType
import apollo.OperationDefaults

data class HermesSyncRequestMutation(
  val ownerGuid: String,
  val ownerType: ProfileType
) : Mutation<HermesSyncRequestMutation.Data, HermesSyncRequestMutation.Data, Operation.Variables>, OperationDefaults<HermesSyncRequestMutation.Data, HermesSyncRequestMutation.Data, Operation.Variables> {
  override fun queryDocument(): String = DOCUMENT

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = HermesSyncRequestMutation.Data.invoke(responseReader)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Transient keeps the variables object out of Java serialization; it is a derived view of
   * ownerGuid and ownerType and holds no state of its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf(
      "ownerGuid" to ownerGuid,
      "ownerType" to ownerType
    )

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // ownerGuid goes through the ID custom scalar adapter so its encoding follows the
        // ScalarTypeAdapters passed to composeRequestBody; ownerType is sent as its raw enum
        // string.
        writer.writeCustom("ownerGuid", CustomScalar.ID, ownerGuid)
        writer.writeString("ownerType", ownerType.rawValue)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is already the caller-facing type, so wrapping it returns it unchanged, and null stays
   * null.
   */
  override fun wrapData(data: Data?): Data? = data
  /**
   * This hash identifies the operation for persisted queries; it has to change whenever DOCUMENT
   * changes, or the server may run a different query text.
   */
  override fun operationId(): String =
      "ea11b8036e571a5b4ad68673a70788445157f280e9ec417fec7de1a9191ccf98"

  class Data(
    val hermesSyncContacts: HermesSyncContacts?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], hermesSyncContacts?.marshaller())
      }
    }

    override fun toString(): String {
      return "Data(hermesSyncContacts=$hermesSyncContacts)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other is Data) {
        return this.hermesSyncContacts == other.hermesSyncContacts
      }
      return false
    }

    override fun hashCode(): Int {
      return hermesSyncContacts?.hashCode() ?: 0
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forObject(
          "hermesSyncContacts",
          "hermesSyncContacts",
          mapOf("ownerGuid" to mapOf("kind" to "Variable",
          "variableName" to "ownerGuid"), "ownerType" to
          mapOf("kind" to "Variable", "variableName" to "ownerType")),
          true, null
      ))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val hermesSyncContacts = readObject<HermesSyncContacts>(RESPONSE_FIELDS[0]) { reader ->
          HermesSyncContacts.invoke(reader)
        }
        Data(
            hermesSyncContacts = hermesSyncContacts
        )
      }
    }
  }

  class HermesSyncContacts(
    val __typename: String,
    val syncRequest: SyncRequest
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], syncRequest.marshaller())
      }
    }

    override fun toString(): String {
      return "HermesSyncContacts(__typename=$__typename, syncRequest=$syncRequest)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other is HermesSyncContacts) {
        return this.__typename == other.__typename &&
            this.syncRequest == other.syncRequest
      }
      return false
    }

    override fun hashCode(): Int {
      // Standard 31-multiplier combination; both fields are non-null, so no null guard is needed,
      // unlike Data.hashCode, which maps a null hermesSyncContacts to 0.
      return __typename.hashCode() * 31 + syncRequest.hashCode()
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("syncRequest", "syncRequest", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): HermesSyncContacts = reader.run {
        // __typename and syncRequest are declared non-null in RESPONSE_FIELDS, so a missing value
        // here fails with a NullPointerException instead of creating a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val syncRequest = readObject<SyncRequest>(RESPONSE_FIELDS[1]) { reader ->
          SyncRequest.invoke(reader)
        }!!
        HermesSyncContacts(
            __typename = __typename,
            syncRequest = syncRequest
        )
      }
    }
  }

  class SyncRequest(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes its fields into the same writer as __typename, so the output stays
        // one flat object, the way the response delivered it.
        fragments.marshaller().marshal(writer)
      }
    }

    override fun toString(): String {
      return "SyncRequest(__typename=$__typename, fragments=$fragments)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other is SyncRequest) {
        return this.__typename == other.__typename &&
            this.fragments == other.fragments
      }
      return false
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + fragments.hashCode()
    }

    companion object {
      /**
       * The second entry repeats __typename only to match the ResponseField array layout; invoke
       * reads just index 0, and the fragment fields come through Fragments.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SyncRequest = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader rather than a nested object, because the
        // fragment's fields sit beside __typename in the syncRequest object, not under a key of
        // their own.
        val fragments = Fragments.invoke(reader)
        SyncRequest(
            __typename = __typename,
            fragments = fragments
        )
      }
    }

    class Fragments(
      val hermesSyncFragment: HermesSyncFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          val `$hermesSyncFragment` = hermesSyncFragment.marshaller()
          writer.writeFragment(`$hermesSyncFragment`)
        }
      }

      override fun toString(): String {
        return "Fragments(hermesSyncFragment=$hermesSyncFragment)"
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other is Fragments) {
          return this.hermesSyncFragment == other.hermesSyncFragment
        }
        return false
      }

      override fun hashCode(): Int {
        return hermesSyncFragment.hashCode()
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forFragment(
            "__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment field is a marker with no selection of its own; HermesSyncFragment reads
          // state, createdAt and updatedAt from the same reader, so a null result means the
          // response did not match the fragment and the !! throws.
          val hermesSyncFragment = readFragment<HermesSyncFragment>(RESPONSE_FIELDS[0]) {
              reader ->
            HermesSyncFragment.parse(reader)
          }!!
          Fragments(
              hermesSyncFragment = hermesSyncFragment
          )
        }
      }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "hermesSyncRequest"
    }

    /**
     * The minified text is what gets sent when withQueryDocument is true; the variable types ID!
     * and SnContactOwnerType! have to match the writeCustom and writeString calls in the
     * marshaller.
     */
    val DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation hermesSyncRequest(${'$'}ownerGuid: ID!, ${'$'}ownerType: SnContactOwnerType!) {
        |  hermesSyncContacts(ownerGuid: ${'$'}ownerGuid, ownerType: ${'$'}ownerType) {
        |    __typename
        |    syncRequest {
        |      __typename
        |      ... HermesSyncFragment
        |    }
        |  }
        |}
        |fragment HermesSyncFragment on HermesSyncRequest {
        |  __typename
        |  state
        |  createdAt
        |  updatedAt
        |}
        """.trimMargin())
  }
}
