/*
 * Reads and writes a document definition's __typename, ID, name and optional description in
 * GraphQL response form. map and marshaller both walk RESPONSE_FIELDS by index, so the array
 * order, the constructor arguments and the write calls must stay aligned. id goes through the
 * custom-scalar path, while the other three are plain strings.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PaginatedServicerLoanDocDefinitionFragment(
  val __typename: String,
  val id: String,
  val name: String,
  val description: String?,
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The ID descriptor must be cast to CustomTypeField for writeCustom; the id string is
            // written as the scalar value.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            // description may be null and is passed through unchanged, matching its optional
            // descriptor.
            writer.writeString(RESPONSE_FIELDS[3], description)
        }
    }

    companion object {
        /**
         * The fragment text names the same four fields in the same order as RESPONSE_FIELDS.
         */
        private const val FRAGMENT_DEFINITION: String = "fragment paginatedServicerLoanDocDefinitionFragment on LoanDocDefinition {\n  " + 
                "__typename" + 
                "\n  " + 
                "id" + 
                "\n  " + 
                "name" + 
                "\n  " + 
                "description" + 
                "\n" + 
                "}"

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ), 
            ResponseField.forCustomType(
                responseName = "id",
                fieldName = "id",
                arguments = null,
                optional = false,
                scalarType = CustomScalar.ID,
                conditions = null
            ), 
            ResponseField.forString(
                responseName = "name",
                fieldName = "name",
                arguments = null,
                optional = false,
                conditions = null
            ), 
            ResponseField.forString(
                responseName = "description",
                fieldName = "description",
                arguments = null,
                optional = true,
                conditions = null
            )
        )

        /**
         * Only description escapes the !! checks: a response with a null description gives
         * description = null, while a null __typename, id or name throws.
         */
        fun map(reader: ResponseReader): PaginatedServicerLoanDocDefinitionFragment = PaginatedServicerLoanDocDefinitionFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            name = reader.readString(RESPONSE_FIELDS[2])!!,
            description = reader.readString(RESPONSE_FIELDS[3])
        )
    }
}
