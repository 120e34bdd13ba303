/*
 * Serializes the mutation's variables, writing user_guids as a list filled by WriteUserGuidsFn and
 * then confirmed as a boolean, both read from the wrapped mutation.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import unnamed.CreateChannelMutation

public class ConfirmedVariablesWriter(private val mutation: CreateChannelMutation) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeList("user_guids", WriteUserGuidsFn(mutation))
        writer.writeBoolean("confirmed", mutation.confirmed)
    }
}
