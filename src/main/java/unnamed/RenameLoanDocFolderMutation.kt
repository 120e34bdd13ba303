/*
 * Defines a GraphQL mutation that renames one loan doc folder, given its guid and the new name,
 * for the Apollo Android runtime. The two constructor values are written into the request as
 * variables. The server's reply is parsed into three nested types: Data, then
 * Rename_loan_doc_folder, then Loan_doc_folder. Each of these types keeps a RESPONSE_FIELDS array,
 * and its reader and its marshaller both find fields by index in that array, so the array order
 * and those indexes must stay in step.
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
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
data class RenameLoanDocFolderMutation(
  val docFolderGuid: String,
  val name: String
) : Mutation<RenameLoanDocFolderMutation.Data, RenameLoanDocFolderMutation.Data, Operation.Variables>, OperationDefaults<RenameLoanDocFolderMutation.Data, RenameLoanDocFolderMutation.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data and the wrapped type are the same type here, so the parsed value is passed through as
     * it is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables() = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data.map(responseReader)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The annotation keeps this field out of Java serialization. Because it is declared outside
     * the primary constructor, it is also left out of the data class's equals, hashCode and copy.
     */
    @Transient
    private val variables = object : Operation.Variables() {
      // A new map is built on each call from the current constructor values. Its keys must match
      // the variableName entries in the Data response fields and the $ names in QUERY_DOCUMENT.
      override fun valueMap() = mutableMapOf<String, Any>().apply {
        put("docFolderGuid", docFolderGuid)
        put("name", name)
      }

      // The guid is written as the custom ID scalar, which matches the ID! type declared in the
      // query document. The name is written as a plain string.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("docFolderGuid", CustomScalar.ID, docFolderGuid)
        writer.writeString("name", name)
      }
    }

    data class Data(
      val rename_loan_doc_folder: Rename_loan_doc_folder?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], rename_loan_doc_folder?.marshaller())
        }

        companion object Companion {
            /**
             * Each argument map refers to an operation variable by name rather than a literal
             * value, so the arguments sent resolve against the variables above. The true flag
             * makes the field optional, so it may come back null.
             */
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forObject("rename_loan_doc_folder", "rename_loan_doc_folder", mapOf<String, Any>(
                "doc_folder_guid" to mapOf<String, Any>(
                  "kind" to "Variable", 
                  "variableName" to "docFolderGuid"
                  ), 
                "name" to mapOf<String, Any>(
                  "kind" to "Variable", 
                  "variableName" to "name"
                  )
                ), true, null)
            )

            /**
             * readObject gives null when the field is absent or null, so rename_loan_doc_folder
             * stays nullable.
             */
            fun map(reader: ResponseReader) = Data(
              rename_loan_doc_folder = reader.readObject<Rename_loan_doc_folder>(RESPONSE_FIELDS[0]) { reader ->
                    Rename_loan_doc_folder.Companion.invoke(reader)
                }
              )
        }

    }

    data class Rename_loan_doc_folder(
      val __typename: String, 
      val loan_doc_folder: Loan_doc_folder?
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], loan_doc_folder?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null), 
              ResponseField.forObject("loan_doc_folder", "loan_doc_folder", null, true, null)
            )

            /**
             * __typename is declared non-optional, so a missing value makes the !! throw a
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader) = Rename_loan_doc_folder(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
              loan_doc_folder = reader.readObject<Loan_doc_folder>(RESPONSE_FIELDS[1]) { reader ->
                    Loan_doc_folder.Companion.invoke(reader)
                }
              )
        }

    }

    data class Loan_doc_folder(
      val __typename: String, 
      val guid: String, 
      val name: String?
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast depends on index 1 being the forCustomType entry. Reordering RESPONSE_FIELDS
          // would fail here with a ClassCastException.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, guid)
          writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null), 
              ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null), 
              ResponseField.forString("name", "name", null, true, null)
            )

            /**
             * guid and __typename are required and asserted with !!, while name is optional and
             * may be null.
             */
            operator fun invoke(reader: ResponseReader) = Loan_doc_folder(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
              guid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, 
              name = reader.readString(RESPONSE_FIELDS[2])
              )
        }

    }

    companion object {
        /**
         * The document is minified once, when the companion is initialized. The escaped \$ keeps
         * Kotlin from treating the GraphQL variables as string templates.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
          "mutation renameLoanDocFolderMutation(\$docFolderGuid: ID!, \$name: String!) {\n" +
          "  rename_loan_doc_folder(doc_folder_guid: \$docFolderGuid, name: \$name) {\n" +
          "    __typename\n" +
          "    loan_doc_folder {\n" +
          "      __typename\n" +
          "      guid\n" +
          "      name\n" +
          "    }\n" +
          "  }\n" +
          "}"
        )

        const val OPERATION_ID = "a66a5671020e886c699c99f41bff776e0aa53ba449b104c551cf21869b4140ab"

        private val OPERATION_NAME = object : OperationName {
            // This name must match the operation name written in QUERY_DOCUMENT.
            override fun name() = "renameLoanDocFolderMutation"
        }
    }
}
