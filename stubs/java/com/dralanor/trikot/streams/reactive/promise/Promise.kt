// Stand-in for the maker's streams library promise (not served by any registry), written from the
// app's callers: a value or an error that settles once, with callbacks for each outcome.
package com.dralanor.trikot.streams.reactive.promise

class Promise<T> private constructor() {
    private var settled = false
    private var value: T? = null
    private var error: Throwable? = null
    private val successCallbacks = mutableListOf<(T) -> Unit>()
    private val errorCallbacks = mutableListOf<(Throwable) -> Unit>()

    private fun resolve(result: T) = settle { value = result }

    private fun reject(throwable: Throwable) = settle { error = throwable }

    // Only the first resolve or reject counts; later ones are ignored.
    private fun settle(store: () -> Unit) {
        val callbacks = synchronized(this) {
            if (settled) return
            settled = true
            store()
            if (error == null) successCallbacks.toList() else errorCallbacks.toList()
        }
        @Suppress("UNCHECKED_CAST")
        error?.let { e -> callbacks.forEach { (it as (Throwable) -> Unit)(e) } }
            ?: callbacks.forEach { (it as (T) -> Unit)(value as T) }
    }

    // A callback added after the promise settled runs at once, on the caller's thread.
    fun onSuccess(callback: (T) -> Unit): Promise<T> {
        val done = synchronized(this) { settled.also { if (!it) successCallbacks.add(callback) } }
        @Suppress("UNCHECKED_CAST")
        if (done && error == null) callback(value as T)
        return this
    }

    fun onError(callback: (Throwable) -> Unit): Promise<T> {
        val done = synchronized(this) { settled.also { if (!it) errorCallbacks.add(callback) } }
        if (done) error?.let(callback)
        return this
    }

    companion object {
        fun <T> create(executor: (resolve: (T) -> Unit, reject: (Throwable) -> Unit) -> Unit): Promise<T> {
            val promise = Promise<T>()
            try {
                executor(promise::resolve, promise::reject)
            } catch (t: Throwable) {
                promise.reject(t)
            }
            return promise
        }
    }
}
