package app.http;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

/**
 * Represents a failure to reach the server: a timeout, a cancellation or a missing connection.
 */
public class NetworkError extends ServerError {
  private final Throwable cause;

  private static int statusCodeFor(Throwable cause) {
    // SocketTimeoutException extends InterruptedIOException, so it must be tested first or
    // timeouts would map to -999.
    if(cause instanceof SocketTimeoutException) return -1001;
    if(cause instanceof InterruptedIOException) return -999;
    return -1009;
  }

  public NetworkError(Throwable cause) {
    // The body is "{}", so getBody parses an empty object.
    super(NetworkError.statusCodeFor(cause), cause.getMessage(), "{}");
    this.cause = cause;
  }
}
