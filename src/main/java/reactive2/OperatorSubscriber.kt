/*
 * Subscriber that stands between an upstream source and a downstream subscriber. Completion and
 * errors pass straight through, and each upstream value goes to the subclass's emit, which decides
 * what, if anything, is sent on. The downstream gets a wrapper subscription that forwards requests
 * but sends cancel through cancelUpstream.
 */
package reactive2

import app.state2.AtomicValue
import reactive.Subscriber
import reactive.Subscription

internal abstract class OperatorSubscriber<T, R>(
    private val subscriber: Subscriber<in R>,
) : Subscriber<T> {
    private val pending = AtomicValue<Subscription>(NoopSubscription())

    /**
     * By default this cancels the upstream subscription; subclasses can override it to change what
     * a downstream cancel does.
     */
    open fun cancelUpstream(s: Subscription) {
        s.cancel()
    }

    override fun onSubscribe(s: Subscription) {
        val subscription = SubscriptionWrapper(s)
        pending.set(pending.getValue(), subscription)
        subscriber.onSubscribe(subscription)
    }

    override fun onComplete() {
        subscriber.onComplete()
    }

    override fun onError(t: Throwable) {
        subscriber.onError(t)
    }

    override fun onNext(t: T) {
        emit(t, subscriber)
    }

    abstract fun emit(t: T, subscriber: Subscriber<in R>)

    private class NoopSubscription : Subscription {
        override fun request(n: Long) {
            /* no operation */
        }

        override fun cancel() {
            /* no operation */
        }
    }

    private inner class SubscriptionWrapper(
        private val subscription: Subscription,
    ) : Subscription {
        override fun request(n: Long) {
            subscription.request(n)
        }

        override fun cancel() {
            cancelUpstream(subscription)
        }
    }
}
