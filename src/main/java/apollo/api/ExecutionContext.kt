/*
 * Describes a keyed set of elements in which each Element is itself a context holding only itself.
 * get finds an element by key, fold visits the elements, and plus merges two contexts by key.
 */
package apollo.api

interface ExecutionContext {
  fun <R> fold(initial: R, operation: (R, Element) -> R): R

  operator fun <E : Element> get(key: Key<E>): E?

  operator fun plus(context: ExecutionContext): ExecutionContext {
    // Adding the empty context returns this unchanged and skips the fold.
    if (context === EmptyExecutionContext) return this
    // Elements of the added context replace elements of this one that have the same key
    return context.fold(this) { acc, element ->
      val removed = acc.minusKey(element.key)
      // When removing the key leaves EmptyExecutionContext, the element alone becomes the result
      // and is not wrapped.
      if (removed === EmptyExecutionContext) element else CombinedExecutionContext(removed, element)
    }
  }

  fun minusKey(key: Key<*>): ExecutionContext

  interface Key<E : Element>
  interface Element : ExecutionContext {
    val key: Key<*>

    override fun <E : Element> get(key: Key<E>): E? {
      @Suppress("UNCHECKED_CAST")
      return if (this.key == key) this as E else null
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
      operation(initial, this)

    override fun minusKey(key: Key<*>): ExecutionContext =
      if (this.key == key) EmptyExecutionContext else this
  }

  companion object Companion {
    @JvmField
    val emptyContext: ExecutionContext = EmptyExecutionContext
  }
}
