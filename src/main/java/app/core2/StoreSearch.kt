/*
 * Converts a coroutine Deferred into an Observable that starts in the loading state. It later
 * emits the awaited value as success or, on any exception, an error state with code -1009 and the
 * exception message.
 */
package app.core2

import android.util.Log
import app.task.ScratchError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import reactive3.Observable
import reactive3.Observables
import reactive3.OperationState

fun <T> Deferred<T>.toStateDataObservable(): Observable<OperationState<T>> {
  val subject = Observables.createWithValue<OperationState<T>>(OperationState.loading())

  GlobalScope.launch {
    try {
      val nearByStoreListModel: T = this@toStateDataObservable.await()
      subject.emitValue(OperationState.success(nearByStoreListModel))
    } catch (e: Exception) {
      Log.e("Error", e.message, e)
      subject.emitValue(OperationState.fromError(ScratchError(-1009, e.message), null))
    }
  }

  return subject
}
