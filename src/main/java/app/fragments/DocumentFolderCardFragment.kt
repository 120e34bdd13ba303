/*
 * Holds a folder card's four string fields and its guid, read from and written to a GraphQL
 * response. RESPONSE_FIELDS is the shared schema: map reads each entry by index into the
 * constructor, and marshaller writes the same indices back in the same order. Any field added to
 * or reordered in the array must therefore be matched in both places and in FRAGMENT_DEFINITION.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DocumentFolderCardFragment(
  val __typename: String,
  val title: String,
  val subtitle: String,
  val image: String,
  val guid: String,
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], subtitle)
            writer.writeString(RESPONSE_FIELDS[3], image)
            // guid is an ID custom scalar, so its descriptor must be cast from the array's
            // ResponseField element type to CustomTypeField before writeCustom accepts it.
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, guid)
        }
    }

    companion object {
        /**
         * GraphQL text of the fragment; its selections list the same five fields, in the same
         * order, as RESPONSE_FIELDS.
         */
        private const val FRAGMENT_DEFINITION: String = "fragment DocumentFolderCardFragment on DocumentFolderCard {\n  " + 
                "__typename" + 
                "\n  " + 
                "title" + "\n  " + 
                "subtitle" + 
                "\n  " + "image" + "\n  " + 
                "guid" + "\n}"

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ), 
            ResponseField.forString(
                responseName = "title",
                fieldName = "title",
                arguments = null,
                optional = false,
                conditions = null
            ), 
            ResponseField.forString(
                responseName = "subtitle",
                fieldName = "subtitle",
                arguments = null,
                optional = false,
                conditions = null
            ), 
            ResponseField.forString(
                responseName = "image",
                fieldName = "image",
                arguments = null,
                optional = false,
                conditions = null
            ), 
            ResponseField.forCustomType(
                responseName = "guid",
                fieldName = "guid",
                arguments = null,
                optional = false,
                scalarType = CustomScalar.ID,
                conditions = null
            )
        )

        /**
         * Every field is non-optional and asserted with !!, so a response that lacks any of the
         * five fields, or has one as null, throws instead of producing a partial card; the guid
         * scalar is taken as a String.
         */
        fun map(reader: ResponseReader): DocumentFolderCardFragment = DocumentFolderCardFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            title = reader.readString(RESPONSE_FIELDS[1])!!,
            subtitle = reader.readString(RESPONSE_FIELDS[2])!!,
            image = reader.readString(RESPONSE_FIELDS[3])!!,
            guid = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
        )
    }
}
