/*
 * Holds the status code, message, raw body text and optional headers of a failed response behind
 * the RawHttpResponse interface. create derives the message from the code, e.g. 503 gives
 * "Received server code = 503".
 */
package app.http;

import app.json.Parser;
import app.response.ParsedResponse;

import http.RawHttpResponse;

import java.util.Locale;

import okhttp3.Headers;

/**
 * Contains the code and the response of a http server error. HTTP codes are usually over 100.
 */
public class ServerError implements RawHttpResponse {
  private final int code;
  private final String message;
  private final String body;
  private final Headers headers;

  public ServerError(int code, String message, String body, Headers headers) {
    this.code = code;
    this.message = message;
    this.body = body;
    this.headers = headers;
  }
  
  public ServerError(int code, String message, String body) {
    this(code, message, body, null);
  }

  public static ServerError create(int code, String body, Headers headers) {
    // Uses the default locale, so the number is formatted by that locale's rules.
    String message = String.format(Locale.getDefault(), "Received server code = %d", code);
    return new ServerError(code, message, body, headers);
  }

  @Override
  public ParsedResponse getBody() {
    // getContentType returns the raw body text here, so this parses the body; a null body gives
    // null rather than a parser.
    String body = getContentType();
    if(body != null) return new Parser(body);
    
    return null;
  }

  @Override
  public String getContentType() {
    return body;
  }

  @Override
  public int getStatusCode() {
    return code;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
