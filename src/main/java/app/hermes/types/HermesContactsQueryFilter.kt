/*
 * Holds the optional filters for a contacts query as an Apollo input object, with every field
 * defaulting to Input.absent() so a caller sets only the filters it needs. The marshaller writes
 * each filter under its own key only when defined, so unset filters never appear in the request.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class HermesContactsQueryFilter(
  val snOnlyContacts: Input<Boolean?> = Input.absent(),
  val crmOnlyContacts: Input<Boolean?> = Input.absent(),
  val connectedContacts: Input<Boolean?> = Input.absent(),
  val nameOrEmail: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Input.optional(null) counts as defined and writes the key with a null value, unlike the
      // default absent.
      if (snOnlyContacts.defined) {
        writer.writeBoolean("snOnlyContacts", snOnlyContacts.value)
      }
      if (crmOnlyContacts.defined) {
        writer.writeBoolean("crmOnlyContacts", crmOnlyContacts.value)
      }
      if (connectedContacts.defined) {
        writer.writeBoolean("connectedContacts", connectedContacts.value)
      }
      if (nameOrEmail.defined) {
        writer.writeString("nameOrEmail", nameOrEmail.value)
      }
    }
  }
}
