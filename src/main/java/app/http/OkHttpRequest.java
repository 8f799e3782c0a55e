/*
 * Describes one HTTP call and runs it through OkHttp, reporting the outcome to an HttpCallback.
 * enqueue derives a per-call client with this request's redirect and timeout settings. It picks
 * the body (the caller's stream, a form built from params, or none) and puts params in the URL
 * when they are not sent as a form. It executes the call on the calling thread and maps the
 * outcome to an OkHttpResponse, a ServerError or a NetworkError. cancel and abortIfCanceled share
 * the canceled flag under this object's lock, and the per-instance tag lets cancel find this
 * request's calls.
 */
package app.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util2.Preconditions;
import app.util2.StringUtils;

import http.AbstractHttpOperation;
import http.HttpCall;
import http.HttpCallback;
import http.QueryStringBuilder;
import http.HttpRequestBody;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

/**
 * OKHttpRequest. It creates calls to the Okhttp library with all the given abstraction
 */
public class OkHttpRequest implements HttpCall {
  private boolean canceled;

  /**
   * This is created in an instance, so OkHttp can easily cancel all calls made with this instance
   */
  private final String tag = Integer.toHexString(super.hashCode());
  
  private final OkHttpClient client;
  private final String method;
  private final String url;
  private final String query;
  private final Map<String, Object> params;
  private final Map<String, String> headers;
  private final int timeout;
  private final AbstractHttpOperation.CachePolicy cachePolicy;
  private final HttpRequestBody body;
  private final boolean followRedirects;

  /**
   * With no params but a Content-Type header, sends an empty body of that type. Otherwise it
   * encodes params as a form: a Collection value repeats its key with [] appended, and a null
   * value becomes an empty string. Example: {ids=[1, 2], name=null} yields ids[]=1, ids[]=2 and
   * name= as form fields.
   */
  private okhttp3.RequestBody buildRequestBody() {
    String contentType = headers.get("Content-Type");
    if(params.isEmpty() && contentType != null) {
      return okhttp3.RequestBody.create(MediaType.parse(contentType), new byte[0]);
    }
    FormBody.Builder formBody = new FormBody.Builder();
    for(Map.Entry<String, Object> entry : params.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();
      if(value instanceof Collection) {
        String group = key + "[]";
        for(Object elem : (Collection) value) {
          formBody.add(group, elem != null ? elem.toString() : "");
        }
      }
      else {
        formBody.add(key, value != null ? value.toString() : "");
      }
    }
    return formBody.build();
  }

  /**
   * formRequest means the params already travel in a form body, so the parsed URL is used as is.
   * Otherwise the query built from params is appended to any existing query with &. Example:
   * existing query a=1 plus a params query Q becomes a=1&Q. A joined URL that does not parse fails
   * the precondition.
   */
  private HttpUrl buildUrl(boolean formRequest) {
    String finalUrl = getUrl();
    HttpUrl parsedUrl = HttpUrl.parse(finalUrl);
    Preconditions.checkNotNull(parsedUrl, "Illegal URL: " + finalUrl);
    if(formRequest) return parsedUrl;
    HttpUrl.Builder builder = parsedUrl.newBuilder();
    if(!params.isEmpty()) {
      String existingQuery = parsedUrl.encodedQuery();
      String paramsQuery = QueryStringBuilder.buildQuery(params, true);
      builder.encodedQuery(existingQuery == null || existingQuery.isEmpty()
          ? paramsQuery : existingQuery + "&" + paramsQuery);
    }
    return builder.build();
  }

  /**
   * Reports cancellation as a NetworkError wrapping InterruptedIOException, which NetworkError
   * maps to status -999. It returns true so the caller stops.
   */
  private synchronized boolean abortIfCanceled(HttpCallback callback) {
    if(canceled) {
      callback.onFailure(new NetworkError(new InterruptedIOException()));
      return true;
    }
    return false;
  }

