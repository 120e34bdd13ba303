/*
 * Pairs a contact sort field with a direction as an Apollo input object; both are required and
 * written as raw enum strings.
 */
package app.hermes.types

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class HermesContactsQueryOrdering(
  val field_: ContactSortField,
  val direction: SortOrder
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The property is field_ but the key written is field.
      writer.writeString("field", field_.rawValue)
      writer.writeString("direction", direction.rawValue)
    }
  }
}
