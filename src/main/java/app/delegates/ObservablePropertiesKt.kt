/*
 * Shorthand for creating an OnSetProperty delegate with the given set callback.
 */
package app.delegates

fun <T : Any> observable(onValueSet: (T?) -> Unit): OnSetProperty<T> = OnSetProperty(onValueSet)
