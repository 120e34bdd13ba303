package app.retrofit.stream

import hh.c_2
import java.lang.reflect.Type
import vg.j_2
import vg.k_2

class StreamCallAdapterFactory : k_2.a_2 {
    @Suppress("UNCHECKED_CAST")
    override fun a(type: Type): k_2<Any, Any> =
        if (c_2.b(type) == j_2::class.java) {
            PassThroughConverter<Any>() as k_2<Any, Any>
        } else {
            throw IllegalArgumentException("$type is not supported.")
        }
}
