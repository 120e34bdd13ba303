/*
 * Defines a GraphQL query with no variables that fetches the servicer profile, its organization
 * and that organization's default loan milestone definitions, and maps the response into nested
 * classes. Apollo obtains a mapper from responseFieldMapper, which passes the reader to
 * Data.invoke. That reader then descends through the companion invoke functions of
 * Servicer_profile, Organization and DefaultLoanMilestoneDefinition in turn. Each level reads and
 * writes its fields by index into its own RESPONSE_FIELDS array. So the array order, the order of
 * reads in invoke and the order of writes in marshaller must stay in step with each other and with
 * the query document.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
class ServicerLoanMilestonesQuery : Query<ServicerLoanMilestonesQuery.Data, ServicerLoanMilestonesQuery.Data, Operation.Variables>, OperationDefaults<ServicerLoanMilestonesQuery.Data, ServicerLoanMilestonesQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns data unchanged, which is why Data serves as both the raw and the wrapped type
   * parameter of Query.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Delegates to Apollo's composer, passing the two flags through; they decide whether the
   * operation id, the full document text, or both go into the request body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The document declares no arguments, so the shared empty variables object is sent.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ServicerLoanMilestonesResponseMapper()

  /**
   * Root of the response tree; servicer_profile is null when the server returns null for that
   * nullable field.
   */
  class Data(val servicer_profile: Servicer_profile?) : Operation.Data {
    // Writes servicer_profile under its response name; a null profile is written as a null object.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], servicer_profile?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is Data) { return false }
      return (servicer_profile == other.servicer_profile)
    }

    override fun hashCode(): Int {
      // A null profile hashes to 0, consistent with equals treating two null profiles as equal.
      return servicer_profile?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(servicer_profile=$servicer_profile)"
    }

    @Suppress("ClassName", "ArrayInDataClass", "EnumEntryName",
        "RemoveRedundantQualifierName")
    companion object {
      /**
       * Index 0 is shared by marshaller and invoke; the true argument marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null))

      /**
       * readObject runs the nested lambda only for a non-null object, handing
       * Servicer_profile.invoke a reader positioned on that object.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val data: Data = Data(
            servicer_profile = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              Servicer_profile.invoke(reader)
            }
          )
        data
      }
    }
  }

  @Suppress("ClassName", "ArrayInDataClass", "EnumEntryName",
      "RemoveRedundantQualifierName")
  /**
   * __typename is required, while organization may be absent.
   */
  class Servicer_profile(val __typename: String, val organization: Organization?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], organization?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is Servicer_profile) { return false }
      return (__typename == other.__typename) && (organization == other.organization)
    }

    override fun hashCode(): Int {
      // With a null organization the second term is 0, so the hash reduces to
      // __typename.hashCode() * 31.
      return __typename.hashCode() * 31 + (organization?.hashCode() ?: 0)
    }

    override fun toString(): String {
      return "Servicer_profile(__typename=${__typename}, organization=$organization)"
    }

    @Suppress("ClassName", "ArrayInDataClass", "EnumEntryName",
        "RemoveRedundantQualifierName")
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("organization", "organization", null, true, null))

      operator fun invoke(reader: ResponseReader): Servicer_profile = reader.run {
        val servicerProfile: Servicer_profile = Servicer_profile(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            organization = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
              Organization.invoke(reader)
            }
          )
        servicerProfile
      }
    }
  }

  @Suppress("ClassName", "ArrayInDataClass", "EnumEntryName",
      "RemoveRedundantQualifierName")
  /**
   * Both the list and each of its elements may be null, so callers must handle nulls at both
   * levels.
   */
  class Organization(val __typename: String, val defaultLoanMilestoneDefinitions: List<DefaultLoanMilestoneDefinition?>?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list is written as null by writeList; a null element is written as a null object,
      // which keeps element positions intact.
      writer.writeList(RESPONSE_FIELDS[1], defaultLoanMilestoneDefinitions) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is Organization) { return false }
      return (__typename == other.__typename) && (defaultLoanMilestoneDefinitions == other.defaultLoanMilestoneDefinitions)
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + (defaultLoanMilestoneDefinitions?.hashCode() ?: 0)
    }

    override fun toString(): String {
      return "Organization(__typename=${__typename}, defaultLoanMilestoneDefinitions=$defaultLoanMilestoneDefinitions)"
    }

    @Suppress("ClassName", "ArrayInDataClass", "EnumEntryName",
        "RemoveRedundantQualifierName")
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("defaultLoanMilestoneDefinitions", "defaultLoanMilestoneDefinitions", null, true, null))

      operator fun invoke(reader: ResponseReader): Organization = reader.run {
        val organization: Organization = Organization(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            defaultLoanMilestoneDefinitions = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject { reader ->
                DefaultLoanMilestoneDefinition.invoke(reader)
              }
            }
          )
        organization
      }
    }
  }

  @Suppress("ClassName", "ArrayInDataClass", "EnumEntryName",
      "RemoveRedundantQualifierName")
  class DefaultLoanMilestoneDefinition(val __typename: String, val id: String, val name: String?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is the custom ID scalar, so it goes through writeCustom and the scalar adapters; the
      // cast holds only while index 1 is built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) { return true }
      if (other !is DefaultLoanMilestoneDefinition) { return false }
      return (__typename == other.__typename) && (id == other.id) && (name == other.name)
    }

    override fun hashCode(): Int {
      // Example: with a null name the last term is 0, giving (__typename.hashCode() * 31 +
      // id.hashCode()) * 31.
      return (__typename.hashCode() * 31 + id.hashCode()) * 31 + (name?.hashCode() ?: 0)
    }

    override fun toString(): String {
      return "DefaultLoanMilestoneDefinition(__typename=${__typename}, id=$id, name=$name)"
    }

    @Suppress("ClassName", "ArrayInDataClass", "EnumEntryName",
        "RemoveRedundantQualifierName")
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
          ResponseField.forString("name", "name", null, true, null))

      operator fun invoke(reader: ResponseReader): DefaultLoanMilestoneDefinition =
          reader.run {
        val definition: DefaultLoanMilestoneDefinition = DefaultLoanMilestoneDefinition(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            name = reader.readString(RESPONSE_FIELDS[2])
          )
        definition
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); the composer can send it alongside the document
     * text or in place of it.
     */
    private val OPERATION_ID: String =
        "8cfff627737b3a37af5e0ebdf86dd51de61ce32283f862f00316878cc53230f1"

    /**
     * The margin-prefixed text is trimmed and minified once, when the companion is initialized;
     * its field names must match the response names in every RESPONSE_FIELDS array.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query servicerLoanMilestones {
      |  servicer_profile {
      |    __typename
      |    organization {
      |      __typename
      |      defaultLoanMilestoneDefinitions {
      |        __typename
      |        id
      |        name
      |      }
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Returned by name(); it matches the operation name declared in the document.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "servicerLoanMilestones"
    }
  }
}
