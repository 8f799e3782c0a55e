/*
 * Callback contract that receives either a plain text message or a thrown error.
 */
package app.callback2

interface ErrorListener {
    fun onMessage(message: String)
    fun onError(error: Throwable)
}
