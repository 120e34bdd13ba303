/*
 * Holds the four string fields of an AddDocPane GraphQL fragment, reading them from an Apollo
 * ResponseReader in fromReader and writing them back through marshaller. Both sides index the
 * shared ROOT_FIELDS array, so the array's order must stay aligned with those reads and writes.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class AddDocPaneFragment(
  val __typename: String,
  val addDocPaneIcon: String,
  val text: String,
  val action: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(ROOT_FIELDS[0], __typename)
    writer.writeString(ROOT_FIELDS[1], addDocPaneIcon)
    writer.writeString(ROOT_FIELDS[2], text)
    writer.writeString(ROOT_FIELDS[3], action)
  }

  companion object {
    /**
     * Order matters here: index 1 is the alias addDocPaneIcon, which maps to the schema field icon
     * as in QUERY_DOCUMENT. All four entries are declared non-optional.
     */
    val ROOT_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false,
          null),
      ResponseField.forString("addDocPaneIcon", "icon", null, false, null),
      ResponseField.forString("text", "text", null, false, null),
      ResponseField.forString("action", "action", null, false, null)
    )

    val QUERY_DOCUMENT: String =
        "fragment AddDocPaneFragment on AddDocPane {\n  __typename\n  addDocPaneIcon: icon\n  text\n  action\n}"

    fun fromReader(reader: ResponseReader): AddDocPaneFragment {
      // Every field is declared non-null, so each !! throws if the response lacks a value.
      val __typename: String = reader.readString(ROOT_FIELDS[0])!!
      val addDocPaneIcon: String = reader.readString(ROOT_FIELDS[1])!!
      val text: String = reader.readString(ROOT_FIELDS[2])!!
      val action: String = reader.readString(ROOT_FIELDS[3])!!
      return AddDocPaneFragment(
          __typename = __typename,
          addDocPaneIcon = addDocPaneIcon,
          text = text,
          action = action
      )
    }
  }
}
