package com.dralanor.coffeeshop.extensions

/**
 * Enables more safely multiple variable null checks. When any element is null, this function calls
 * the closure function and then throws.
 */
fun <T> guardLet(vararg elements: T?, closure: () -> Unit): List<T> {
    return if (elements.all { it != null }) {
        elements.filterNotNull()
    } else {
        closure()
        // Throws even when closure returns normally, so callers never continue past a null.
        throw java.lang.NullPointerException()
    }
}

/**
 * Evaluates the given [block] with non-null lambda parameters.
 *
 * This behavior is similar to Kotlin's [let].
 */
fun <T1, T2, R> multiLet(
    p1: T1?,
    p2: T2?,
    block: (T1, T2) -> R?
): R? {
    // The block runs only when both are non-null; otherwise the result is null.
    if (p1 != null && p2 != null) {
        return block(p1, p2)
    }
    return null
}
