package kotlin.jvm.internal

/**
 * Class reference used when Kotlin reflection is not available.
 */
internal class d0_2(
    private val jClass: Class<*>,
    private val moduleName: String,
) : h_2 {

    override fun d(): Class<*> = jClass

    /**
     * Equality and hash depend only on the Java class, never on moduleName.
     */
    override fun equals(other: Any?): Boolean = other is d0_2 && d() == other.d()

    override fun hashCode(): Int = d().hashCode()

    override fun toString(): String {
        return "${d()} (Kotlin reflection is not available)"
    }
}
