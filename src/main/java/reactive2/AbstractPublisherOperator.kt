/*
 * Publisher that sits on a parent publisher. Each subscribe asks the subclass's lift for an
 * OperatorSubscriber that wraps the downstream subscriber, then subscribes it to the parent. Its
 * own Subscriber callbacks do nothing.
 */
package reactive2

import reactive.Publisher
import reactive.Subscriber
import reactive.Subscription

internal abstract class AbstractPublisherOperator<T, R>(
    private val parentPublisher: Publisher<T>,
) : Subscriber<R>, Publisher<R> {
    override fun subscribe(s: Subscriber<in R>) {
        parentPublisher.subscribe(lift(s))
    }

    override fun onSubscribe(s: Subscription) {
        // does nothing
    }

    override fun onComplete() {
        // does nothing
    }

    override fun onError(t: Throwable) {
        // does nothing
    }

    override fun onNext(t: R) {
        // does nothing
    }

    abstract fun lift(subscriber: Subscriber<in R>): OperatorSubscriber<T, R>
}
