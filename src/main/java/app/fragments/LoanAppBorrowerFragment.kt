package app.fragments

import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

/**
 * Borrower contact details for one fragment; only __typename is required, every other field may be
 * null.
 */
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
   * Writes each field under its matching FIELDS entry, so the write order must stay aligned with
   * the FIELDS indices.
   */
  fun marshaller(): n_2 = object : n_2 {
    override fun a(writer: p_2) {
      writer.h(FIELDS[0], this@VOIELoanAppBorrowerFragment.__typename)
      writer.h(FIELDS[1], this@VOIELoanAppBorrowerFragment.first_name)
      writer.h(FIELDS[2], this@VOIELoanAppBorrowerFragment.last_name)
      writer.h(FIELDS[3], this@VOIELoanAppBorrowerFragment.email)
      writer.h(FIELDS[4], this@VOIELoanAppBorrowerFragment.home_phone)
      writer.h(FIELDS[5], this@VOIELoanAppBorrowerFragment.cell_phone)
      writer.h(FIELDS[6], this@VOIELoanAppBorrowerFragment.work_phone)
    }
  }

  companion object MAPPER {
    /**
     * Index order here is shared by marshaller and map; inserting or reordering entries shifts
     * both, and the boolean marks whether the field may be null.
     */
    private val FIELDS: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.i("first_name", "first_name", null, true, null),
      q_2.g.i("last_name", "last_name", null, true, null),
      q_2.g.i("email", "email", null, true, null),
      q_2.g.i("home_phone", "home_phone", null, true, null),
      q_2.g.i("cell_phone", "cell_phone", null, true, null),
      q_2.g.i("work_phone", "work_phone", null, true, null)
    )

    /**
     * Field list must match FIELDS so the response carries every key the reader asks for.
     */
    private const val QUERY_DOCUMENT: String = "fragment VOIELoanAppBorrowerFragment on UserLoanAppBorrower {\n  __typename\n  first_name\n  last_name\n  email\n  home_phone\n  cell_phone\n  work_phone\n}"

    fun map(reader: o_2): VOIELoanAppBorrowerFragment {
      // __typename is declared non-nullable, so a response missing it throws here rather than
      // building a partial fragment.
      val __typename = reader.a(FIELDS[0])!!

      val first_name = reader.a(FIELDS[1])

      val last_name = reader.a(FIELDS[2])

      val email = reader.a(FIELDS[3])

      val home_phone = reader.a(FIELDS[4])

      val cell_phone = reader.a(FIELDS[5])

      val work_phone = reader.a(FIELDS[6])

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
