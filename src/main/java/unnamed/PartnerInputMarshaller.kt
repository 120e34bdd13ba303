/*
 * Writes UpdatePartnerMutation's input variables into an Apollo input field writer. partner_id is
 * written on every call. Each other input is written only when its defined flag is set, so unset
 * inputs are left out of the request entirely. The private extension properties at the bottom
 * alias the mutation's snake_case properties, so marshal can read all inputs in camel case.
 */
package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class PartnerInputMarshaller(
  private val mutation: UpdatePartnerMutation
) : InputFieldMarshaller {
  // Only optional inputs that were explicitly set are written
  override fun marshal(writer: InputFieldWriter) {
    // partner_id has no defined check and goes out as the ID custom scalar, not as a plain string.
    writer.writeCustom("partner_id", CustomScalar.ID, mutation.partnerId)
    // When an input is defined, its value is passed through as is, even if it is null. Inputs
    // whose flag is false are skipped.
    if (mutation.name.defined) {
      writer.writeString("name", mutation.name.value)
    }
    if (mutation.lastName.defined) {
      writer.writeString("last_name", mutation.lastName.value)
    }
    if (mutation.phone.defined) {
      writer.writeString("phone", mutation.phone.value)
    }
    if (mutation.officePhone.defined) {
      writer.writeString("office_phone", mutation.officePhone.value)
    }
    if (mutation.email.defined) {
      writer.writeString("email", mutation.email.value)
    }
    if (mutation.website.defined) {
      writer.writeString("website", mutation.website.value)
    }
    if (mutation.license.defined) {
      writer.writeString("license", mutation.license.value)
    }
    if (mutation.street1.defined) {
      writer.writeString("street1", mutation.street1.value)
    }
    if (mutation.street2.defined) {
      writer.writeString("street2", mutation.street2.value)
    }
    if (mutation.city.defined) {
      writer.writeString("city", mutation.city.value)
    }
    if (mutation.state.defined) {
      writer.writeString("state", mutation.state.value)
    }
    if (mutation.zip.defined) {
      writer.writeString("zip", mutation.zip.value)
    }
    if (mutation.bio.defined) {
      writer.writeString("bio", mutation.bio.value)
    }
    if (mutation.companyName.defined) {
      writer.writeString("company_name", mutation.companyName.value)
    }
    if (mutation.title.defined) {
      writer.writeString("title", mutation.title.value)
    }
  }
}

// The marshaller names the mutation's snake_case variables in camel case.
private val UpdatePartnerMutation.partnerId get() = partner_id
private val UpdatePartnerMutation.lastName get() = last_name
private val UpdatePartnerMutation.officePhone get() = office_phone
private val UpdatePartnerMutation.companyName get() = company_name
