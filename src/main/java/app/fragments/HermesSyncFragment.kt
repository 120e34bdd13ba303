/*
 * Maps one sync request fragment response into a data class whose four fields are all required.
 * The `state` enum travels as a string: `parse` reads the string and converts it with
 * `SyncStatus.toSyncStatus`, and `marshaller` writes `rawValue` back out. Both timestamps go
 * through the `ISO8601DATETIME` custom scalar. Both directions share the index order of the
 * private `RESPONSE_FIELDS` table.
 */
package app.fragments

import app.hermes.types.CustomScalar
import app.hermes.types.SyncStatus
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

data class HermesSyncFragment(
  val __typename: String,
  val state: SyncStatus,
  val createdAt: Date,
  val updatedAt: Date
) {
  fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller {
        writer->
        writer.writeString(RESPONSE_FIELDS[0],
            this@HermesSyncFragment.__typename)
        // Writing `rawValue` pairs with `toSyncStatus` in `parse`, so a round trip holds only
        // while the two agree on each status string.
        writer.writeString(RESPONSE_FIELDS[1],
            this@HermesSyncFragment.state.rawValue)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
            this@HermesSyncFragment.createdAt)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
            this@HermesSyncFragment.updatedAt)
      }

  companion object {
    /**
     * Every optional flag is false, matching the `!!` on each field in `parse`.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename", "__typename", null, false, null),
        ResponseField.forEnum(
            "state", "state", null, false, null),
        ResponseField.forCustomType(
            "createdAt", "createdAt", null, false,
            CustomScalar.ISO8601DATETIME, null),
        ResponseField.forCustomType(
            "updatedAt", "updatedAt", null, false,
            CustomScalar.ISO8601DATETIME, null)
    )

    private val FRAGMENT_DEFINITION: String =
        """fragment HermesSyncFragment on HermesSyncRequest {
          |  __typename
          |  state
          |  createdAt
          |  updatedAt
          |}
        """.trimMargin()

    fun parse(reader: ResponseReader): HermesSyncFragment {
      return HermesSyncFragment(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          state = reader.readString(RESPONSE_FIELDS[1])!!.let { SyncStatus.toSyncStatus(it) },
          createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      )
    }
  }
}