  @Override
  public void enqueue(HttpCallback callback) {
    if(abortIfCanceled(callback)) return;
    
    // newBuilder keeps the original client's dispatcher, so cancelCallsWithTag on the original
    // client still finds calls made with this derived one.
    OkHttpClient.Builder newClientBuilder = client.newBuilder();
    // Copying the map keeps the Transfer-Encoding header below out of the caller's header map.
    Map<String, String> okRequestHeaders = new HashMap<>(headers);
    
    if(body != null) {
      if(body.isUseCache()) {
        okRequestHeaders.put("Transfer-Encoding", "chunked");
      }
      
      // Gzip is added only for repeatable bodies; the interceptor then compresses the body unless
      // a Content-Encoding header is already set.
      if(body.isRepeatable()) newClientBuilder.addInterceptor(GzipRequestInterceptor.INSTANCE);
    }

    // followSslRedirects also covers redirects that switch between HTTP and HTTPS. timeout is
    // taken in seconds and bounds connect, read and write separately.
    OkHttpClient newClient = newClientBuilder
        .followRedirects(followRedirects)
        .followSslRedirects(followRedirects)
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
        .build();

    okhttp3.RequestBody requestBody = body == null ? null : new InputStreamRequestBody(body);
    // Without an explicit body, methods that carry one send the params as a form
    if(requestBody == null && ("PUT".equals(method) || "POST".equals(method) || "PATCH".equals(method))) {
      requestBody = buildRequestBody();
    }

    // Only a FormBody keeps params out of the URL. An empty typed body from buildRequestBody, a
    // caller's stream, or no body at all sends params in the query string.
    Request.Builder requestBuilder = new Request.Builder()
        .url(buildUrl(requestBody instanceof FormBody))
        .method(method, requestBody)
        .tag(tag)
        .headers(Headers.of(okRequestHeaders));
    
    if(cachePolicy == AbstractHttpOperation.CachePolicy.RELOAD_IGNORING_CACHE_DATA) {
      requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
    }
    
    Request request = requestBuilder.build();

    try {
      Response response = FirebasePerfOkHttpClient.execute(newClient.newCall(request));

      // A cancel that arrives while the call completes still wins: the body is closed to release
      // the connection, and the callback gets the cancellation failure instead of the response.
      if(abortIfCanceled(callback)) {
        Util.closeQuietly(response.body());
        return;
      }

      // Codes 100 to 399 count as success. Example: a 304 reaches onResponse, while a 404 reads
      // the whole error body into a ServerError.
      if(response.code() >= 100 && response.code() < 400) {
        callback.onResponse(new OkHttpResponse(response));
      }
      else {
        ResponseBody responseBody = response.body();
        String body = responseBody != null ? responseBody.string() : "Empty body";
        callback.onFailure(ServerError.create(response.code(), body, response.headers()));
      }
    }
    catch(IOException e) {
      // An IOException after cancel is reported as a cancellation rather than as the underlying
      // error.
      if(canceled) callback.onFailure(new NetworkError(new InterruptedIOException()));
      else callback.onFailure(new NetworkError(e));
    }
    finally {
      // Closes the caller's body stream whether the call succeeded, failed or was canceled.
      if(body != null) Util.closeQuietly(body.getBodyStream());
    }
  }

  /**
   * Cancels the queued and running OkHttp calls of this request. Later calls to enqueue fail
   * right away.
   */
  @Override
  public synchronized void cancel() {
    if(canceled) return;
    canceled = true;
    OkHttpCalls.cancelCallsWithTag(client, tag);
  }

  @Override
  public String getMethod() {
    return method;
  }

  @Override
  public String getUrl() {
    // Joins the base URL and the path, treating nulls as empty. Example: url B and query /items
    // give B/items, while two nulls give an empty string that buildUrl rejects.
    return StringUtils.nullToEmpty(url) + StringUtils.nullToEmpty(query);
  }

  private OkHttpRequest(Builder builder) {
    client = Builder.getClient(builder);
    method = Builder.getMethod2(builder);
    url = Builder.getUrl2(builder);
    query = Builder.getQuery(builder);
    params = Builder.getParams(builder);
    headers = Builder.getHeaders(builder);
    timeout = Builder.getTimeout(builder);
    cachePolicy = Builder.getCachePolicy(builder);
    body = Builder.getBody(builder);
    followRedirects = Builder.isFollowRedirects(builder);

    // This is required because OkHttp may write the body more than once, and
    // InputStreamRequestBody rewinds with reset after each write.
    Preconditions.checkArgument(body == null || body.getBodyStream().markSupported(),
        String.format("%s does not support marking, since OkHttp could read the input stream multiple times," +
            " pass an InputStream that supports it.",
                body != null ? body.getBodyStream().getClass().getSimpleName() : ""));
  }
  
  /**
   * Collects the settings fixed by the constructor, plus an optional body and a redirect flag that
   * defaults to true. The package-level static getters let OkHttpRequest's constructor copy them.
   */
  public static final class Builder {
    private final OkHttpClient client;
    private final String method;
    private final String url;
    private final String query;
    private final Map<String, Object> params;
    private final Map<String, String> headers;
    private final int timeout;
    private final AbstractHttpOperation.CachePolicy cachePolicy;

    private HttpRequestBody body;
    private boolean followRedirects = true;

    /**
     * url is the base and query is the path appended to it, in the way OkHttpRequestFactory passes
     * them.
     */
    public Builder(
        OkHttpClient client, String url, String method, String query, Map<String, Object> params,
        Map<String, String> headers, int timeout, AbstractHttpOperation.CachePolicy cachePolicy) {
      this.url = url;
      this.client = client;
      this.method = method;
      this.query = query;
      this.params = params;
      this.headers = headers;
      this.timeout = timeout;
      this.cachePolicy = cachePolicy;
    }

    static String getUrl2(Builder builder) {
      return builder.url;
    }

    static AbstractHttpOperation.CachePolicy getCachePolicy(Builder builder) {
      return builder.cachePolicy;
    }

    static OkHttpClient getClient(Builder builder) {
      return builder.client;
    }

    static boolean isFollowRedirects(Builder builder) {
      return builder.followRedirects;
    }

    static Map getHeaders(Builder builder) {
      return builder.headers;
    }

    static String getMethod2(Builder builder) {
      return builder.method;
    }

    static Map getParams(Builder builder) {
      return builder.params;
    }

    static String getQuery(Builder builder) {
      return builder.query;
    }

    static HttpRequestBody getBody(Builder builder) {
      return builder.body;
    }

    static int getTimeout(Builder builder) {
      return builder.timeout;
    }

    public OkHttpRequest build() {
      return new OkHttpRequest(this);
    }

    public Builder setFollowRedirects(boolean followRedirects) {
      this.followRedirects = followRedirects;
      return this;
    }

    public Builder setBody(HttpRequestBody body) {
      this.body = body;
      return this;
    }
  }
}
