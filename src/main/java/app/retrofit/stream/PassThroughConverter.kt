/*
 * Returns the given Stream unchanged, with no conversion.
 */
package app.retrofit.stream

import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter

class PassThroughConverter<T> : StreamAdapter<T, Stream<T>> {
    override fun adapt(stream: Stream<T>): Stream<T> = stream
}
