/*
 * Callbacks a subscriber receives: its Subscription, each item, an error, or completion.
 */
package reactive

interface Subscriber<T> {
  fun onSubscribe(s: Subscription)
  fun onNext(t: T)
  fun onError(t: Throwable)
  fun onComplete()
}
