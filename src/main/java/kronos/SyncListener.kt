/*
 * Callbacks for each sync request to a host, its response timing and its failures.
 */
package kronos

interface SyncListener {
  fun onRequest(host: String)

  fun onResponse(
    ticksDelta: Long,
    responseTimeMs: Long
  )

  fun onRequestError(
    host: String,
    throwable: Throwable
  )
}
