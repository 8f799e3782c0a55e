/*
 * Adapts a c_2 promise and a Flow into reactive3 types through a subject created by Observables.
 * Success values are emitted on the subject, and any failure is turned into a ScratchError with
 * code 0 carrying only the original message. toSingle serializes the subject before wrapping it as
 * a single-value Promise; the Flow version returns the subject immediately while collection runs
 * in the given scope.
 */
package app.ui.extensions

import app.task.ScratchError as h_2
import com.dralanor.trikot.streams.reactive.promise.Promise as c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import reactive3.Observables as d0_2
import reactive3.Promise as h0_2
import reactive3.Observable as p_2

fun <T> c_2<T>.toSingle(): h0_2<T> {
    val subject = d0_2.create<T>()

    onSuccess(subject::emitValue).onError { error ->
        subject.error(h_2(0, error.message))
    }

    // The serialized subject is what fromObservable wraps, not the raw subject.
    val singleObservable = subject.serialize2()
    return h0_2.fromObservable(singleObservable)
}

fun <T> Flow<T>.toSCRATCHObservable(coroutineScope: CoroutineScope): p_2<T> {
    val subject = d0_2.create<T>()

    coroutineScope.launch {
        try {
            collect { subject.emitValue(it) }
        } catch (error: Throwable) {
            // Cancellation of coroutineScope also lands here and is reported as a ScratchError
            // with code 0.
            subject.error(h_2(0, error.message))
        }
    }

    return subject
}
