package app.hermes.types

import f6.k_2
import h6.f_2
import h6.g_2

data class HermesContactsQueryOrdering(
  val field_: ContactSortField,
  val direction: SortOrder
) : k_2 {
  /**
   * The field key is "field" even though the property is named field_.
   */
  override fun a(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      writer.g("field", field_.a())
      writer.g("direction", direction.a())
    }
  }
}
