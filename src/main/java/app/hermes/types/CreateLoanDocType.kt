/*
 * Input object for a request that creates a loan document; its marshaller writes the fields that
 * Apollo sends as GraphQL variables.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateLoanDocType(
  val name: String,
  val description: Input<String> = Input.absent(),
  val disclosurePackageGuid: Input<String> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller.invoke { writer ->
      writer.writeString("name", name)
      // Optional fields are written only when they were set
      if (description.defined) {
        writer.writeString("description", description.value)
      }
      if (disclosurePackageGuid.defined) {
        // Written through the ID custom scalar, which CustomScalar maps to kotlin.String, rather
        // than as a plain string.
        writer.writeCustom("disclosurePackageGuid", CustomScalar.ID,
            disclosurePackageGuid.value)
      }
    }
  }
}
