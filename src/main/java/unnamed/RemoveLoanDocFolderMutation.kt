/*
 * Defines the GraphQL mutation that removes a loan document folder by its GUID and parses the
 * reply. The outer class holds the one variable and exposes it through a Variables object used in
 * request composition. Its companion supplies the operation id, name and minified document.
 * Responses go through responseFieldMapper into Data.fromReader, which reads the nullable
 * remove_loan_doc_folder object and passes it to Remove_loan_doc_folder.fromReader for the counts
 * and ID lists. Each result class also has a marshaller that writes the same fields back, indexed
 * by the same RESPONSE_FIELDS array that its reader uses.
 */
package unnamed

import app.hermes.types.CustomScalar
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
import apollo.OperationDefaults

class RemoveLoanDocFolderMutation(
  val docFolderGuid: String
) : Mutation<RemoveLoanDocFolderMutation.Data, RemoveLoanDocFolderMutation.Data, Operation.Variables>, OperationDefaults<RemoveLoanDocFolderMutation.Data, RemoveLoanDocFolderMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * Building the request body is delegated to Apollo's composer, which receives the
   * persisted-query flag and whether to include the document text.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Data is returned unchanged, which is why Data fills both the raw and wrapped type parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every parse builds a fresh Data through the companion's fromReader, and the mapper keeps no
   * state between calls.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.fromReader(it)
  }

  override fun toString(): String = "RemoveLoanDocFolderMutation(docFolderGuid=$docFolderGuid)"

  /**
   * Equality uses only docFolderGuid, which matches hashCode below, so two mutations for the same
   * folder are interchangeable as keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoveLoanDocFolderMutation) return false

    if (docFolderGuid != other.docFolderGuid) return false

    return true
  }

  override fun hashCode(): Int = docFolderGuid.hashCode()

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match $docFolderGuid in OPERATION_DOCUMENT and the variableName in Data's field
    // arguments, or the argument binding breaks.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("docFolderGuid", docFolderGuid)
    }

    // The GUID is written as the ID custom scalar, matching the ID! type declared in the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
      writer ->
      writer.writeCustom("docFolderGuid", CustomScalar.ID, docFolderGuid)
    }
  }

  class Data(val remove_loan_doc_folder: Remove_loan_doc_folder?) : Operation.Data {
    /**
     * A null remove_loan_doc_folder is written as a null object. Otherwise the nested object's own
     * marshaller writes its fields.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], remove_loan_doc_folder?.marshaller())
    }

    override fun toString(): String = "Data(remove_loan_doc_folder=$remove_loan_doc_folder)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (remove_loan_doc_folder != other.remove_loan_doc_folder) return false

      return true
    }

    /**
     * A missing result hashes to 0.
     */
    override fun hashCode(): Int = remove_loan_doc_folder?.hashCode() ?: 0

    companion object {
      /**
       * The argument map binds loan_doc_folder_guid to the docFolderGuid variable rather than to a
       * literal, and the true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "remove_loan_doc_folder", "remove_loan_doc_folder", mapOf<String, Any?>(
            "loan_doc_folder_guid" to mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "docFolderGuid"
                )), true, null)
      )

      /**
       * When the field is null, readObject yields null without calling the lambda, and Data simply
       * carries no result.
       */
      fun fromReader(reader: ResponseReader): Data = Data(
          remove_loan_doc_folder = reader.readObject(RESPONSE_FIELDS[0]) {
        Remove_loan_doc_folder.fromReader(it)
      })
    }
  }

  class Remove_loan_doc_folder(
    val __typename: String,
    val failed_loan_doc_count: Int,
    val failed_loan_doc_ids: List<String>,
    val deleted_loan_doc_count: Int,
    val deleted_loan_doc_ids: List<String>
  ) {
    /**
     * The indices and write order follow RESPONSE_FIELDS. List items are written as ID custom
     * scalars, the same type fromReader reads them as.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], failed_loan_doc_count)
      writer.writeList(RESPONSE_FIELDS[2], failed_loan_doc_ids) { data, listItemWriter ->
        data?.forEach { listItemWriter.writeCustom(CustomScalar.ID, it) }
      }
      writer.writeInt(RESPONSE_FIELDS[3], deleted_loan_doc_count)
      writer.writeList(RESPONSE_FIELDS[4], deleted_loan_doc_ids) { data, listItemWriter ->
        data?.forEach { listItemWriter.writeCustom(CustomScalar.ID, it) }
      }
    }

    override fun toString(): String =
        "Remove_loan_doc_folder(__typename=$__typename, failed_loan_doc_count=$failed_loan_doc_count, failed_loan_doc_ids=$failed_loan_doc_ids, deleted_loan_doc_count=$deleted_loan_doc_count, deleted_loan_doc_ids=$deleted_loan_doc_ids)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Remove_loan_doc_folder) return false

      if (__typename != other.__typename) return false
      if (failed_loan_doc_count != other.failed_loan_doc_count) return false
      if (failed_loan_doc_ids != other.failed_loan_doc_ids) return false
      if (deleted_loan_doc_count != other.deleted_loan_doc_count) return false
      if (deleted_loan_doc_ids != other.deleted_loan_doc_ids) return false

      return true
    }

    /**
     * This is the usual 31-multiplier fold over all five fields in equals order, so instances that
     * are equal always hash alike.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + failed_loan_doc_count.hashCode()
      result = 31 * result + failed_loan_doc_ids.hashCode()
      result = 31 * result + deleted_loan_doc_count.hashCode()
      result = 31 * result + deleted_loan_doc_ids.hashCode()
      return result
    }

    companion object {
      /**
       * Every field is declared non-optional (false), and the !! checks in fromReader enforce the
       * same rule.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forInt("failed_loan_doc_count", "failed_loan_doc_count", null, false,
            null),
        ResponseField.forList("failed_loan_doc_ids", "failed_loan_doc_ids", null, false,
            null),
        ResponseField.forInt("deleted_loan_doc_count", "deleted_loan_doc_count", null,
            false, null),
        ResponseField.forList("deleted_loan_doc_ids", "deleted_loan_doc_ids", null, false,
            null)
      )

      /**
       * Any null scalar, null list or null list element throws through !!, so an incomplete reply
       * fails to parse instead of getting defaults. For example, failed_loan_doc_ids of ["a",
       * null] fails at map { it!! }.
       */
      fun fromReader(reader: ResponseReader): Remove_loan_doc_folder = Remove_loan_doc_folder(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          failed_loan_doc_count = reader.readInt(RESPONSE_FIELDS[1])!!,
          failed_loan_doc_ids = reader.readList(RESPONSE_FIELDS[2]) {
        it.readCustomType<String>(CustomScalar.ID)
      }!!.map { it!! },
          deleted_loan_doc_count = reader.readInt(RESPONSE_FIELDS[3])!!,
          deleted_loan_doc_ids = reader.readList(RESPONSE_FIELDS[4]) {
        it.readCustomType<String>(CustomScalar.ID)
      }!!.map { it!! })
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "8e07aa2ea15e76caea471750cda1d9810e6fd3b6fe22dba4e12cf0e07a34df88"

    /**
     * This name must match the operation name inside OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "removeLoanDocFolder"
    }

    /**
     * The document is minified once, when the companion loads. Its variable and field names must
     * stay in step with the Variables map and both RESPONSE_FIELDS arrays.
     */
    val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation removeLoanDocFolder(\$docFolderGuid: ID!) {\n  remove_loan_doc_folder(loan_doc_folder_guid: \$docFolderGuid) {\n    __typename\n    failed_loan_doc_count\n    failed_loan_doc_ids\n    deleted_loan_doc_count\n    deleted_loan_doc_ids\n  }\n}")
  }
}
