/*
 * Converts one AppUser object from a GraphQL response into immutable Kotlin data classes,
 * including its nested user_loan_apps, servicer_profile, loans, loan_borrower, partner and user
 * selections, and writes them back out. Each class keeps a private RESPONSE_FIELDS array that
 * describes its selected fields. Its companion map reads a ResponseReader in that array's order,
 * and its marshaller writes to a ResponseWriter in the same order. Nested lists and objects are
 * handled by calling the child class's map from reader callbacks and its marshaller from writer
 * calls, so parsing recurses from the top map down to Loan_milestone and Loan_property. Those two
 * hold their content in a Fragments wrapper that delegates to LoanMilestoneFragment and
 * LoanPropertyFragment.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.util.Date
import app.hermes.types.CustomScalar

/**
 * Holds the fields selected from one AppUser. Only __typename, id and guid are non-null, matching
 * the entries flagged non-optional in RESPONSE_FIELDS. Every other property may be null, and the
 * nested lists may also contain null elements.
 */
data class LoanAppUserFragment(
  val __typename: String,
  val id: String,
  val guid: String,
  val first_name: String?,
  val last_name: String?,
  val unformatted_phone: String?,
  val allow_loan_app_access: Boolean?,
  val last_activity_at: Date?,
  val default_loan_guid: String?,
  val user_loan_apps: List<User_loan_app?>?,
  val servicer_profile: Servicer_profile?,
  val loans: List<Loan?>?,
  val loan_borrower: Loan_borrower?,
  val partner: Partner?,
  val user: User?
) {
  /**
   * Returns a new marshaller on each call. It captures this instance's values and writes them only
   * when marshal is invoked, so building the marshaller has no effect on its own.
   */
  fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      // Each write uses the RESPONSE_FIELDS entry at the same index that map reads from.
      // Reordering or inserting a field therefore means changing the array, this method and map
      // together.
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id and guid are ID custom scalars, so they go through writeCustom with a cast to
      // CustomTypeField. The cast holds only because entries 1 and 2 were built with
      // forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
      writer.writeString(RESPONSE_FIELDS[3], first_name)
      writer.writeString(RESPONSE_FIELDS[4], last_name)
      writer.writeString(RESPONSE_FIELDS[5], unformatted_phone)
      writer.writeBoolean(RESPONSE_FIELDS[6], allow_loan_app_access)
      // last_activity_at is written as the ISO8601DATETIME custom scalar declared in entry 7, not
      // as a plain string.
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, last_activity_at)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, default_loan_guid)
      // A null user_loan_apps skips the forEach entirely. Every element, null or not, gets one
      // writeObject call, so [a, null] makes two calls, the second with a null marshaller.
      writer.writeList(RESPONSE_FIELDS[9], user_loan_apps) { items, listItemWriter ->
        items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
      }
      // A single nested object passes its own marshaller, or null when the property is null, so
      // the child class writes its fields inside this field's object.
      writer.writeObject(RESPONSE_FIELDS[10], servicer_profile?.marshaller())
      writer.writeList(RESPONSE_FIELDS[11], loans) { items, listItemWriter ->
        items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[12], loan_borrower?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], partner?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], user?.marshaller())
    }
  }
  /**
   * Companion members are created once per class, so the field descriptors are shared by all
   * instances instead of being rebuilt for each one.
   */
  companion object {
    /**
     * Each entry gives the response key and the schema field (identical here, so there are no
     * aliases), no arguments, an optional flag and no conditions.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
      ResponseField.forString("first_name", "first_name", null, true, null),
      ResponseField.forString("last_name", "last_name", null, true, null),
      ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
      ResponseField.forBoolean("allow_loan_app_access", "allow_loan_app_access", null, true, null),
      ResponseField.forCustomType("last_activity_at", "last_activity_at", null, true, CustomScalar.ISO8601DATETIME, null),
      ResponseField.forCustomType("default_loan_guid", "default_loan_guid", null, true, CustomScalar.ID, null),
      ResponseField.forList("user_loan_apps", "user_loan_apps", null, true, null),
      ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null),
      ResponseField.forList("loans", "loans", null, true, null),
      ResponseField.forObject("loan_borrower", "loan_borrower", null, true, null),
      ResponseField.forObject("partner", "partner", null, true, null),
      ResponseField.forObject("user", "user", null, true, null)
    )
    // GraphQL definition of the fragment this class maps
    private val QUERY_TEXT = """fragment LoanAppUserFragment on AppUser {
                               |  __typename
                               |  id
                               |  guid
                               |  first_name
                               |  last_name
                               |  unformatted_phone
                               |  allow_loan_app_access
                               |  last_activity_at
                               |  default_loan_guid
                               |  user_loan_apps {
                               |    __typename
                               |    guid
                               |    loan_id
                               |    submitted
                               |    submitted_at
                               |    created_at
                               |    created_at_index
                               |    updated_at
                               |    total_phases
                               |    phases_complete
                               |  }
                               |  servicer_profile {
                               |    __typename
                               |    guid
                               |  }
                               |  loans {
                               |    __typename
                               |    guid
                               |    created_at
                               |    updated_at
                               |    loan_milestones {
                               |      __typename
                               |      ...LoanMilestoneFragment
                               |    }
                               |    loan_property {
                               |      __typename
                               |      ...LoanPropertyFragment
                               |    }
                               |    loan_amount
                               |    active
                               |    loan_number
                               |  }
                               |  loan_borrower {
                               |    __typename
                               |    home_phone
                               |    cell_phone
                               |    work_phone
                               |  }
                               |  partner {
                               |    __typename
                               |    id
                               |    guid
                               |  }
                               |  user {
                               |    __typename
                               |    email
                               |  }
                               |}""".trimMargin()
    /**
     * Reads fields in constructor order and throws NullPointerException through !! if __typename,
     * id or guid is absent. Nested lists and objects recurse into the child map functions: each
     * loans element goes through Loan.map, which in turn calls Loan_milestone.map and
     * Loan_property.map.
     */
    fun map(reader: ResponseReader) = LoanAppUserFragment(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!, reader.readString(RESPONSE_FIELDS[3]), reader.readString(RESPONSE_FIELDS[4]), reader.readString(RESPONSE_FIELDS[5]), reader.readBoolean(RESPONSE_FIELDS[6]), reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField), reader.readCustomType<String>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField), reader.readList<User_loan_app>(RESPONSE_FIELDS[9]) { listItemReader -> listItemReader.readObject<User_loan_app> { objectReader -> User_loan_app.map(objectReader) } }, reader.readObject<Servicer_profile>(RESPONSE_FIELDS[10]) { objectReader -> Servicer_profile.map(objectReader) }, reader.readList<Loan>(RESPONSE_FIELDS[11]) { listItemReader -> listItemReader.readObject<Loan> { objectReader -> Loan.map(objectReader) } }, reader.readObject<Loan_borrower>(RESPONSE_FIELDS[12]) { objectReader -> Loan_borrower.map(objectReader) }, reader.readObject<Partner>(RESPONSE_FIELDS[13]) { objectReader -> Partner.map(objectReader) }, reader.readObject<User>(RESPONSE_FIELDS[14]) { objectReader -> User.map(objectReader) })
  }
  /**
   * One entry of user_loan_apps. Besides __typename, only guid, total_phases and phases_complete
   * are required.
   */
  data class User_loan_app(
    val __typename: String,
    val guid: String,
    val loan_id: String?,
    val submitted: Boolean?,
    val submitted_at: Date?,
    val created_at: Date?,
    val created_at_index: Int?,
    val updated_at: Date?,
    val total_phases: Int,
    val phases_complete: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, guid)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, loan_id)
        writer.writeBoolean(RESPONSE_FIELDS[3], submitted)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, submitted_at)
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, created_at)
        // created_at_index and the two phase counts are plain Int fields, written with writeInt
        // rather than as custom scalars.
        writer.writeInt(RESPONSE_FIELDS[6], created_at_index)
        writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, updated_at)
        writer.writeInt(RESPONSE_FIELDS[8], total_phases)
        writer.writeInt(RESPONSE_FIELDS[9], phases_complete)
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("loan_id", "loan_id", null, true, CustomScalar.ID, null),
        ResponseField.forBoolean("submitted", "submitted", null, true, null),
        ResponseField.forCustomType("submitted_at", "submitted_at", null, true, CustomScalar.ISO8601DATETIME, null),
        ResponseField.forCustomType("created_at", "created_at", null, true, CustomScalar.ISO8601DATETIME, null),
        ResponseField.forInt("created_at_index", "created_at_index", null, true, null),
        ResponseField.forCustomType("updated_at", "updated_at", null, true, CustomScalar.ISO8601DATETIME, null),
        ResponseField.forInt("total_phases", "total_phases", null, false, null),
        ResponseField.forInt("phases_complete", "phases_complete", null, false, null)
      )
      /**
       * Applies !! only to __typename, guid, total_phases and phases_complete. An item missing
       * total_phases fails here even if every other field is present, while a missing loan_id just
       * yields null.
       */
      fun map(reader: ResponseReader) = User_loan_app(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField), reader.readBoolean(RESPONSE_FIELDS[3]), reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField), reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField), reader.readInt(RESPONSE_FIELDS[6]), reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField), reader.readInt(RESPONSE_FIELDS[8])!!, reader.readInt(RESPONSE_FIELDS[9])!!)
    }
  }
  /**
   * Only the guid of the servicer profile is selected, and both of its properties are required.
   */
  data class Servicer_profile(
    val __typename: String,
    val guid: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, guid)
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
      )
      /**
       * Both reads are forced with !!, so a null guid in the response throws and ends the parse of
       * the enclosing LoanAppUserFragment.
       */
      fun map(reader: ResponseReader) = Servicer_profile(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!)
    }
  }
  /**
   * A loan milestone carries its type name plus the fields supplied by LoanMilestoneFragment,
   * which are held in fragments.
   */
  data class Loan_milestone(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into the same writer rather than under a nested field,
        // so they appear beside __typename in the same object.
        fragments.marshaller().marshal(writer)
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * Passes the same reader to Fragments.map, so the fragment reads from the current milestone
       * object instead of from a child object.
       */
      fun map(reader: ResponseReader) = Loan_milestone(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.map(reader))
    }
    /**
     * Wraps the fragment spread so it can be marshalled and mapped alongside the inline fields of
     * Loan_milestone.
     */
    data class Fragments(
      val loanMilestoneFragment: LoanMilestoneFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(loanMilestoneFragment.marshaller())
        }
      }
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        /**
         * readFragment uses the forFragment descriptor and builds the value with
         * LoanMilestoneFragment.invoke. A null result fails on !!, so every milestone must yield a
         * LoanMilestoneFragment.
         */
        fun map(reader: ResponseReader) = Fragments(reader.readFragment<LoanMilestoneFragment>(RESPONSE_FIELDS[0]) { fragmentReader -> LoanMilestoneFragment.invoke(fragmentReader) }!!)
      }
    }
  }
  /**
   * Has the same shape as Loan_milestone, but its content comes from LoanPropertyFragment.
   */
  data class Loan_property(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * As in Loan_milestone, __typename is read first and the same reader is then handed to
       * Fragments.map for the fragment's fields.
       */
      fun map(reader: ResponseReader) = Loan_property(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.map(reader))
    }
    data class Fragments(
      val loanPropertyFragment: LoanPropertyFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(loanPropertyFragment.marshaller())
        }
      }
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        /**
         * Builds the fragment with LoanPropertyFragment.map and forces the result with !!, so a
         * null fragment result fails the parse of this loan property.
         */
        fun map(reader: ResponseReader) = Fragments(reader.readFragment<LoanPropertyFragment>(RESPONSE_FIELDS[0]) { fragmentReader -> LoanPropertyFragment.map(fragmentReader) }!!)
      }
    }
  }
  /**
   * One element of loans. guid, both timestamps and loan_milestones are required, the milestone
   * elements themselves are nullable, and loan_property may be absent.
   */
  data class Loan(
    val __typename: String,
    val guid: String,
    val created_at: Date,
    val updated_at: Date,
    val loan_milestones: List<Loan_milestone?>,
    val loan_property: Loan_property?,
    val loan_amount: Double?,
    val active: Boolean?,
    val loan_number: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, guid)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, created_at)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updated_at)
        // The list property is non-null here, so each milestone gets one writeObject call, and a
        // null milestone passes a null marshaller.
        writer.writeList(RESPONSE_FIELDS[4], loan_milestones) { items, listItemWriter ->
          items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
        }
        writer.writeObject(RESPONSE_FIELDS[5], loan_property?.marshaller())
        // loan_amount is a Double field written with writeDouble, not a custom scalar.
        writer.writeDouble(RESPONSE_FIELDS[6], loan_amount)
        writer.writeBoolean(RESPONSE_FIELDS[7], active)
        writer.writeString(RESPONSE_FIELDS[8], loan_number)
      }
    }
    companion object {
      /**
       * Entries 2 and 3 are non-optional ISO8601DATETIME scalars and entry 4 is a non-optional
       * list, matching the Date and List properties that map forces with !!.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("created_at", "created_at", null, false, CustomScalar.ISO8601DATETIME, null),
        ResponseField.forCustomType("updated_at", "updated_at", null, false, CustomScalar.ISO8601DATETIME, null),
        ResponseField.forList("loan_milestones", "loan_milestones", null, false, null),
        ResponseField.forObject("loan_property", "loan_property", null, true, null),
        ResponseField.forDouble("loan_amount", "loan_amount", null, true, null),
        ResponseField.forBoolean("active", "active", null, true, null),
        ResponseField.forString("loan_number", "loan_number", null, true, null)
      )
      /**
       * Forces __typename, guid, both dates and the milestone list with !!. A loan whose
       * loan_milestones is null throws, whereas an empty list builds a Loan with an empty
       * loan_milestones.
       */
      fun map(reader: ResponseReader) = Loan(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!, reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!, reader.readList<Loan_milestone>(RESPONSE_FIELDS[4]) { listItemReader -> listItemReader.readObject<Loan_milestone> { objectReader -> Loan_milestone.map(objectReader) } }!!, reader.readObject<Loan_property>(RESPONSE_FIELDS[5]) { objectReader -> Loan_property.map(objectReader) }, reader.readDouble(RESPONSE_FIELDS[6]), reader.readBoolean(RESPONSE_FIELDS[7]), reader.readString(RESPONSE_FIELDS[8]))
    }
  }
  /**
   * The borrower's phone numbers are all optional strings, so only __typename is required.
   */
  data class Loan_borrower(
    val __typename: String,
    val home_phone: String?,
    val cell_phone: String?,
    val work_phone: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], home_phone)
        writer.writeString(RESPONSE_FIELDS[2], cell_phone)
        writer.writeString(RESPONSE_FIELDS[3], work_phone)
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("home_phone", "home_phone", null, true, null),
        ResponseField.forString("cell_phone", "cell_phone", null, true, null),
        ResponseField.forString("work_phone", "work_phone", null, true, null)
      )
      /**
       * Only __typename is forced; missing phone fields become null.
       */
      fun map(reader: ResponseReader) = Loan_borrower(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]))
    }
  }
  /**
   * Both id and guid are required ID scalars, read as String.
   */
  data class Partner(
    val __typename: String,
    val id: String,
    val guid: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
      )
      /**
       * Throws NullPointerException if any of the three values is missing, which also aborts the
       * parse of the enclosing fragment.
       */
      fun map(reader: ResponseReader) = Partner(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!)
    }
  }
  /**
   * Holds only the user's optional email besides the required __typename.
   */
  data class User(
    val __typename: String,
    val email: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], email)
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("email", "email", null, true, null)
      )
      /**
       * __typename is forced with !!, while email is read as a nullable String, so a user without
       * an email still parses.
       */
      fun map(reader: ResponseReader) = User(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
    }
  }
}
