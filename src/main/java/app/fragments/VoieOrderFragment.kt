package app.fragments

import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2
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

  fun marshaller(): n_2 {
    return object: n_2 {
      override fun a(writer: p_2) {
        writer.h(responseFields[0], __typename)
        // Fields declared with q_2.g.b carry a CustomScalar and are cast to q_2.d_2 before
        // writing; guid, loanDocGuid and the three dates go through this path.
        writer.i(responseFields[1] as q_2.d_2, guid)
        writer.i(responseFields[2] as q_2.d_2, loanDocGuid)
        writer.d(responseFields[3], isRefreshing)
        writer.h(responseFields[4], orderType)
        // report is nullable, so a null report is written as a null object rather than skipped.
        writer.a(responseFields[5], report?.marshaller())
        writer.d(responseFields[6], reportApproved)
        writer.d(responseFields[7], reportReady)
        writer.i(responseFields[8] as q_2.d_2, reportReadyAt)
        writer.i(responseFields[9] as q_2.d_2, reportRefreshedAt)
        writer.i(responseFields[10] as q_2.d_2, updatedAt)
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
   * Each step multiplies by 31, so swapping two fields changes the hash even when the values are
   * equal.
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
    // The label reads VOIEOrderFragment, matching the GraphQL fragment name rather than the Kotlin
    // class name.
    return "VOIEOrderFragment(__typename=${__typename}, guid=${guid}, loanDocGuid=${loanDocGuid}, isRefreshing=${isRefreshing}, orderType=${orderType}, report=${report}, reportApproved=${reportApproved}, reportReady=${reportReady}, reportReadyAt=${reportReadyAt}, reportRefreshedAt=${reportRefreshedAt}, updatedAt=${updatedAt})"
  }

  companion object  {
    /**
     * Entry order matters: marshaller() and map() address fields by index, so index 0 is
     * __typename and index 10 is updatedAt. Inserting or reordering an entry shifts every later
     * index on both paths.
     */
    private val responseFields: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.b("guid", "guid", null, false, CustomScalar.ID, null),
      q_2.g.b("loanDocGuid", "loanDocGuid", null, true, CustomScalar.ID, null),
      q_2.g.a("isRefreshing", "isRefreshing", null, false, null),
      q_2.g.i("orderType", "orderType", null, false, null),
      q_2.g.h("report", "report", null, true, null),
      q_2.g.a("reportApproved", "reportApproved", null, false, null),
      q_2.g.a("reportReady", "reportReady", null, false, null),
      q_2.g.b("reportReadyAt", "reportReadyAt", null, true, CustomScalar.ISO8601DATETIME, null),
      q_2.g.b("reportRefreshedAt", "reportRefreshedAt", null, true, CustomScalar.ISO8601DATETIME, null),
      q_2.g.b("updatedAt", "updatedAt", null, false, CustomScalar.ISO8601DATETIME, null)
    )

    // GraphQL source of this fragment
    private const val fragmentDefinition: kotlin.String = "fragment VOIEOrderFragment on VOIEOrderType {\n  __typename\n  guid\n  loanDocGuid\n  isRefreshing\n  orderType\n  report {\n    __typename\n    ...VOIEReportFragment\n  }\n  reportApproved\n  reportReady\n  reportReadyAt\n  reportRefreshedAt\n  updatedAt\n}"

    fun map(reader: o_2): VoieOrderFragment {
      val typename: String = reader.a(responseFields[0])!!
      // guid is read through the ID scalar, yet the result is still force-unwrapped, so an absent
      // guid throws.
      val guid: String = reader.c<kotlin.String>(responseFields[1] as q_2.d_2)!!
      val loanDocGuid: String? = reader.c<kotlin.String>(responseFields[2] as q_2.d_2)
      val isRefreshing: Boolean = reader.f(responseFields[3])!!
      val orderType: String = reader.a(responseFields[4])!!
      // The nested reader is handed to Report.map only when a report object is present; otherwise
      // report stays null.
      val report: Report? = reader.i<Report>(responseFields[5]) { 
        Report.map(it) 
      }
      val reportApproved: Boolean = reader.f(responseFields[6])!!
      val reportReady: Boolean = reader.f(responseFields[7])!!
      val reportReadyAt: Date? = reader.c(responseFields[8] as q_2.d_2)
      val reportRefreshedAt: Date? = reader.c(responseFields[9] as q_2.d_2)
      // updatedAt is declared non-null in responseFields, so a missing value fails here with a
      // NullPointerException instead of producing a fragment without it.
      val updatedAt: Date = reader.c(responseFields[10] as q_2.d_2)!!
      return VoieOrderFragment(typename, guid, loanDocGuid, isRefreshing, orderType, report, reportApproved, reportReady, reportReadyAt, reportRefreshedAt, updatedAt)
    }
  }

  class Report(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller(): n_2 {
      return object : n_2 {
        override fun a(writer: p_2) {
          writer.h(responseFields[0], __typename)
          fragments.marshaller().a(writer)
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
      /**
       * Both entries are __typename; index 0 is read by map() and written by the marshaller, while
       * index 1 goes unused here.
       */
      private val responseFields: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("__typename", "__typename", null, false, null)
      )

      fun map(reader: o_2): Report {
        val typename: String = reader.a(responseFields[0])!!
        // Fragments.map reads from the same reader, so the report fragment's fields come from this
        // object's level and not from a nested one.
        val fragments: Report.Fragments = Fragments.map(reader)
        return Report(typename, fragments)
      }
    }

    class Fragments(
      val vOIEReportFragment: VoieReportFragment
    ) {

      fun marshaller(): n_2 {
        return object : n_2 {
          override fun a(writer: p_2) {
            // The fragment marshaller writes its fields straight into this writer, so they sit
            // beside __typename without being nested.
            writer.f(this@Fragments.vOIEReportFragment.marshaller())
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
        return vOIEReportFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(vOIEReportFragment=${vOIEReportFragment})"
      }

      companion object  {
        private val responseFields: Array<q_2> = arrayOf(
          q_2.g.e("__typename", "__typename", null)
        )

        fun map(reader: o_2): Fragments {
          // The condition list is null, so the report fragment is always read; the trailing !!
          // throws if the reader returns null.
          val reportFragment: VoieReportFragment = reader.k<VoieReportFragment>(responseFields[0]) { 
            VoieReportFragment.map(it) 
          }!!
          return Fragments(reportFragment)
        }
      }
    }
  }
}
