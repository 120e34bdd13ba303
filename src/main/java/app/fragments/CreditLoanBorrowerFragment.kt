/*
 * Holds one LoanBorrower result selected by the fragment text below, and converts it both ways
 * with the Apollo response API. map builds an instance from a ResponseReader; marshaller writes it
 * back through a ResponseFieldMarshaller. Both walk the shared fields array by index, so array
 * positions, constructor argument order and write order must stay aligned.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class CreditLoanBorrowerFragment(
  val __typename: String,
  val first_name: String?,
  val last_name: String?,
  val dob: String?,
  val ssn: String?,
  val guid: String
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeString(fields[1], first_name)
      writer.writeString(fields[2], last_name)
      writer.writeString(fields[3], dob)
      writer.writeString(fields[4], ssn)
      // guid is declared with CustomScalar.ID, so it goes through writeCustom, not writeString; the
      // cast holds only while fields[5] is built with forCustomType.
      writer.writeCustom(fields[5] as ResponseField.CustomTypeField, guid)
    }
  }

  companion object Mapper {
    /**
     * The fourth argument marks a field as optional: only __typename and guid are required, and
     * map relies on that for its non-null asserts.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("first_name", "first_name", null, true, null),
        ResponseField.forString("last_name", "last_name", null, true, null),
        ResponseField.forString("dob", "dob", null, true, null),
        ResponseField.forString("ssn", "ssn", null, true, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
    )

    /**
     * Lists the same six fields, in the same order, as the fields array.
     */
    private val document: String =
        "fragment CreditLoanBorrowerFragment on LoanBorrower {\n" +
          "  __typename\n" +
          "  first_name\n" +
          "  last_name\n" +
          "  dob\n" +
          "  ssn\n" +
          "  guid\n" +
          "}"

    /**
     * The !! on __typename and guid throws a NullPointerException if the reader yields null for
     * either; names, dob and ssn pass through as null.
     */
    fun map(reader: ResponseReader): CreditLoanBorrowerFragment = CreditLoanBorrowerFragment(
        reader.readString(fields[0])!!,
        reader.readString(fields[1]),
        reader.readString(fields[2]),
        reader.readString(fields[3]),
        reader.readString(fields[4]),
        reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)!!
    )
  }
}
