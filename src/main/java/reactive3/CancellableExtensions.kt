package reactive3

/**
 * Kotlin form of Cancellables.cancelQuietly: cancels the receiver, and ignores a null one.
 */
fun Cancellable?.cancelQuietly() = Cancellables.cancelQuietly(this)
