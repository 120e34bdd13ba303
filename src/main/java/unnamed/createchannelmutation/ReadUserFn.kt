/*
 * Reads one User object from a response reader by delegating to User.create.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.CreateChannelMutation.User

internal object ReadUserFn : Function1<ResponseReader, User> {
    override operator fun invoke(reader: ResponseReader) = User.create(reader)
}
