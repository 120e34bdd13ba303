package app.hermes.types

import f6.j_2
import f6.k_2
import h6.f_2
import h6.g_2

data class ActivityFeedSettingUpdateType(
  val setting: j_2<VisibilitySetting?>,
  val owner_id: String,
  val owner_type: j_2<HierarchyLevel?>,
  val `value`: String
) : k_2 {
  override fun a(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      if (setting.b) {
        writer.g("setting", setting.a?.a())
      }
      // owner_id and value are always written; only setting and owner_type are omitted when
      // absent.
      writer.f("owner_id", CustomScalar.ID, owner_id)
      if (owner_type.b) {
        writer.g("owner_type", owner_type.a?.a())
      }
      writer.g("value", value)
    }
  }
}
