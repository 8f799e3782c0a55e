package app.bridges

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.member.FormField
import app.member.Platform
import reactive3.CompositeCancellable
import reactive3.Observable

// Feeds the observable's callbacks into the flow; the subscription is cancelled when collection
// ends (kotlinx callbackFlow does what the trikot stream publisher did).
fun <T> Observable<T>.toFlow(): Flow<T> =
    callbackFlow {
        val subscription = CompositeCancellable()

        // Errors are rewrapped as a plain Exception carrying only the message. The original
        // type and cause are lost.
        subscribeWithComplete(
            subscription,
            { value -> trySend(value) },
            { error -> close(Exception(error.message)) },
            { close() },
        )

        awaitClose { subscription.cancel() }
    }


/**
 * valueOf throws IllegalArgumentException when the target enum has no constant of the same name.
 * Both enums must keep matching names.
 */
fun Platform.toCommon(): app.model.Platform = app.model.Platform.valueOf(name)

fun app.model.Platform.toCore(): Platform = Platform.valueOf(name)

fun passwordcheck.FormField.toCore(): FormField = FormField.valueOf(name)
