/*
 * Defines a parameterless GraphQL query for a list of in-app feedback links, with the code that
 * turns its response into typed objects and writes them back out. The Query methods give Apollo
 * the minified document, an empty variable set, a fixed operation ID and name, and a mapper that
 * starts at Data.map. Data.map reads the list and hands each element to
 * In_app_feedback_link_all.map. Each class's FIELDS array is shared by its map and its marshaller,
 * so reading and writing use the same field descriptors by index.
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

class InAppFeedbackLinksQuery :
    Query<InAppFeedbackLinksQuery.Data, InAppFeedbackLinksQuery.Data, Operation.Variables>, OperationDefaults<InAppFeedbackLinksQuery.Data, InAppFeedbackLinksQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data is both the raw and the wrapped result type, so no conversion happens here.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The reader passed in is the response's top level, so Data.map reads in_app_feedback_link_all
   * directly from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { Data.map(it) }

  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The flags pass unchanged to Apollo's composer, which takes operationId, queryDocument, name
   * and variables from this object to decide what the body contains.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString =
      OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters,
      )

  /**
   * Only __typename is required; every other field is marked optional in FIELDS, so each may be
   * null.
   */
  data class In_app_feedback_link_all(
    val __typename: String,
    val id: String?,
    val link_url: String?,
    val link_text: String?,
    val page_title: String?,
    val show_new_pill: Boolean?,
    val enabled: Boolean?
  ) {
    // Fields are written in FIELDS index order, which is the same order map reads them in.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // id goes through writeCustom so the CustomScalar.ID adapter converts it instead of writing
      // a plain string.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(FIELDS[2], link_url)
      writer.writeString(FIELDS[3], link_text)
      writer.writeString(FIELDS[4], page_title)
      writer.writeBoolean(FIELDS[5], show_new_pill)
      writer.writeBoolean(FIELDS[6], enabled)
    }

    companion object {
      /**
       * map and marshaller refer to these entries by number, so reordering or inserting an entry
       * must be mirrored in both.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, true,
            CustomScalar.ID, null),
            ResponseField.forString("link_url", "link_url", null, true, null),
            ResponseField.forString("link_text", "link_text", null, true, null),
            ResponseField.forString("page_title", "page_title", null, true, null),
            ResponseField.forBoolean(
            "show_new_pill", "show_new_pill", null, true, null),
            ResponseField.forBoolean(
            "enabled", "enabled", null, true, null))

      /**
       * __typename is non-optional, so a missing value fails in the !! with a NullPointerException
       * rather than producing an object.
       */
      fun map(reader: ResponseReader): In_app_feedback_link_all =
        In_app_feedback_link_all(
          __typename = reader.readString(FIELDS[0])!!,
          id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField),
          link_url = reader.readString(FIELDS[2]),
          link_text = reader.readString(FIELDS[3]),
          page_title = reader.readString(FIELDS[4]),
          show_new_pill = reader.readBoolean(FIELDS[5]),
          enabled = reader.readBoolean(FIELDS[6]))
    }
  }

  /**
   * A null list means the field was absent or null in the response, which differs from an empty
   * list.
   */
  data class Data(
    val in_app_feedback_link_all: List<In_app_feedback_link_all>?
  ) : Operation.Data {
    /**
     * For a null list the lambda writes no items; otherwise each link is written with its own
     * marshaller, in list order.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(FIELDS[0], in_app_feedback_link_all) { value, listItemWriter ->  
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
    }

    /**
     * Example: a response holding two links maps to Data with a two-element list, while a list
     * with one null entry throws inside map.
     */
    companion object {
      private val FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forList("in_app_feedback_link_all", "in_app_feedback_link_all", null,
              true, null))

      // Every item of a present list is required to be non-null.
      fun map(reader: ResponseReader): Data =
        Data(
          in_app_feedback_link_all = reader.readList<In_app_feedback_link_all>(FIELDS[0]) { reader ->  
              reader.readObject<In_app_feedback_link_all> { reader ->  
              In_app_feedback_link_all.map(reader) } }?.map { it!! })
    }
  }

  companion object {
    /**
     * This identifier is not derived from QUERY_DOCUMENT here, so editing the document leaves it
     * unchanged.
     */
    const val OPERATION_ID: String =
        "320f5258eeb95a9bdedc17923f5f67a5a3b37c835f8d5029424fc08dce8de9d5"

    /**
     * trimMargin strips the | prefixes before minify compacts the text; the selected fields match
     * the FIELDS entries of In_app_feedback_link_all.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query InAppFeedbackLinks {
        |  in_app_feedback_link_all {
        |    __typename
        |    id
        |    link_url
        |    link_text
        |    page_title
        |    show_new_pill
        |    enabled
        |  }
        |}
        """.trimMargin())

    /**
     * The name is a literal string and is not read from the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InAppFeedbackLinks"
    }
  }
}
