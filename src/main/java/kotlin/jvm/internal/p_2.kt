package kotlin.jvm.internal

import java.lang.reflect.Type

/**
 * Gives access to the JVM [Type] of a type.
 */
interface p_2 : yi.p_2 {
    /**
     * The [Type] which represents this type on the JVM.
     */
    fun j(): Type
}
