/*
 * Holds a borrower's first and last name, dob and ssn as read from a GraphQL response on
 * UserLoanAppBorrower, and writes them back out in the same shape. The companion's invoke builds
 * an instance from a ResponseReader and marshaller does the reverse with a ResponseWriter. Both
 * index into the shared fields array, so its order must match the positions used in each.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class CreditLoanAppBorrowerFragment(
    val __typename: String,
    val first_name: String?,
    val last_name: String?,
    val dob: String?,
    val ssn: String?
) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], first_name)
            writer.writeString(fields[2], last_name)
            writer.writeString(fields[3], dob)
            writer.writeString(fields[4], ssn)
        }
    }

    companion object {
        private val fragmentDefinition: String =
            "fragment CreditLoanAppBorrowerFragment on UserLoanAppBorrower {\n" + "  __typename\n" + "  first_name\n" + "  last_name\n" + "  dob\n" + "  ssn\n" + "}"

        /**
         * Only __typename is declared non-nullable (fourth argument false); the other four may be
         * absent and then read as null.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("first_name", "first_name", null, true, null),
            ResponseField.forString("last_name", "last_name", null, true, null),
            ResponseField.forString("dob", "dob", null, true, null),
            ResponseField.forString("ssn", "ssn", null, true, null)
        )

        /**
         * The !! on __typename throws NullPointerException if the reader yields null for it; the
         * other four pass null through unchanged.
         */
        operator fun invoke(reader: ResponseReader): CreditLoanAppBorrowerFragment = CreditLoanAppBorrowerFragment(
            __typename = reader.readString(fields[0])!!,
            first_name = reader.readString(fields[1]),
            last_name = reader.readString(fields[2]),
            dob = reader.readString(fields[3]),
            ssn = reader.readString(fields[4])
        )
    }
}
