/*
 * Holds one document entry read from a GraphQL response and writes it back through an Apollo
 * marshaller. map pulls each of the eight values by its FIELDS index, and marshaller emits them in
 * that same order. QUERY_DOCUMENT carries the matching fragment text. Three server fields are
 * renamed by GraphQL aliases, so each of those FIELDS entries pairs the Kotlin-side response key
 * with the server field name.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar

data class DocumentFragment(
    val __typename: String,
    val documentGuid: String?,
    val documentTitle: String?,
    val status: String,
    val accentColor: String,
    val documentAction: String?,
    val actionIcon: String?,
    val url: String?
) {
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        // The cast holds because FIELDS[1] is built with forCustomType, so the guid travels as the
        // CustomScalar.ID scalar rather than as a plain string.
        it.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, documentGuid)
        it.writeString(FIELDS[2], documentTitle)
        it.writeString(FIELDS[3], status)
        it.writeString(FIELDS[4], accentColor)
        it.writeString(FIELDS[5], documentAction)
        it.writeString(FIELDS[6], actionIcon)
        it.writeString(FIELDS[7], url)
    }

    companion object {
        // Same order as the constructor parameters; the marshaller and map() index into it
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("documentGuid", "guid", null, true, CustomScalar.ID, null),
            ResponseField.forString("documentTitle", "title", null, true, null),
            ResponseField.forString("status", "status", null, false, null),
            ResponseField.forString("accentColor", "accentColor", null, false, null),
            ResponseField.forString("documentAction", "action", null, true, null),
            ResponseField.forString("actionIcon", "actionIcon", null, true, null),
            ResponseField.forString("url", "url", null, true, null)
        )

        /**
         * Each alias here, such as documentGuid: guid, must match the responseName and fieldName
         * pair of the corresponding FIELDS entry.
         */
        private val QUERY_DOCUMENT: String = """
    |fragment DocumentFragment on Document {
    |  __typename
    |  documentGuid: guid
    |  documentTitle: title
    |  status
    |  accentColor
    |  documentAction: action
    |  actionIcon
    |  url
    |}"""
            .trimMargin()

        /**
         * Only __typename, status and accentColor are unwrapped with !!, so a null in any of them
         * throws NullPointerException; the five optional values stay null.
         */
        fun map(reader: ResponseReader): DocumentFragment {
            return DocumentFragment(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField),
                reader.readString(FIELDS[2]),
                reader.readString(FIELDS[3])!!,
                reader.readString(FIELDS[4])!!,
                reader.readString(FIELDS[5]),
                reader.readString(FIELDS[6]),
                reader.readString(FIELDS[7])
            )
        }
    }
}
