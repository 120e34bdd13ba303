/*
 * Holds a borrower's name, email and three phone numbers for the VOIELoanAppBorrowerFragment and
 * converts them to and from Apollo responses. MAPPER.map reads each value from a ResponseReader by
 * its FIELDS entry. marshaller writes the values back through the same entries in the same order,
 * so FIELDS is the one table both directions share. QUERY_DOCUMENT holds the fragment text naming
 * the same seven fields.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class VOIELoanAppBorrowerFragment(
  val __typename: String,
  val first_name: String?,
  val last_name: String?,
  val email: String?,
  val home_phone: String?,
  val cell_phone: String?,
  val work_phone: String?
) {
  /**
   * Each call builds a new marshaller that writes this instance's values when marshal runs.
   */
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(FIELDS[0], this@VOIELoanAppBorrowerFragment.__typename)
      writer.writeString(FIELDS[1], this@VOIELoanAppBorrowerFragment.first_name)
      writer.writeString(FIELDS[2], this@VOIELoanAppBorrowerFragment.last_name)
      writer.writeString(FIELDS[3], this@VOIELoanAppBorrowerFragment.email)
      writer.writeString(FIELDS[4], this@VOIELoanAppBorrowerFragment.home_phone)
      writer.writeString(FIELDS[5], this@VOIELoanAppBorrowerFragment.cell_phone)
      writer.writeString(FIELDS[6], this@VOIELoanAppBorrowerFragment.work_phone)
    }
  }

  companion object MAPPER {
    /**
     * Both map and marshal address entries by index, so inserting or reordering an entry shifts
     * every later field. Only __typename is passed false as the fourth argument, meaning it is
     * required; the other six fields are optional.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("first_name", "first_name", null, true, null),
      ResponseField.forString("last_name", "last_name", null, true, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("home_phone", "home_phone", null, true, null),
      ResponseField.forString("cell_phone", "cell_phone", null, true, null),
      ResponseField.forString("work_phone", "work_phone", null, true, null)
    )

    /**
     * Keep this text in step with FIELDS whenever a field is added or removed.
     */
    private const val QUERY_DOCUMENT: String = "fragment VOIELoanAppBorrowerFragment on UserLoanAppBorrower {\n  __typename\n  first_name\n  last_name\n  email\n  home_phone\n  cell_phone\n  work_phone\n}"

    fun map(reader: ResponseReader): VOIELoanAppBorrowerFragment {
      // The !! throws NullPointerException if the response has no __typename, matching its
      // required FIELDS entry.
      val __typename = reader.readString(FIELDS[0])!!

      val first_name = reader.readString(FIELDS[1])

      val last_name = reader.readString(FIELDS[2])

      val email = reader.readString(FIELDS[3])

      val home_phone = reader.readString(FIELDS[4])

      val cell_phone = reader.readString(FIELDS[5])

      val work_phone = reader.readString(FIELDS[6])

      return VOIELoanAppBorrowerFragment(
        `__typename` = __typename,
        `first_name` = first_name,
        `last_name` = last_name,
        `email` = email,
        `home_phone` = home_phone,
        `cell_phone` = cell_phone,
        `work_phone` = work_phone
      )
    }
  }
}
