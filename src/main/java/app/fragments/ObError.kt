/*
 * Holds an actionable error's message, label and ErrorCode type, as read from or written to a
 * GraphQL response on ObActionableError, with invoke and marshaller sharing the fields array by
 * index.
 */
package app.fragments

import app.hermes.types.ErrorCode
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ObError(
    val __typename: String,
    val message: String?,
    val label: String?,
    val type: ErrorCode?
) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], message)
            writer.writeString(fields[2], label)
            // The enum is written as its rawValue string, the same form that invoke turns back
            // into an ErrorCode through fromRawValue.
            writer.writeString(fields[3], type?.rawValue)
        }
    }

    companion object {
        private val fragmentDefinition: String =
            "fragment obError on ObActionableError {\n" + "  __typename\n" + "  message\n" + "  label\n" + "  type\n" + "}"

        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("message", "message", null, true, null),
            ResponseField.forString("label", "label", null, true, null),
            ResponseField.forEnum("type", "type", null, true, null)
        )

        /**
         * A missing type stays null because the let runs only on a non-null string; only
         * __typename is forced with !!.
         */
        operator fun invoke(reader: ResponseReader): ObError = ObError(
            __typename = reader.readString(fields[0])!!,
            message = reader.readString(fields[1]),
            label = reader.readString(fields[2]),
            type = reader.readString(fields[3])?.let { ErrorCode.fromRawValue(it) }
        )
    }
}
