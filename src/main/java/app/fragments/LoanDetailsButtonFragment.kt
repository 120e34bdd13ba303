/*
 * Maps the LoanDetailsButtonFragment GraphQL fragment on LoanDetailsUnion between Apollo responses
 * and Kotlin objects. parse reads the required __typename, then reads the inline fragment guarded
 * by a LoanDetailsButton type condition, passing it through AsLoanDetailsButtonReader into
 * AsLoanDetailsButton.parse. marshaller writes the same two entries back. Reads and writes both
 * index the companion's responseFields array, so array positions, parse and marshaller must stay
 * aligned.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class LoanDetailsButtonFragment(
  val __typename: String,
  val asLoanDetailsButton: AsLoanDetailsButton?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    writer: ResponseWriter ->
    writer.writeString(responseFields[0], __typename)
    writer.writeFragment(asLoanDetailsButton?.marshaller())
  }

  /**
   * Fields of the LoanDetailsButton branch: title is required, while action and icon may be null,
   * which matches the optional flags in its responseFields.
   */
  data class AsLoanDetailsButton(
    val __typename: String,
    val title: String,
    val action: String?,
    val icon: String?
  ) {
    /**
     * Writes the four properties at indexes 0 to 3, in the same order the Mapper array declares
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer: ResponseWriter ->
      writer.writeString(responseFields[0], __typename)
      writer.writeString(responseFields[1], title)
      writer.writeString(responseFields[2], action)
      writer.writeString(responseFields[3], icon)
    }

    companion object Mapper {
      /**
       * The boolean argument marks a field optional: it is true only for action and icon, the two
       * properties typed as nullable.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("action", "action", null, true, null),
        ResponseField.forString("icon", "icon", null, true, null)
      )

      fun parse(reader: ResponseReader): AsLoanDetailsButton {
        // Each !! throws NullPointerException if the response lacks __typename or title, the two
        // non-optional fields.
        val typename = reader.readString(responseFields[0])!!
        val title = reader.readString(responseFields[1])!!
        val action = reader.readString(responseFields[2])
        val icon = reader.readString(responseFields[3])
        return AsLoanDetailsButton(typename, title, action, icon)
      }
    }
  }

  companion object Mapper {
    /**
     * Both entries use the name __typename; the second is a fragment entry whose type condition
     * limits it to LoanDetailsButton objects.
     */
    private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("LoanDetailsButton"))
      ))
    )

    /**
     * GraphQL source of the fragment, listing the same fields that the two responseFields arrays
     * declare.
     */
    private val fragmentDefinition: String =
        "fragment LoanDetailsButtonFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsButton {\n    title\n    action\n    icon\n  }\n}"

    fun parse(reader: ResponseReader): LoanDetailsButtonFragment {
      val typename = reader.readString(responseFields[0])!!
      // The lambda receives a reader scoped to the inline fragment and builds the branch object
      // through AsLoanDetailsButtonReader.
      val asLoanDetailsButton = reader.readFragment(responseFields[1]) {
        fragmentReader: ResponseReader ->
        AsLoanDetailsButtonReader.invoke(fragmentReader)
      }
      return LoanDetailsButtonFragment(typename, asLoanDetailsButton)
    }
  }
}
