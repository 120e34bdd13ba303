/*
 * Maps a GraphQL LoanBorrower fragment from a response reader into an immutable Kotlin value, and
 * writes it back out through a marshaller. The companion's invoke reads each FIELDS entry into a
 * constructor argument. The marshaller writes the same properties against the same FIELDS indices,
 * so index n must name the same field in both. The nested App_user carries its own __typename plus
 * a Fragments holder, whose LoanAppUserFragment is parsed from the same reader as App_user itself.
 * Equality, hashing and text output cover every property, nested values included.
 */
package fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar
import app.fragments.LoanAppUserFragment

data class LoanBorrowerFragment(
  val __typename: String, 
  val first_name: String?, 
  val last_name: String?, 
  val main_phone: String?, 
  val home_phone: String?, 
  val cell_phone: String?, 
  val work_phone: String?, 
  val email: String?, 
  val econsent_status: String?, 
  val app_user: App_user?, 
  val guid: String
) {
  /**
   * Writes each property against the FIELDS entry at the same index that invoke reads it from.
   * app_user is written as a nested object whose own marshaller handles __typename and the
   * fragment, and a null app_user passes null instead of a marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeString(FIELDS[1], first_name)
    writer.writeString(FIELDS[2], last_name)
    writer.writeString(FIELDS[3], main_phone)
    writer.writeString(FIELDS[4], home_phone)
    writer.writeString(FIELDS[5], cell_phone)
    writer.writeString(FIELDS[6], work_phone)
    writer.writeString(FIELDS[7], email)
    writer.writeString(FIELDS[8], econsent_status)
    writer.writeObject(FIELDS[9], app_user?.marshaller())
    // The cast only holds because FIELDS[10] was built with forCustomType; putting a plain string
    // field at this index would throw ClassCastException here and in invoke.
    writer.writeCustom(FIELDS[10] as ResponseField.CustomTypeField, guid)
  }

  override fun toString(): String = StringBuilder().apply {
    append("LoanBorrowerFragment(")
    append("__typename=$__typename, ")
    append("first_name=$first_name, ")
    append("last_name=$last_name, ")
    append("main_phone=$main_phone, ")
    append("home_phone=$home_phone, ")
    append("cell_phone=$cell_phone, ")
    append("work_phone=$work_phone, ")
    append("email=$email, ")
    append("econsent_status=$econsent_status, ")
    append("app_user=$app_user, ")
    append("guid=$guid")
    append(")")
  }.toString()

  /**
   * Compares every property in turn, including app_user by its own equals, so two borrowers match
   * only if all eleven values match; it stays consistent with hashCode, which mixes the same
   * properties.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanBorrowerFragment) return false
    if (__typename != other.__typename) return false
    if (first_name != other.first_name) return false
    if (last_name != other.last_name) return false
    if (main_phone != other.main_phone) return false
    if (home_phone != other.home_phone) return false
    if (cell_phone != other.cell_phone) return false
    if (work_phone != other.work_phone) return false
    if (email != other.email) return false
    if (econsent_status != other.econsent_status) return false
    if (app_user != other.app_user) return false
    if (guid != other.guid) return false
    return true
  }

  /**
   * Folds each property in with a multiplier of 31, using 0 for a null. For example, with
   * first_name null the second step gives 31 * __typename.hashCode() + 0, so only present values
   * change the hash.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (first_name?.hashCode() ?: 0)
    result = 31 * result + (last_name?.hashCode() ?: 0)
    result = 31 * result + (main_phone?.hashCode() ?: 0)
    result = 31 * result + (home_phone?.hashCode() ?: 0)
    result = 31 * result + (cell_phone?.hashCode() ?: 0)
    result = 31 * result + (work_phone?.hashCode() ?: 0)
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + (econsent_status?.hashCode() ?: 0)
    result = 31 * result + (app_user?.hashCode() ?: 0)
    result = 31 * result + guid.hashCode()
    return result
  }

  data class App_user(
    val __typename: String, 
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then hands the same writer to the fragment marshaller so the
     * LoanAppUserFragment fields land on this object rather than in a child object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun toString(): String = StringBuilder().apply {
      append("App_user(")
      append("__typename=$__typename, ")
      append("fragments=$fragments")
      append(")")
    }.toString()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is App_user) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    data class Fragments(
      val loanAppUserFragment: LoanAppUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(loanAppUserFragment.marshaller())
      }

      override fun toString(): String = StringBuilder().apply {
        append("Fragments(")
        append("loanAppUserFragment=$loanAppUserFragment")
        append(")")
      }.toString()

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (loanAppUserFragment != other.loanAppUserFragment) return false
        return true
      }

      override fun hashCode(): Int {
        return loanAppUserFragment.hashCode()
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Parses LoanAppUserFragment from the reader positioned on the enclosing app_user object;
         * the !! turns a missing fragment into a NullPointerException rather than a null property.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val loanAppUserFragment = reader.readFragment<LoanAppUserFragment>(FIELDS[0]) { reader ->
            LoanAppUserFragment.map(reader)
          }!!
          return Fragments(
            loanAppUserFragment = loanAppUserFragment
          )
        }
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads only FIELDS[0]. __typename is required, so a null value fails at !! before the
       * fragment is read.
       */
      operator fun invoke(reader: ResponseReader): App_user {
        val __typename = reader.readString(FIELDS[0])!!
        // The fragment data sits on the same object, so it is read with the same reader
        val fragments = Fragments.invoke(reader)
        return App_user(
          __typename = __typename, 
          fragments = fragments
        )
      }
    }
  }

  companion object {
    private const val QUERY_DOCUMENT: String = "fragment LoanBorrowerFragment on LoanBorrower {\n  __typename\n  first_name\n  last_name\n  main_phone\n  home_phone\n  cell_phone\n  work_phone\n  email\n  econsent_status\n  app_user {\n    __typename\n    ...LoanAppUserFragment\n  }\n  guid\n}"

    /**
     * The index order here is what marshaller and invoke rely on. The fourth argument marks a
     * field optional: only __typename and guid pass false, matching the two non-null properties
     * and the two reads guarded with !!.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null), 
      ResponseField.forString("first_name", "first_name", null, true, null), 
      ResponseField.forString("last_name", "last_name", null, true, null), 
      ResponseField.forString("main_phone", "main_phone", null, true, null), 
      ResponseField.forString("home_phone", "home_phone", null, true, null), 
      ResponseField.forString("cell_phone", "cell_phone", null, true, null), 
      ResponseField.forString("work_phone", "work_phone", null, true, null), 
      ResponseField.forString("email", "email", null, true, null), 
      ResponseField.forString("econsent_status", "econsent_status", null, true, null), 
      ResponseField.forObject("app_user", "app_user", null, true, null), 
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
    )

    /**
     * Builds a LoanBorrowerFragment from one response object. Optional strings pass through as
     * null, app_user is null when the response value is null and is otherwise parsed by App_user's
     * invoke on a nested reader, and a missing __typename or guid throws at its !!.
     */
    operator fun invoke(reader: ResponseReader): LoanBorrowerFragment {
      val __typename = reader.readString(FIELDS[0])!!
      val first_name = reader.readString(FIELDS[1])
      val last_name = reader.readString(FIELDS[2])
      val main_phone = reader.readString(FIELDS[3])
      val home_phone = reader.readString(FIELDS[4])
      val cell_phone = reader.readString(FIELDS[5])
      val work_phone = reader.readString(FIELDS[6])
      val email = reader.readString(FIELDS[7])
      val econsent_status = reader.readString(FIELDS[8])
      val app_user = reader.readObject<App_user>(FIELDS[9]) { reader ->
        App_user(reader)
      }
      val guid = reader.readCustomType<String>(FIELDS[10] as ResponseField.CustomTypeField)!!
      return LoanBorrowerFragment(
        __typename = __typename, 
        first_name = first_name, 
        last_name = last_name, 
        main_phone = main_phone, 
        home_phone = home_phone, 
        cell_phone = cell_phone, 
        work_phone = work_phone, 
        email = email, 
        econsent_status = econsent_status, 
        app_user = app_user, 
        guid = guid
      )
    }
  }
}
