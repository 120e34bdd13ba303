/*
 * Maps a VOIEEmployerType fragment from a ResponseReader into a data class, and back out through
 * marshaller. Both directions index the shared FIELDS array in the same order as the constructor
 * parameters.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class VOIEEmployerFragment(
    val __typename: String, val confidence: Int, val employerName: String?,
    val grossMonthlyIncome: Double
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeInt(FIELDS[1], confidence)
        writer.writeString(FIELDS[2], employerName)
        writer.writeDouble(FIELDS[3], grossMonthlyIncome)
    }

    companion object {
        private val QUERY_DOCUMENT: kotlin.String =
            "fragment VOIEEmployerFragment on VOIEEmployerType {\n  __typename\n  confidence\n  employerName\n  grossMonthlyIncome\n}"
        /**
         * Only employerName is flagged optional. confidence and grossMonthlyIncome are required,
         * so map asserts them with !! and throws NullPointerException if the response leaves
         * either out.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("confidence", "confidence", null, false, null),
            ResponseField.forString("employerName", "employerName", null, true, null),
            ResponseField.forDouble("grossMonthlyIncome", "grossMonthlyIncome", null, false, null), )

        fun map(responseReader: ResponseReader): VOIEEmployerFragment {
            // Arguments are read positionally, so FIELDS[0] to FIELDS[3] map straight onto the
            // constructor's four parameters in order.
            return VOIEEmployerFragment(responseReader.readString(VOIEEmployerFragment.FIELDS[0])!!,
                responseReader.readInt(VOIEEmployerFragment.FIELDS[1])!!,
                responseReader.readString(VOIEEmployerFragment.FIELDS[2]),
                responseReader.readDouble(VOIEEmployerFragment.FIELDS[3])!!)
        } }
}
