package app.ui.extensions

import app.task.h_2
import ho.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import reactive3.d0_2
import reactive3.h0_2
import reactive3.p_2

fun <T> c_2<T>.toSingle(): h0_2<T> {
    val subject = d0_2.a<T>()

    // Values resolve into the subject. Any failure is passed on as h_2(0, error.message).
    g(subject::z4).f { error ->
        subject.a4(h_2(0, error.message))
    }

    val singleObservable = subject.F0()
    return h0_2.S3(singleObservable)
}

fun <T> Flow<T>.toSCRATCHObservable(coroutineScope: CoroutineScope): p_2<T> {
    val subject = d0_2.a<T>()

    // Collection runs in coroutineScope, and the subject is returned before any value arrives.
    coroutineScope.launch {
        try {
            collect { subject.z4(it) }
        } catch (error: Throwable) {
            subject.a4(h_2(0, error.message))
        }
    }

    return subject
}
