package app.hermes.types

import f6.j_2
import f6.k_2
import h6.f_2
import h6.g_2

data class HermesContactsQueryFilter(
  val snOnlyContacts: j_2<Boolean?> = j_2.a(),
  val crmOnlyContacts: j_2<Boolean?> = j_2.a(),
  val connectedContacts: j_2<Boolean?> = j_2.a(),
  val nameOrEmail: j_2<String?> = j_2.a()
) : k_2 {
  override fun a(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      // Only fields marked present are written, so an absent field is omitted entirely while a
      // present null is sent as an explicit null.
      if (snOnlyContacts.b) {
        writer.h("snOnlyContacts", snOnlyContacts.a)
      }
      if (crmOnlyContacts.b) {
        writer.h("crmOnlyContacts", crmOnlyContacts.a)
      }
      if (connectedContacts.b) {
        writer.h("connectedContacts", connectedContacts.a)
      }
      if (nameOrEmail.b) {
        writer.g("nameOrEmail", nameOrEmail.a)
      }
    }
  }
}
