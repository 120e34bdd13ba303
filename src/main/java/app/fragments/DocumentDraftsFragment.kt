/*
 * Converts a DocumentDrafts object that selects only __typename between GraphQL response form and
 * a Kotlin value: map reads it through a ResponseReader, and marshaller writes it back using the
 * same field descriptor.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DocumentDraftsFragment(
  val __typename: String = "DocumentDrafts",
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }
    }

    companion object {
        private const val FRAGMENT_DEFINITION: String = "fragment DocumentDraftsFragment on DocumentDrafts {\n  " +
                "__typename" +
                "\n" +
                "}"

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            )
        )

        /**
         * The field is non-optional and the read is asserted with !!, so a missing or null
         * __typename throws; the constructor default is never used on this path.
         */
        fun map(reader: ResponseReader): DocumentDraftsFragment = DocumentDraftsFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!
        )
    }
}
