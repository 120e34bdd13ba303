/*
 * Converts a VOIE order response object between GraphQL and Kotlin, including a nested report
 * object that carries a VOIEReportFragment. map reads the eleven fields in responseFields order:
 * scalars come straight from the reader, custom-scalar IDs and dates come through readCustomType,
 * and the report comes through readObject into Report.map. marshaller writes the same fields back
 * at the same indices. Report repeats the pattern one level down: it reads __typename, then hands
 * the same reader to its Fragments. Required fields are forced with !!, so a response missing any
 * of them fails during map.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.util.Date
import app.hermes.types.CustomScalar

class VoieOrderFragment(
  val __typename: String,
  val guid: String,
  val loanDocGuid: String?,
  val isRefreshing: Boolean,
  val orderType: String,
  val report: Report?,
  val reportApproved: Boolean,
  val reportReady: Boolean,
  val reportReadyAt: Date?,
  val reportRefreshedAt: Date?,
  val updatedAt: Date
) {

  fun marshaller(): ResponseFieldMarshaller {
    return object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], __typename)
        // Fields declared with ResponseField.b carry a CustomScalar and are cast to ResponseField.CustomTypeField before
        // writing; guid, loanDocGuid and the three dates go through this path.
        writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, guid)
        // loanDocGuid is nullable, so a null ID is written as a null custom value rather than
        // skipped.
        writer.writeCustom(responseFields[2] as ResponseField.CustomTypeField, loanDocGuid)
        writer.writeBoolean(responseFields[3], isRefreshing)
        writer.writeString(responseFields[4], orderType)
        // A null report passes a null marshaller; when it is present, Report writes its __typename
        // and fragment inside the report object.
        writer.writeObject(responseFields[5], report?.marshaller())
        writer.writeBoolean(responseFields[6], reportApproved)
        writer.writeBoolean(responseFields[7], reportReady)
        writer.writeCustom(responseFields[8] as ResponseField.CustomTypeField, reportReadyAt)
        writer.writeCustom(responseFields[9] as ResponseField.CustomTypeField, reportRefreshedAt)
        writer.writeCustom(responseFields[10] as ResponseField.CustomTypeField, updatedAt)
      }
    }
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is VoieOrderFragment) return false
    if (__typename != other.__typename) return false
    if (guid != other.guid) return false
    if (loanDocGuid != other.loanDocGuid) return false
    if (isRefreshing != other.isRefreshing) return false
    if (orderType != other.orderType) return false
    if (report != other.report) return false
    if (reportApproved != other.reportApproved) return false
    if (reportReady != other.reportReady) return false
    if (reportReadyAt != other.reportReadyAt) return false
    if (reportRefreshedAt != other.reportRefreshedAt) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  /**
   * Changing only reportReady shifts the hash by 31^3 = 29791, because three further fields each
   * multiply the running result by 31.
   */
  override fun hashCode(): Int {
    // Booleans contribute 1 or 0, not Boolean.hashCode()
    var result = __typename.hashCode()
    result = result * 31 + guid.hashCode()
    result = result * 31 + (loanDocGuid?.hashCode() ?: 0)
    result = result * 31 + (if (isRefreshing) 1 else 0)
    result = result * 31 + orderType.hashCode()
    result = result * 31 + (report?.hashCode() ?: 0)
    result = result * 31 + (if (reportApproved) 1 else 0)
    result = result * 31 + (if (reportReady) 1 else 0)
    result = result * 31 + (reportReadyAt?.hashCode() ?: 0)
    result = result * 31 + (reportRefreshedAt?.hashCode() ?: 0)
    result = result * 31 + updatedAt.hashCode()
    return result
  }

  override fun toString(): String {
    return "VOIEOrderFragment(__typename=${__typename}, guid=${guid}, loanDocGuid=${loanDocGuid}, isRefreshing=${isRefreshing}, orderType=${orderType}, report=${report}, reportApproved=${reportApproved}, reportReady=${reportReady}, reportReadyAt=${reportReadyAt}, reportRefreshedAt=${reportRefreshedAt}, updatedAt=${updatedAt})"
  }

  companion object  {
    /**
     * Indices in marshal and map address this array by position, so an entry added or moved here
     * must be matched in both methods. Fields built with forCustomType pair a field with a
     * CustomScalar, which is what the CustomTypeField casts rely on.
     */
    private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
      ResponseField.forCustomType("loanDocGuid", "loanDocGuid", null, true, CustomScalar.ID, null),
      ResponseField.forBoolean("isRefreshing", "isRefreshing", null, false, null),
      ResponseField.forString("orderType", "orderType", null, false, null),
      ResponseField.forObject("report", "report", null, true, null),
      ResponseField.forBoolean("reportApproved", "reportApproved", null, false, null),
      ResponseField.forBoolean("reportReady", "reportReady", null, false, null),
      ResponseField.forCustomType("reportReadyAt", "reportReadyAt", null, true, CustomScalar.ISO8601DATETIME, null),
      ResponseField.forCustomType("reportRefreshedAt", "reportRefreshedAt", null, true, CustomScalar.ISO8601DATETIME, null),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomScalar.ISO8601DATETIME, null)
    )

    // GraphQL source of this fragment
    private const val fragmentDefinition: kotlin.String = "fragment VOIEOrderFragment on VOIEOrderType {\n  __typename\n  guid\n  loanDocGuid\n  isRefreshing\n  orderType\n  report {\n    __typename\n    ...VOIEReportFragment\n  }\n  reportApproved\n  reportReady\n  reportReadyAt\n  reportRefreshedAt\n  updatedAt\n}"

    fun map(reader: ResponseReader): VoieOrderFragment {
      val typename: String = reader.readString(responseFields[0])!!
      // The ID scalar is read as a plain String, and the !! makes a missing guid throw instead of
      // yielding null.
      val guid: String = reader.readCustomType<kotlin.String>(responseFields[1] as ResponseField.CustomTypeField)!!
      val loanDocGuid: String? = reader.readCustomType<kotlin.String>(responseFields[2] as ResponseField.CustomTypeField)
      // The three Boolean fields are all non-nullable in responseFields, and each read is forced
      // with !!.
      val isRefreshing: Boolean = reader.readBoolean(responseFields[3])!!
      val orderType: String = reader.readString(responseFields[4])!!
      // The lambda runs on a reader for the nested report object, so Report.map reads that
      // object's fields, not the order's.
      val report: Report? = reader.readObject<Report>(responseFields[5]) { 
        Report.map(it) 
      }
      val reportApproved: Boolean = reader.readBoolean(responseFields[6])!!
      val reportReady: Boolean = reader.readBoolean(responseFields[7])!!
      // The target type is inferred as Date from the declaration, so the value comes from whatever
      // the reader decodes for the ISO8601DATETIME scalar.
      val reportReadyAt: Date? = reader.readCustomType(responseFields[8] as ResponseField.CustomTypeField)
      val reportRefreshedAt: Date? = reader.readCustomType(responseFields[9] as ResponseField.CustomTypeField)
      // updatedAt is the only required date; reportReadyAt and reportRefreshedAt may be null.
      val updatedAt: Date = reader.readCustomType(responseFields[10] as ResponseField.CustomTypeField)!!
      return VoieOrderFragment(typename, guid, loanDocGuid, isRefreshing, orderType, report, reportApproved, reportReady, reportReadyAt, reportRefreshedAt, updatedAt)
    }
  }

  /**
   * Holds the nested report: its __typename plus the fragment fields read from the same object.
   */
  class Report(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(responseFields[0], __typename)
          // As in the order's marshaller, the fragment writes into the report's own writer, beside
          // __typename.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Report) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Report(__typename=${__typename}, fragments=${fragments})"
    }

    companion object  {
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Report {
        // Forced non-null, as at the order level; the reader passed in is the report object's
        // reader, not the order's.
        val typename: String = reader.readString(responseFields[0])!!
        val fragments: Report.Fragments = Fragments.map(reader)
        return Report(typename, fragments)
      }
    }

    class Fragments(
      val vOIEReportFragment: VOIEReportFragment
    ) {

      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // The qualified this points past the anonymous marshaller object to the enclosing
            // Fragments instance.
            writer.writeFragment(this@Fragments.vOIEReportFragment.marshaller())
          }
        }
      }

      override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (vOIEReportFragment != other.vOIEReportFragment) return false
        return true
      }

      override fun hashCode(): Int {
        // No null branch is needed, because the fragment is non-null and map refuses to build
        // Fragments without it.
        return vOIEReportFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(vOIEReportFragment=${vOIEReportFragment})"
      }

      companion object  {
        /**
         * A null condition list puts no type condition on this fragment, unlike the
         * DocumentFolderCard condition used for card slider items.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          val reportFragment: VOIEReportFragment = reader.readFragment<VOIEReportFragment>(responseFields[0]) { 
            // The fragment is constructed directly from the reader, and the !! requires every
            // report to yield one; otherwise map throws a NullPointerException.
            VOIEReportFragment(it) 
          }!!
          return Fragments(reportFragment)
        }
      }
    }
  }
}
