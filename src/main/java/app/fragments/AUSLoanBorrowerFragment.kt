/*
 * Holds a loan borrower's type name and optional first and last names, builds one from an Apollo
 * ResponseReader and writes it back through a ResponseFieldMarshaller. Both directions look up
 * entries in the same companion field array by index, so the order of reads and writes must match
 * the order of its entries.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * 
 * fragment AUSLoanBorrowerFragment on LoanBorrower {
 *  __typename
 *  first_name
 *  last_name
 * }
 */
data class AUSLoanBorrowerFragment(
  val __typename: String,
  val first_name: String?,
  val last_name: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    val __fields = Companion.fields
    writer.writeString(__fields[0], __typename)
    writer.writeString(__fields[1], first_name)
    writer.writeString(__fields[2], last_name)
  }

  companion object {
    /**
     * The index order here is shared by marshaller and invoke, and only __typename is declared
     * non-null.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("first_name", "first_name", null, true, null),
        ResponseField.forString("last_name", "last_name", null, true, null)
    )

    private val fragmentDefinition: String = """fragment AUSLoanBorrowerFragment on LoanBorrower {
        |  __typename
        |  first_name
        |  last_name
        |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): AUSLoanBorrowerFragment {
      // The !! throws NullPointerException when the response carries no __typename, while both
      // names stay nullable.
      val __typename = reader.readString(Companion.fields[0])!!
      val first_name = reader.readString(Companion.fields[1])
      val last_name = reader.readString(Companion.fields[2])
      return AUSLoanBorrowerFragment(__typename, first_name, last_name)
    }
  }
}
