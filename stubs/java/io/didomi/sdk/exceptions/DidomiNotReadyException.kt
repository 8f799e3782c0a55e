// Stand-in for the Didomi consent SDK's exception (io.didomi.sdk.exceptions), which no registry serves.
package io.didomi.sdk.exceptions

/** Thrown by calls that need the SDK ready before initialize has run. */
class DidomiNotReadyException : Exception("Didomi is not ready")
