package app.bridges

import app.cancel.CancellableGroup
import kotlinx.coroutines.reactive.asFlow
import app.member.FormField
import app.member.Platform
import reactive.Publisher
import reactive3.CompositeCancellable
import reactive3.Observable
import streams.LazyPublisher
import streams.Subjects

fun <T> Observable<T>.toFlow() =
    LazyPublisher { cancellableManager -> bindCallbackFlow(cancellableManager) }
        .asFlow()

// Feeds the observable's callbacks into a subject; the subscription is cancelled with the manager.
private fun <T> Observable<T>.bindCallbackFlow(
    cancellableManager: CancellableGroup,
): Publisher<T> =
    Subjects.create<T>()
        .let { flow ->
            val subscription = CompositeCancellable()

            // Registered before subscribing, so cancelling the manager also cancels the observable
            // subscription.
            cancellableManager.addCancelBlock {
                subscription.cancel()
            }

            // Errors are rewrapped as a plain Exception carrying only the message. The original
            // type and cause are lost.
            subscribeWithComplete(
                subscription,
                flow::setValue,
                { error -> flow.fail(Exception(error.message)) },
                flow::complete,
            )

            flow
        }


/**
 * valueOf throws IllegalArgumentException when the target enum has no constant of the same name.
 * Both enums must keep matching names.
 */
fun Platform.toCommon(): common.Platform = common.Platform.valueOf(name)

fun common.Platform.toCore(): Platform = Platform.valueOf(name)

fun common.FormField.toCore(): FormField = FormField.valueOf(name)
