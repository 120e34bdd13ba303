package app.hermes.types

import f6.j_2
import f6.k_2
import h6.f_2
import h6.g_2

data class LoanPartnerUpdateType(
  val loan_id: j_2<String?> = j_2.a(),
  val loan_guid: j_2<String?> = j_2.a(),
  val partner_id: j_2<String?> = j_2.a(),
  val partner_guid: j_2<String?> = j_2.a(),
  val is_buyer_agent: Boolean
) : k_2 {
  /**
   * Every identifier is optional and written only when present, but is_buyer_agent is always sent;
   * a present null identifier is written as an explicit null.
   */
  override fun a(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      if (loan_id.b) {
        writer.f("loan_id", CustomScalar.ID, loan_id.a)
      }
      if (loan_guid.b) {
        writer.f("loan_guid", CustomScalar.ID, loan_guid.a)
      }
      if (partner_id.b) {
        writer.f("partner_id", CustomScalar.ID, partner_id.a)
      }
      if (partner_guid.b) {
        writer.f("partner_guid", CustomScalar.ID, partner_guid.a)
      }
      writer.h("is_buyer_agent", is_buyer_agent)
    }
  }
}
