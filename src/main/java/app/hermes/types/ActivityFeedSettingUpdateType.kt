/*
 * Carries one activity-feed visibility update as an Apollo GraphQL input object, serialized
 * through marshaller. owner_id and value are always written, while setting and owner_type are
 * written only when their Input is defined.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ActivityFeedSettingUpdateType(
  val setting: Input<VisibilitySetting?>,
  val owner_id: String,
  val owner_type: Input<HierarchyLevel?>,
  val `value`: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent Input writes no key, but a defined Input holding null writes an explicit null
      // through the safe call on rawValue.
      if (setting.defined) {
        writer.writeString("setting", setting.value?.rawValue)
      }
      writer.writeCustom("owner_id", CustomScalar.ID, owner_id)
      if (owner_type.defined) {
        writer.writeString("owner_type", owner_type.value?.rawValue)
      }
      writer.writeString("value", value)
    }
  }
}
