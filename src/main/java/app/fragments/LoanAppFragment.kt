/*
 * Holds one UserLoanApp fragment from a GraphQL response and converts it both ways. The
 * companion's map reads each field from a ResponseReader into a LoanAppFragment, and marshaller
 * writes the same fields back through a writer. Both sides address fields by position in the
 * shared FIELDS array. Indexes 0 to 6 must therefore stay aligned with the constructor parameters
 * and with the selection order in QUERY_DOCUMENT.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar
import java.util.Date

data class LoanAppFragment(
    val __typename: String, val id: String, val guid: String, val created_at_index: Int?, val created_at: Date?,
    val embedded_url: String, val submitted: Boolean?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // id and guid are declared with CustomScalar.ID, so they go through the custom-type write
        // path instead of writeString, even though they are held as String.
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
        writer.writeInt(FIELDS[3], created_at_index)
        // created_at is a CustomScalar.ISO8601DATETIME field held as Date, so both writing and
        // reading it depend on the custom-type handling for that scalar.
        writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, created_at)
        writer.writeString(FIELDS[5], embedded_url)
        writer.writeBoolean(FIELDS[6], submitted)
    }

    companion object {
        private val QUERY_DOCUMENT: kotlin.String =
            "fragment LoanAppFragment on UserLoanApp {\n  __typename\n  id\n  guid\n  created_at_index\n  created_at\n  embedded_url\n  submitted\n}"
        /**
         * The fourth argument of each entry is the optional flag. The three entries marked true
         * are created_at_index, created_at and submitted, and they are exactly the nullable
         * constructor parameters.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
            ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
            ResponseField.forInt("created_at_index", "created_at_index", null, true, null),
            ResponseField.forCustomType(
                "created_at", "created_at", null, true, CustomScalar.ISO8601DATETIME, null
            ),
            ResponseField.forString("embedded_url", "embedded_url", null, false, null),
            ResponseField.forBoolean("submitted", "submitted", null, true, null))

        fun map(responseReader: ResponseReader): LoanAppFragment {
            // Required fields end with !!, so a response missing __typename, id, guid or
            // embedded_url throws NullPointerException instead of building a partial object.
            val __typename = responseReader.readString(LoanAppFragment.FIELDS[0])!!
            val id = responseReader.readCustomType<kotlin.String>(LoanAppFragment.FIELDS[1] as ResponseField.CustomTypeField)!!
            val guid = responseReader.readCustomType<kotlin.String>(LoanAppFragment.FIELDS[2] as ResponseField.CustomTypeField)!!
            val created_at_index = responseReader.readInt(LoanAppFragment.FIELDS[3])
            val created_at = responseReader.readCustomType<Date>(LoanAppFragment.FIELDS[4] as ResponseField.CustomTypeField)
            return LoanAppFragment(__typename, id, guid, created_at_index, created_at,
                responseReader.readString(LoanAppFragment.FIELDS[5])!!, responseReader.readBoolean(LoanAppFragment.FIELDS[6]))
        } }
}
