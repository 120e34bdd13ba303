package app.retrofit.stream

import vg.j_2
import vg.k_2

class PassThroughConverter<T> : k_2<T, j_2<T>> {
    /**
     * The same stream instance is returned unchanged; nothing is wrapped.
     */
    override fun a(stream: j_2<T>): j_2<T> = stream
}
