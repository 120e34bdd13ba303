package kotlin.jvm.internal

/**
 * Wraps a Java Class as an e_2 container. Equality, hashing and toString depend only on jClass,
 * never on moduleName.
 */
class w_2(
    private val jClass: Class<*>,
    private val moduleName: String
) : e_2 {
    override fun d(): Class<*> = jClass

    override fun equals(other: Any?): Boolean = other is w_2 && jClass == other.jClass
    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
