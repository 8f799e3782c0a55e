/*
 * Gzip-compresses outgoing request bodies as an OkHttp interceptor, shared through the single
 * INSTANCE. intercept leaves a request untouched when it has no body or already has any
 * Content-Encoding header. Otherwise it swaps in a body that streams the original through a gzip
 * sink and marks the request with Content-Encoding: gzip.
 */
package app.http;

import java.io.IOException;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * This interceptor compresses the HTTP request body.
 */
class GzipRequestInterceptor implements Interceptor {
  public static final GzipRequestInterceptor INSTANCE = new GzipRequestInterceptor();

  private GzipRequestInterceptor() {
    // Nothing to init
  }

  private RequestBody gzipBody(RequestBody body) {
    return new RequestBody() {
      @Override
      public MediaType contentType() {
        return body.contentType();
      }

      @Override
      public long contentLength() {
        return -1; // We don't know the compressed length in advance!
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        // Closing finishes the gzip stream: it flushes the remaining deflated data and writes the
        // gzip trailer, without which the server would receive a truncated stream.
        gzipSink.close();
      }
    };
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    // Skipping requests that already declare an encoding keeps a body from being compressed twice.
    if ((originalRequest.body() == null)
        || (originalRequest.header("Content-Encoding") != null)) {
      return chain.proceed(originalRequest);
    }
    RequestBody requestBody = gzipBody(originalRequest.body());
    Request request = originalRequest.newBuilder()
        .header("Content-Encoding", "gzip")
        .method(originalRequest.method(), requestBody)
        .build();
    return chain.proceed(request);
  }
}
