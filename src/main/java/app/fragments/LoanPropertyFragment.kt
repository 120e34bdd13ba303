/*
 * Converts a LoanProperty address between an Apollo response and an immutable data class. map
 * reads each value by its position in fields, and marshaller writes the values back by the same
 * positions, so the order of fields must match both.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LoanPropertyFragment(
        val __typename: String,
        val street: String?,
        val city: String?,
        val state: String?,
        val zip: String?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], street)
            writer.writeString(fields[2], city)
            writer.writeString(fields[3], state)
            writer.writeString(fields[4], zip)
        }
    }

    companion object {
        /**
         * Only __typename is forced with !!, which throws if it is absent; the four address parts
         * stay null when the response omits them.
         */
        fun map(reader: ResponseReader): LoanPropertyFragment {
            return LoanPropertyFragment(
                    __typename = reader.readString(fields[0])!!,
                    street = reader.readString(fields[1]),
                    city = reader.readString(fields[2]),
                    state = reader.readString(fields[3]),
                    zip = reader.readString(fields[4])
            )
        }

        /**
         * Only __typename is declared non-null; street, city, state and zip are optional strings.
         */
        private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("street", "street", null, true, null),
                ResponseField.forString("city", "city", null, true, null),
                ResponseField.forString("state", "state", null, true, null),
                ResponseField.forString("zip", "zip", null, true, null)
        )

        /**
         * GraphQL selection text that matches the five fields entries.
         */
        private const val document: String = "fragment LoanPropertyFragment on LoanProperty {\n" +
                "  __typename\n" +
                "  street\n" +
                "  city\n" +
                "  state\n" +
                "  zip\n" +
                "}"
    }
}
