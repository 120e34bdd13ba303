/*
 * Serializes a CreateProspectMutation's inputs into an Apollo InputFieldWriter, reading each field
 * from the mutation held at construction and writing it under its variable name.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar
/** Writes the mutation's variables; optional inputs only when defined, sacId always. */
class ProfileInputWriter(private val mutation: CreateProspectMutation) : InputFieldMarshaller {

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        // Testing defined, not the value, means an input never set is not written at all, while
        // one set explicitly, even to null, is.
        if (mutation.firstName.defined) {
            writer.writeString("firstName", mutation.firstName.value)
        }
        if (mutation.lastName.defined) {
            writer.writeString("lastName", mutation.lastName.value)
        }
        if (mutation.email.defined) {
            writer.writeString("email", mutation.email.value)
        }
        if (mutation.cellPhone.defined) {
            writer.writeString("cellPhone", mutation.cellPhone.value)
        }
        if (mutation.sentText.defined) {
            writer.writeBoolean("sentText", mutation.sentText.value)
        }
        if (mutation.sentEmail.defined) {
            writer.writeBoolean("sentEmail", mutation.sentEmail.value)
        }
        // Written as the ID custom scalar with no defined check, since sacId is passed as a plain
        // value rather than an optional input.
        writer.writeCustom("sacId", CustomScalar.ID, mutation.sacId)
        if (mutation.note.defined) {
            writer.writeString("note", mutation.note.value)
        }
    }
}
