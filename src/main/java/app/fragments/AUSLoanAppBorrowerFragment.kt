/*
 * Converts a borrower fragment between an Apollo ResponseReader and an immutable Kotlin value, and
 * writes it back out through a marshaller. map reads the three FIELDS entries by index into the
 * constructor, and marshaller writes the same entries at the same indexes. The array, the
 * constructor order and both methods must therefore change together.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class AUSLoanAppBorrowerFragment(
    val __typename: String,
    val first_name: String?,
    val last_name: String?
) {
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        it.writeString(FIELDS[1], first_name)
        it.writeString(FIELDS[2], last_name)
    }

    companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("first_name", "first_name", null, true, null),
            ResponseField.forString("last_name", "last_name", null, true, null)
        )

        private val QUERY_DOCUMENT: String = """
    |fragment AUSLoanAppBorrowerFragment on UserLoanAppBorrower {
    |  __typename
    |  first_name
    |  last_name
    |}"""
            .trimMargin()

        /**
         * Throws NullPointerException when __typename is null; either name may come back null and
         * is passed through unchanged.
         */
        fun map(reader: ResponseReader): AUSLoanAppBorrowerFragment {
            return AUSLoanAppBorrowerFragment(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2])
            )
        }
    }
}
