package kotlin.jvm.internal

/**
 * Implementations such as d0_2 return the class they wrap from d().
 */
public interface h_2 : a50.g_2 {
    /**
     * Returns a [java.lang.Class] instance corresponding to this runtime class.
     */
    public fun d(): Class<*>
}
