/*
 * Holds one GraphQL result for the loan-snapshot selection written out in QUERY_DOCUMENT, and
 * converts it to and from Apollo's response reader and writer. The companion map walks the
 * top-level FIELDS array in order and hands each nested object or list item to the nested class's
 * own map. marshaller writes the same fields back through the same FIELDS entries, so reading and
 * writing share one index scheme. Nested types that wrap a named fragment hold it in an inner
 * Fragments class, which reads it from the same reader after __typename. equals, hashCode and
 * toString compare, hash and print every field, with nested values delegating to their own
 * versions.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date
import app.hermes.types.CustomScalar

/**
 * Immutable holder for one mapped result. Fields typed as non-null match FIELDS entries declared
 * non-optional, and map enforces them with !!. Nullable fields match optional entries and can be
 * null when the response omits them or sends null. Constructor order, FIELDS order and
 * QUERY_DOCUMENT order all line up.
 */
class PaginatedLoanSnapshotFragment(
  val __typename: String,
  val id: String,
  val guid: String,
  val loan_amount: Double?,
  val created_at: Date,
  val updated_at: Date,
  val active: Boolean?,
  val is_last_completed_milestone_visible: Boolean?,
  val loan_milestones: List<LoanMilestone?>,
  val borrower_pairs: List<BorrowerPair?>?,
  val rate_locked: Boolean?,
  val rate_lock_enabled: Boolean?,
  val rate_lock_color: String?,
  val ob_loan: ObLoan?,
  val appraisals: List<Appraisal?>?,
  val disclosure_alert_count: Int?,
  val pending_voa_orders: Int?,
  val needing_report_approval_voa_orders: Int?,
  val partner_can_view_doc_status_section: Boolean?,
  val partner_can_view_milestones: Boolean?,
  val partner_loan_task_count: PartnerLoanTaskCount?
) {
  /**
   * One element of loan_milestones. Its data is the __typename plus whatever LoanMilestoneFragment
   * reads, kept in fragments. It has no fields of its own beyond these.
   */
  class LoanMilestone(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Carries the named fragment parsed from the same JSON object as the enclosing LoanMilestone.
     * It is a separate class so the fragment value can be compared, hashed and written as one
     * unit.
     */
    class Fragments(
      val loanMilestoneFragment: LoanMilestoneFragment
    ) {
      companion object {
        /**
         * A single fragment-type field keyed on __typename. readFragment uses it to read
         * LoanMilestoneFragment from the current object rather than from a nested child object.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment through LoanMilestoneFragment.invoke on the reader it is given. The
         * trailing !! means a null result from readFragment throws NullPointerException, which
         * aborts the whole surrounding map call rather than leaving a partly built object.
         */
        fun map(reader: ResponseReader): Fragments =
            Fragments(
          loanMilestoneFragment = reader.readFragment<LoanMilestoneFragment>(FIELDS[0]) { reader ->
                    LoanMilestoneFragment.invoke(reader)
                  }!!
        )
      }

      /**
       * Writes the fragment's own fields straight into the enclosing object's writer. The output
       * stays flat, mirroring how map reads the fragment from the same reader.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(loanMilestoneFragment.marshaller())
      }

      /**
       * Two Fragments are equal only when their wrapped LoanMilestoneFragment values are equal.
       * The check relies on that class's own equals.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Fragments) {
            return false
        }
        val that = other
        if (this.loanMilestoneFragment != that.loanMilestoneFragment) {
            return false
        }
        return true
      }

      /**
       * Uses the wrapped fragment's hash as is, which keeps it consistent with equals.
       */
      override fun hashCode(): Int {
        return loanMilestoneFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(" +
        "loanMilestoneFragment=${loanMilestoneFragment}" +
        ")"
      }
    }

    /**
     * map and marshaller read and write __typename through FIELDS[0], a required string.
     */
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments.map. Both values
       * therefore come from one JSON object. A missing __typename throws NullPointerException from
       * the !!.
       */
      fun map(reader: ResponseReader): LoanMilestone =
          LoanMilestone(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments.map(reader)
      )
    }

    /**
     * Writes __typename, then marshals fragments into the same writer. The fragment's fields sit
     * beside __typename instead of under a child key, matching the read path in map.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is LoanMilestone) {
          return false
      }
      val that = other
      if (this.__typename != that.__typename) {
          return false
      }
      if (this.fragments != that.fragments) {
          return false
      }
      return true
    }

    /**
     * Hashes as typename hash times 31 plus fragments hash, in Int arithmetic that wraps on
     * overflow. For example, hashes 7 and 3 give 7*31+3 = 220.
     */
    override fun hashCode(): Int {
      var h = __typename.hashCode()
      h = h * 31 + fragments.hashCode()
      return h
    }

    override fun toString(): String {
      return "Loan_milestone(" +
      "__typename=${__typename}, " +
      "fragments=${fragments}" +
      ")"
    }
  }

  /**
   * One element of borrower_pairs. Like LoanMilestone, it is __typename plus a wrapped named
   * fragment, here BorrowerPairFragment.
   */
  class BorrowerPair(
    val __typename: String,
    val fragments: Fragments
  ) {
    class Fragments(
      val borrowerPairFragment: BorrowerPairFragment
    ) {
      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds the fragment with BorrowerPairFragment.parse, unlike the sibling wrappers, which
         * call invoke. A null result still throws through the !!.
         */
        fun map(reader: ResponseReader): Fragments =
            Fragments(
          borrowerPairFragment = reader.readFragment<BorrowerPairFragment>(FIELDS[0]) { reader ->
                    BorrowerPairFragment.parse(reader)
                  }!!
        )
      }

      /**
       * Passes borrowerPairFragment.marshaller as a property, not a call. The fragment's fields
       * are written into the enclosing object's writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(borrowerPairFragment.marshaller)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Fragments) {
            return false
        }
        val that = other
        if (this.borrowerPairFragment != that.borrowerPairFragment) {
            return false
        }
        return true
      }

      override fun hashCode(): Int {
        return borrowerPairFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(" +
        "borrowerPairFragment=${borrowerPairFragment}" +
        ")"
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same order as the other wrappers: __typename is read, then the fragment from the same
       * reader. A null __typename throws.
       */
      fun map(reader: ResponseReader): BorrowerPair =
          BorrowerPair(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments.map(reader)
      )
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is BorrowerPair) {
          return false
      }
      val that = other
      if (this.__typename != that.__typename) {
          return false
      }
      if (this.fragments != that.fragments) {
          return false
      }
      return true
    }

    override fun hashCode(): Int {
      var h = __typename.hashCode()
      h = h * 31 + fragments.hashCode()
      return h
    }

    override fun toString(): String {
      return "Borrower_pair(" +
      "__typename=${__typename}, " +
      "fragments=${fragments}" +
      ")"
    }
  }

  /**
   * The optional ob_loan object. It holds __typename and an OBLoanFragment read from the same JSON
   * object, with the same read and write order as the other wrapper classes.
   */
  class ObLoan(
    val __typename: String,
    val fragments: Fragments
  ) {
    class Fragments(
      val oBLoanFragment: OBLoanFragment
    ) {
      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments =
            Fragments(
          oBLoanFragment = reader.readFragment<OBLoanFragment>(FIELDS[0]) { reader ->
                    OBLoanFragment.invoke(reader)
                  }!!
        )
      }

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(oBLoanFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Fragments) {
            return false
        }
        val that = other
        if (this.oBLoanFragment != that.oBLoanFragment) {
            return false
        }
        return true
      }

      override fun hashCode(): Int {
        return oBLoanFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(" +
        "oBLoanFragment=${oBLoanFragment}" +
        ")"
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): ObLoan =
          ObLoan(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments.map(reader)
      )
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is ObLoan) {
          return false
      }
      val that = other
      if (this.__typename != that.__typename) {
          return false
      }
      if (this.fragments != that.fragments) {
          return false
      }
      return true
    }

    override fun hashCode(): Int {
      var h = __typename.hashCode()
      h = h * 31 + fragments.hashCode()
      return h
    }

    override fun toString(): String {
      return "Ob_loan(" +
      "__typename=${__typename}, " +
      "fragments=${fragments}" +
      ")"
    }
  }

  /**
   * One entry in an appraisal history's nodes list. Both fields are required, so a response node
   * missing servicer_read fails mapping.
   */
  class Node(
    val __typename: String,
    val servicer_read: Boolean
  ) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("servicer_read", "servicer_read", null, false, null)
      )

      /**
       * Reads the two required fields by index. The !! on readBoolean turns a null servicer_read
       * into a NullPointerException instead of a default value.
       */
      fun map(reader: ResponseReader): Node =
          Node(
        __typename = reader.readString(FIELDS[0])!!,
        servicer_read = reader.readBoolean(FIELDS[1])!!
      )
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeBoolean(FIELDS[1], servicer_read)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is Node) {
          return false
      }
      val that = other
      if (this.__typename != that.__typename) {
          return false
      }
      if (this.servicer_read != that.servicer_read) {
          return false
      }
      return true
    }

    /**
     * Counts servicer_read as 1 or 0 rather than using Boolean.hashCode. For example, a typename
     * hash of 10 with servicer_read true gives 10*31+1 = 311, and 310 when false.
     */
    override fun hashCode(): Int {
      var h = __typename.hashCode()
      h = h * 31 + (if (servicer_read) 1 else 0)
      return h
    }

    override fun toString(): String {
      return "Node(" +
      "__typename=${__typename}, " +
      "servicer_read=${servicer_read}" +
      ")"
    }
  }

  /**
   * The appraisal_histories object of an Appraisal. nodes is optional, and its elements can also
   * be null.
   */
  class AppraisalHistories(
    val __typename: String,
    val nodes: List<Node?>?
  ) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      /**
       * Reads nodes item by item, mapping each element as a Node object through readObject. A null
       * list stays null, and each element is whatever readObject returns for that item. A Node
       * with a missing required field makes the whole read throw.
       */
      fun map(reader: ResponseReader): AppraisalHistories =
          AppraisalHistories(
        __typename = reader.readString(FIELDS[0])!!,
        nodes = reader.readList<Node>(FIELDS[1]) { reader ->
                  reader.readObject<Node> { reader ->
                    Node.map(reader)
                  }
                }
      )
    }

    /**
     * Writes nodes through writeList. When nodes is null, the lambda's forEach does nothing. A
     * null element is passed to writeObject as null, because value?.marshaller() is null for it.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeList(FIELDS[1], nodes) { value, listItemWriter ->
            value?.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
            }
        }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is AppraisalHistories) {
          return false
      }
      val that = other
      if (this.__typename != that.__typename) {
          return false
      }
      if (this.nodes != that.nodes) {
          return false
      }
      return true
    }

    /**
     * A null nodes list contributes 0. An empty list contributes the empty-list hash, which is 1
     * on the JVM, so null and empty hash apart.
     */
    override fun hashCode(): Int {
      var h = __typename.hashCode()
      h = h * 31 + (nodes?.hashCode() ?: 0)
      return h
    }

    override fun toString(): String {
      return "Appraisal_histories(" +
      "__typename=${__typename}, " +
      "nodes=${nodes}" +
      ")"
    }
  }

  /**
   * One element of the appraisals list. It carries only __typename and an optional nested
   * histories object.
   */
  class Appraisal(
    val __typename: String,
    val appraisal_histories: AppraisalHistories?
  ) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("appraisal_histories", "appraisal_histories", null, true, null)
      )

      /**
       * appraisal_histories is read with readObject and mapped by AppraisalHistories.map. It is
       * left null when the reader yields null for it.
       */
      fun map(reader: ResponseReader): Appraisal =
          Appraisal(
        __typename = reader.readString(FIELDS[0])!!,
        appraisal_histories = reader.readObject<AppraisalHistories>(FIELDS[1]) { reader ->
                  AppraisalHistories.map(reader)
                }
      )
    }

    /**
     * When appraisal_histories is null, writeObject receives a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], appraisal_histories?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is Appraisal) {
          return false
      }
      val that = other
      if (this.__typename != that.__typename) {
          return false
      }
      if (this.appraisal_histories != that.appraisal_histories) {
          return false
      }
      return true
    }

    override fun hashCode(): Int {
      var h = __typename.hashCode()
      h = h * 31 + (appraisal_histories?.hashCode() ?: 0)
      return h
    }

    override fun toString(): String {
      return "Appraisal(" +
      "__typename=${__typename}, " +
      "appraisal_histories=${appraisal_histories}" +
      ")"
    }
  }

  /**
   * Required task counts for partner_loan_task_count. The code imposes no relation between
   * complete and total.
   */
  class PartnerLoanTaskCount(
    val __typename: String,
    val complete: Int,
    val total: Int
  ) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("complete", "complete", null, false, null),
        ResponseField.forInt("total", "total", null, false, null)
      )

      /**
       * All three fields are required. Any null from the reader throws NullPointerException
       * through the !!.
       */
      fun map(reader: ResponseReader): PartnerLoanTaskCount =
          PartnerLoanTaskCount(
        __typename = reader.readString(FIELDS[0])!!,
        complete = reader.readInt(FIELDS[1])!!,
        total = reader.readInt(FIELDS[2])!!
      )
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeInt(FIELDS[1], complete)
        writer.writeInt(FIELDS[2], total)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is PartnerLoanTaskCount) {
          return false
      }
      val that = other
      if (this.__typename != that.__typename) {
          return false
      }
      if (this.complete != that.complete) {
          return false
      }
      if (this.total != that.total) {
          return false
      }
      return true
    }

    /**
     * Int.hashCode is the value itself, so the hash is plain arithmetic. With a typename hash of
     * 1, complete 2 and total 5: (1*31+2)*31+5 = 1028.
     */
    override fun hashCode(): Int {
      var h = __typename.hashCode()
      h = h * 31 + complete.hashCode()
      h = h * 31 + total.hashCode()
      return h
    }

    override fun toString(): String {
      return "Partner_loan_task_count(" +
      "__typename=${__typename}, " +
      "complete=${complete}, " +
      "total=${total}" +
      ")"
    }
  }

  /**
   * Holds the top-level field table, the fragment text, and map, the entry point that builds an
   * instance from a reader.
   */
  companion object {
    /**
     * Each entry gives the response name, the field name, no arguments, and whether the field is
     * optional. Entries built with forCustomType also carry the CustomScalar used to convert the
     * raw value. map and marshaller address these entries by position (0 is __typename, 20 is
     * partner_loan_task_count), so inserting or reordering an entry shifts every later index in
     * both methods.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
      ResponseField.forDouble("loan_amount", "loan_amount", null, true, null),
      ResponseField.forCustomType("created_at", "created_at", null, false, CustomScalar.ISO8601DATETIME, null),
      ResponseField.forCustomType("updated_at", "updated_at", null, false, CustomScalar.ISO8601DATETIME, null),
      ResponseField.forBoolean("active", "active", null, true, null),
      ResponseField.forBoolean("is_last_completed_milestone_visible", "is_last_completed_milestone_visible", null, true, null),
      ResponseField.forList("loan_milestones", "loan_milestones", null, false, null),
      ResponseField.forList("borrower_pairs", "borrower_pairs", null, true, null),
      ResponseField.forBoolean("rate_locked", "rate_locked", null, true, null),
      ResponseField.forBoolean("rate_lock_enabled", "rate_lock_enabled", null, true, null),
      ResponseField.forString("rate_lock_color", "rate_lock_color", null, true, null),
      ResponseField.forObject("ob_loan", "ob_loan", null, true, null),
      ResponseField.forList("appraisals", "appraisals", null, true, null),
      ResponseField.forInt("disclosure_alert_count", "disclosure_alert_count", null, true, null),
      ResponseField.forInt("pending_voa_orders", "pending_voa_orders", null, true, null),
      ResponseField.forInt("needing_report_approval_voa_orders", "needing_report_approval_voa_orders", null, true, null),
      ResponseField.forBoolean("partner_can_view_doc_status_section", "partner_can_view_doc_status_section", null, true, null),
      ResponseField.forBoolean("partner_can_view_milestones", "partner_can_view_milestones", null, true, null),
      ResponseField.forObject("partner_loan_task_count", "partner_loan_task_count", null, true, null)
    )

    /**
     * GraphQL text of the fragment. It selects the same fields in the same order as FIELDS and
     * spreads the three named fragments that the wrapper classes read. trimMargin strips leading
     * whitespace up to and including each line's bar, leaving the bare GraphQL lines.
     */
    private val QUERY_DOCUMENT: String = """
        |fragment PaginatedLoanSnapshotFragment on Loan {
        |  __typename
        |  id
        |  guid
        |  loan_amount
        |  created_at
        |  updated_at
        |  active
        |  is_last_completed_milestone_visible
        |  loan_milestones {
        |    __typename
        |    ...LoanMilestoneFragment
        |  }
        |  borrower_pairs {
        |    __typename
        |    ...BorrowerPairFragment
        |  }
        |  rate_locked
        |  rate_lock_enabled
        |  rate_lock_color
        |  ob_loan {
        |    __typename
        |    ...OBLoanFragment
        |  }
        |  appraisals {
        |    __typename
        |    appraisal_histories {
        |      __typename
        |      nodes {
        |        __typename
        |        servicer_read
        |      }
        |    }
        |  }
        |  disclosure_alert_count
        |  pending_voa_orders
        |  needing_report_approval_voa_orders
        |  partner_can_view_doc_status_section
        |  partner_can_view_milestones
        |  partner_loan_task_count {
        |    __typename
        |    complete
        |    total
        |  }
        |}
    """.trimMargin()

    /**
     * Builds an instance by reading every FIELDS entry in index order from one reader. Required
     * fields end in !!, so a null for __typename, id, guid, either date or the loan_milestones
     * list throws NullPointerException and no instance is returned. Optional scalars and objects
     * pass through as null. Lists are read element by element through the nested classes' map
     * functions. id and guid are read as String through the CustomScalar.ID entries. The dates
     * come back as Date, produced by whatever adapter the reader uses for
     * CustomScalar.ISO8601DATETIME.
     */
    fun map(reader: ResponseReader): PaginatedLoanSnapshotFragment =
        PaginatedLoanSnapshotFragment(
      __typename = reader.readString(FIELDS[0])!!,
      id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
      guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
      loan_amount = reader.readDouble(FIELDS[3]),
      created_at = reader.readCustomType<Date>(FIELDS[4] as ResponseField.CustomTypeField)!!,
      updated_at = reader.readCustomType<Date>(FIELDS[5] as ResponseField.CustomTypeField)!!,
      active = reader.readBoolean(FIELDS[6]),
      is_last_completed_milestone_visible = reader.readBoolean(FIELDS[7]),
      loan_milestones = reader.readList<LoanMilestone>(FIELDS[8]) { reader ->
          reader.readObject<LoanMilestone> { reader ->
            LoanMilestone.map(reader)
          }
        }!!,
      borrower_pairs = reader.readList<BorrowerPair>(FIELDS[9]) { reader ->
              reader.readObject<BorrowerPair> { reader ->
                BorrowerPair.map(reader)
              }
            },
      rate_locked = reader.readBoolean(FIELDS[10]),
      rate_lock_enabled = reader.readBoolean(FIELDS[11]),
      rate_lock_color = reader.readString(FIELDS[12]),
      ob_loan = reader.readObject<ObLoan>(FIELDS[13]) { reader -> ObLoan.map(reader) },
      appraisals = reader.readList<Appraisal>(FIELDS[14]) { reader ->
              reader.readObject<Appraisal> { reader ->
                Appraisal.map(reader)
              }
            },
      disclosure_alert_count = reader.readInt(FIELDS[15]),
      pending_voa_orders = reader.readInt(FIELDS[16]),
      needing_report_approval_voa_orders = reader.readInt(FIELDS[17]),
      partner_can_view_doc_status_section = reader.readBoolean(FIELDS[18]),
      partner_can_view_milestones = reader.readBoolean(FIELDS[19]),
      partner_loan_task_count = reader.readObject<PartnerLoanTaskCount>(FIELDS[20]) { reader ->
              PartnerLoanTaskCount.map(reader)
            }
    )
  }

  /**
   * Writes the fields back in the same index order as map reads them. Nullable values go to the
   * writer as they are, and nested objects and list items delegate to their own marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // forCustomType entries are stored in FIELDS as plain ResponseField, so the cast to
      // CustomTypeField is needed before writeCustom can use the entry's scalar type.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
      writer.writeDouble(FIELDS[3], loan_amount)
      writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, created_at)
      writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, updated_at)
      writer.writeBoolean(FIELDS[6], active)
      writer.writeBoolean(FIELDS[7], is_last_completed_milestone_visible)
      // loan_milestones is never null here, but its elements may be. A null element reaches
      // writeObject as a null marshaller.
      writer.writeList(FIELDS[8], loan_milestones) { value, listItemWriter ->
          value?.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
          }
      }
      writer.writeList(FIELDS[9], borrower_pairs) { value, listItemWriter ->
          value?.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
          }
      }
      writer.writeBoolean(FIELDS[10], rate_locked)
      writer.writeBoolean(FIELDS[11], rate_lock_enabled)
      writer.writeString(FIELDS[12], rate_lock_color)
      // A null ob_loan sends a null marshaller to writeObject.
      writer.writeObject(FIELDS[13], ob_loan?.marshaller())
      writer.writeList(FIELDS[14], appraisals) { value, listItemWriter ->
          value?.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
          }
      }
      writer.writeInt(FIELDS[15], disclosure_alert_count)
      writer.writeInt(FIELDS[16], pending_voa_orders)
      writer.writeInt(FIELDS[17], needing_report_approval_voa_orders)
      writer.writeBoolean(FIELDS[18], partner_can_view_doc_status_section)
      writer.writeBoolean(FIELDS[19], partner_can_view_milestones)
      writer.writeObject(FIELDS[20], partner_loan_task_count?.marshaller())
  }

  /**
   * Compares all twenty-one fields in declaration order and stops at the first mismatch. Lists
   * compare element by element, so two snapshots with the same milestones in a different order are
   * not equal. Nested values compare through their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
        return true
    }
    if (other !is PaginatedLoanSnapshotFragment) {
        return false
    }
    val that = other
    if (this.__typename != that.__typename) {
        return false
    }
    if (this.id != that.id) {
        return false
    }
    if (this.guid != that.guid) {
        return false
    }
    if (this.loan_amount != that.loan_amount) {
        return false
    }
    if (this.created_at != that.created_at) {
        return false
    }
    if (this.updated_at != that.updated_at) {
        return false
    }
    if (this.active != that.active) {
        return false
    }
    if (this.is_last_completed_milestone_visible != that.is_last_completed_milestone_visible) {
        return false
    }
    if (this.loan_milestones != that.loan_milestones) {
        return false
    }
    if (this.borrower_pairs != that.borrower_pairs) {
        return false
    }
    if (this.rate_locked != that.rate_locked) {
        return false
    }
    if (this.rate_lock_enabled != that.rate_lock_enabled) {
        return false
    }
    if (this.rate_lock_color != that.rate_lock_color) {
        return false
    }
    if (this.ob_loan != that.ob_loan) {
        return false
    }
    if (this.appraisals != that.appraisals) {
        return false
    }
    if (this.disclosure_alert_count != that.disclosure_alert_count) {
        return false
    }
    if (this.pending_voa_orders != that.pending_voa_orders) {
        return false
    }
    if (this.needing_report_approval_voa_orders != that.needing_report_approval_voa_orders) {
        return false
    }
    if (this.partner_can_view_doc_status_section != that.partner_can_view_doc_status_section) {
        return false
    }
    if (this.partner_can_view_milestones != that.partner_can_view_milestones) {
        return false
    }
    if (this.partner_loan_task_count != that.partner_loan_task_count) {
        return false
    }
    return true
  }

  /**
   * Folds each field into the running value with the factor 31, in the same order as equals, in
   * wrapping Int arithmetic. A null field contributes 0. Booleans use Boolean.hashCode, which is
   * 1231 for true and 1237 for false on the JVM, unlike the 1 or 0 that Node uses.
   */
  override fun hashCode(): Int {
    var h = __typename.hashCode()
    h = h * 31 + id.hashCode()
    h = h * 31 + guid.hashCode()
    // Both a null loan_amount and 0.0 contribute 0, because 0.0's hash is 0. equals still tells
    // them apart.
    h = h * 31 + (loan_amount?.hashCode() ?: 0)
    h = h * 31 + created_at.hashCode()
    h = h * 31 + updated_at.hashCode()
    h = h * 31 + (active?.hashCode() ?: 0)
    h = h * 31 + (is_last_completed_milestone_visible?.hashCode() ?: 0)
    h = h * 31 + loan_milestones.hashCode()
    h = h * 31 + (borrower_pairs?.hashCode() ?: 0)
    h = h * 31 + (rate_locked?.hashCode() ?: 0)
    h = h * 31 + (rate_lock_enabled?.hashCode() ?: 0)
    h = h * 31 + (rate_lock_color?.hashCode() ?: 0)
    h = h * 31 + (ob_loan?.hashCode() ?: 0)
    h = h * 31 + (appraisals?.hashCode() ?: 0)
    h = h * 31 + (disclosure_alert_count?.hashCode() ?: 0)
    h = h * 31 + (pending_voa_orders?.hashCode() ?: 0)
    h = h * 31 + (needing_report_approval_voa_orders?.hashCode() ?: 0)
    h = h * 31 + (partner_can_view_doc_status_section?.hashCode() ?: 0)
    h = h * 31 + (partner_can_view_milestones?.hashCode() ?: 0)
    h = h * 31 + (partner_loan_task_count?.hashCode() ?: 0)
    return h
  }

  /**
   * Lists every field by name. Nested values print through their own toString, whose labels use
   * the snake-case names such as Loan_milestone rather than the class names.
   */
  override fun toString(): String {
    return "PaginatedLoanSnapshotFragment(" +
    "__typename=${__typename}, " +
    "id=${id}, " +
    "guid=${guid}, " +
    "loan_amount=${loan_amount}, " +
    "created_at=${created_at}, " +
    "updated_at=${updated_at}, " +
    "active=${active}, " +
    "is_last_completed_milestone_visible=${is_last_completed_milestone_visible}, " +
    "loan_milestones=${loan_milestones}, " +
    "borrower_pairs=${borrower_pairs}, " +
    "rate_locked=${rate_locked}, " +
    "rate_lock_enabled=${rate_lock_enabled}, " +
    "rate_lock_color=${rate_lock_color}, " +
    "ob_loan=${ob_loan}, " +
    "appraisals=${appraisals}, " +
    "disclosure_alert_count=${disclosure_alert_count}, " +
    "pending_voa_orders=${pending_voa_orders}, " +
    "needing_report_approval_voa_orders=${needing_report_approval_voa_orders}, " +
    "partner_can_view_doc_status_section=${partner_can_view_doc_status_section}, " +
    "partner_can_view_milestones=${partner_can_view_milestones}, " +
    "partner_loan_task_count=${partner_loan_task_count}" +
    ")"
  }
}
