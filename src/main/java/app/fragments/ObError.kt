package app.fragments

import app.hermes.types.ErrorCode
import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

/**
 * type is decoded from the raw string into ErrorCode; message and label may each be null
 * independently.
 */
data class ObError(
    val __typename: String,
    val message: String?,
    val label: String?,
    val type: ErrorCode?
) {
    fun marshaller(): n_2 = object : n_2 {
        override fun a(writer: p_2) {
            writer.h(fields[0], __typename)
            writer.h(fields[1], message)
            writer.h(fields[2], label)
            // The enum is written back as its raw string so the stored form matches what invoke
            // reads.
            writer.h(fields[3], type?.rawValue)
        }
    }

    companion object {
        private val fragmentDefinition: String =
            "fragment obError on ObActionableError {\n" + "  __typename\n" + "  message\n" + "  label\n" + "  type\n" + "}"

        private val fields: Array<q_2> = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.i("message", "message", null, true, null),
            q_2.g.i("label", "label", null, true, null),
            q_2.g.d("type", "type", null, true, null)
        )

        operator fun invoke(reader: o_2): ObError = ObError(
            __typename = reader.a(fields[0])!!,
            message = reader.a(fields[1]),
            label = reader.a(fields[2]),
            type = reader.a(fields[3])?.let { ErrorCode.fromRawValue(it) }
        )
    }
}
