/*
 * Describes a loan-partner update as an Apollo input object, whose marshaller writes the fields in
 * declaration order. loan_id, loan_guid, partner_id and partner_guid default to absent and are
 * written as the ID custom scalar only when defined; nothing here requires any of them to be set.
 * is_buyer_agent has no default, so every caller must supply it, and it is always written.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class LoanPartnerUpdateType(
  val loan_id: Input<String?> = Input.absent(),
  val loan_guid: Input<String?> = Input.absent(),
  val partner_id: Input<String?> = Input.absent(),
  val partner_guid: Input<String?> = Input.absent(),
  val is_buyer_agent: Boolean
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // A defined Input holding null still writes the key with a null value.
      if (loan_id.defined) {
        writer.writeCustom("loan_id", CustomScalar.ID, loan_id.value)
      }
      if (loan_guid.defined) {
        writer.writeCustom("loan_guid", CustomScalar.ID, loan_guid.value)
      }
      if (partner_id.defined) {
        writer.writeCustom("partner_id", CustomScalar.ID, partner_id.value)
      }
      if (partner_guid.defined) {
        writer.writeCustom("partner_guid", CustomScalar.ID, partner_guid.value)
      }
      writer.writeBoolean("is_buyer_agent", is_buyer_agent)
    }
  }
}
