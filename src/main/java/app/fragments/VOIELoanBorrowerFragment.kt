/*
 * Holds a loan borrower's name, email and three phone numbers as read from a GraphQL response, and
 * writes them back out. The companion's fields array is the shared schema: map reads and
 * marshaller writes each value at the same index, with __typename first. Array order, constructor
 * order and both methods must stay aligned. Only __typename is required; every contact field is
 * nullable both in its field definition and in the class.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class VOIELoanBorrowerFragment(
    val __typename: String,
    val first_name: String?,
    val last_name: String?,
    val email: String?,
    val home_phone: String?,
    val cell_phone: String?,
    val work_phone: String?
) {

    /**
     * Null contact values are passed to the writer unchanged, since each of those fields is
     * declared optional.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], first_name)
            writer.writeString(fields[2], last_name)
            writer.writeString(fields[3], email)
            writer.writeString(fields[4], home_phone)
            writer.writeString(fields[5], cell_phone)
            writer.writeString(fields[6], work_phone)
        }
    }

    companion object {
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("first_name", "first_name", null, true, null),
            ResponseField.forString("last_name", "last_name", null, true, null),
            ResponseField.forString("email", "email", null, true, null),
            ResponseField.forString("home_phone", "home_phone", null, true, null),
            ResponseField.forString("cell_phone", "cell_phone", null, true, null),
            ResponseField.forString("work_phone", "work_phone", null, true, null)
        )

        val fragmentDefinition: String =
            "fragment VOIELoanBorrowerFragment on LoanBorrower {\n  __typename\n  first_name\n  last_name\n  email\n  home_phone\n  cell_phone\n  work_phone\n}"

        /**
         * A missing __typename fails at the !!, while missing contact values simply become null
         * properties.
         */
        fun map(reader: ResponseReader): VOIELoanBorrowerFragment = VOIELoanBorrowerFragment(
            reader.readString(fields[0])!!,
            reader.readString(fields[1]),
            reader.readString(fields[2]),
            reader.readString(fields[3]),
            reader.readString(fields[4]),
            reader.readString(fields[5]),
            reader.readString(fields[6])
        )
    }
}
