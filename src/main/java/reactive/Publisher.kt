/*
 * A source that delivers items of type T to each Subscriber passed to subscribe.
 */
package reactive

interface Publisher<T> {
  fun subscribe(s: Subscriber<in T>)
}
