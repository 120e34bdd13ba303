package app.fragments

import f6.ResponseField
import h6.ResponseFieldMarshaller
import h6.ResponseReader

data class AddDocPaneFragment(
  val __typename: String,
  val addDocPaneIcon: String,
  val text: String,
  val action: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.h(ROOT_FIELDS[0], __typename)
    writer.h(ROOT_FIELDS[1], addDocPaneIcon)
    writer.h(ROOT_FIELDS[2], text)
    writer.h(ROOT_FIELDS[3], action)
  }

  companion object {
    /**
     * The response key addDocPaneIcon is an alias of the schema field icon, so reads and writes
     * use the alias while the query asks for icon.
     */
    val ROOT_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.g.i("__typename", "__typename", null, false,
          null),
      ResponseField.g.i("addDocPaneIcon", "icon", null, false, null),
      ResponseField.g.i("text", "text", null, false, null),
      ResponseField.g.i("action", "action", null, false, null)
    )

    val QUERY_DOCUMENT: String =
        "fragment AddDocPaneFragment on AddDocPane {\n  __typename\n  addDocPaneIcon: icon\n  text\n  action\n}"

    /**
     * Every field is non-null; any missing value throws rather than producing a partial object.
     */
    fun fromReader(reader: ResponseReader): AddDocPaneFragment {
      val __typename: String = reader.a(ROOT_FIELDS[0])!!
      val addDocPaneIcon: String = reader.a(ROOT_FIELDS[1])!!
      val text: String = reader.a(ROOT_FIELDS[2])!!
      val action: String = reader.a(ROOT_FIELDS[3])!!
      return AddDocPaneFragment(
          __typename = __typename,
          addDocPaneIcon = addDocPaneIcon,
          text = text,
          action = action
      )
    }
  }
}
