/*
 * Accepts only types whose raw type is Stream, returning a pass-through adapter for them and
 * rejecting every other type.
 */
package app.retrofit.stream

import java.lang.reflect.Type
import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import com.tinder.scarlet.utils.getRawType

class StreamCallAdapterFactory : StreamAdapter.Factory {
    override fun create(type: Type): StreamAdapter<Any, Any> =
        if (type.getRawType() == Stream::class.java) {
            PassThroughConverter<Any>()
        } else {
            // Any other type fails here, when the adapter is requested.
            throw IllegalArgumentException("$type is not supported.")
        }
}
