package com.norvabex.android.checkout

import reactive3.CompositeCancellable
import reactive3.Observable
import reactive3.SimpleObserver

/**
 * Subscribes [onNext] to this stream until [subscriptionManager] is cancelled, as the delivery
 * screens write it; errors and completion keep SimpleObserver's handling.
 */
internal fun <T> Observable<T>.subscribe(subscriptionManager: CompositeCancellable, onNext: (T) -> Unit) =
    subscribe(subscriptionManager, object : SimpleObserver<T>() {
        override fun onNext(value: T) = onNext(value)
    })
