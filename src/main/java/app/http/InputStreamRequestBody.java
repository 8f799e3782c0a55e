/*
 * Adapts an HttpRequestBody's input stream to an OkHttp RequestBody, taking the media type from
 * its content-type string and streaming the whole stream on each write.
 */
package app.http;

import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;

import app.util2.Preconditions;

import http.HttpRequestBody;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InputStreamRequestBody extends RequestBody {
  private final HttpRequestBody body;

  public InputStreamRequestBody(HttpRequestBody body) {
    Preconditions.checkNotNull(body);
    this.body = body;
  }

  @Override
  public long contentLength() throws IOException {
    InputStream input = body.getBodyStream();
    // -1 marks the length as unknown
    return body.isUseCache() ? -1 : input.available() == 0 ?  -1 : input.available();
  }

  @Override
  public MediaType contentType() {
    return MediaType.parse(body.getContentType());
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    InputStream input = body.getBodyStream();
    sink.writeAll(Okio.source(input));
    // Rewinding to the stream's mark lets OkHttp write the same body again, and OkHttpRequest only
    // accepts streams that support marking.
    if(input.markSupported()) input.reset();
  }
}
