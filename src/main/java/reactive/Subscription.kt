/*
 * Lets a subscriber ask for n more items, or cancel to stop receiving them.
 */
package reactive

interface Subscription {
  fun request(n: Long)
  fun cancel()
}
