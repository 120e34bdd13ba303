/*
 * Provides a single shared h_2 named "FallbackBuiltIns", reachable only through INSTANCE because
 * the constructor is private.
 */
package app.builtins

import dj.h_2
import ij.c_2
import vk.f_2

internal class FallbackBuiltIns private constructor() : h_2(f_2("FallbackBuiltIns")) {

    init {
        f(true)
    }

    override fun M(): c_2.a_2 {
        return c_2.a_2.a
    }

    companion object {

        val INSTANCE: h_2 = FallbackBuiltIns()
    }
}
