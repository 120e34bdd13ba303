package kotlin.jvm.internal

/**
 * Implementations return their backing Java class through d().
 */
interface e_2 : yi.f_2 {
    /**
     * Corresponding Java class for this container.
     */
    fun d(): Class<*>
}
