/*
 * Creates one OkHttpRequest per HTTP verb, all sharing one OkHttpClient and base URL. Each method
 * hands the base URL to the request builder's url slot and the given url to its query slot, so the
 * request URL is their concatenation. POST, PUT, PATCH and DELETE pass the caller's body, which
 * may be null; HEAD and GET never set one.
 */
package app.http;

import java.util.Map;

import okhttp3.OkHttpClient;

import http.AbstractHttpOperation;
import http.HttpCall;
import http.HttpCallFactory;
import http.HttpRequestBody;

/**
 * Factory of OkHttpRequest
 */
public class OkHttpRequestFactory implements HttpCallFactory {
  /**
   * Built from the client in the constructor, capturing the client's socket factory and hostname
   * verifier.
   */
  private final InsecureSslConfig trustConfig;
  private final String baseUrl;
  private OkHttpClient client;

  @Override
  public HttpCall createPost(
      String url, Map<String, Object> params, Map<String, String> headers, HttpRequestBody body,
      int timeout, AbstractHttpOperation.CachePolicy cachePolicy, boolean compressedConnection) {
    // With a null body, OkHttpRequest.enqueue builds a form, or an empty body of the given
    // Content-Type, from params for POST, PUT and PATCH.
    return new OkHttpRequest.Builder(this.client, this.baseUrl, "POST", url, params, headers,
        timeout, cachePolicy).setBody(body).build();
  }

  @Override
  public HttpCall createPut(
      String url, Map<String, Object> params, Map<String, String> headers, HttpRequestBody body,
      int timeout, AbstractHttpOperation.CachePolicy cachePolicy, boolean compressedConnection) {
    return new OkHttpRequest.Builder(this.client, this.baseUrl, "PUT", url, params, headers,
        timeout, cachePolicy).setBody(body).build();
  }

  @Override
  public HttpCall createHead(
      String url, Map<String, Object> params, Map<String, String> headers, int timeout,
      AbstractHttpOperation.CachePolicy cachePolicy) {
    // No body is ever built for HEAD, so its params always go into the query string.
    return new OkHttpRequest.Builder(this.client, this.baseUrl, "HEAD", url, params, headers,
        timeout, cachePolicy).build();
  }

  @Override
  public HttpCall createGet(
      String url, Map<String, Object> params, Map<String, String> headers, int timeout,
      AbstractHttpOperation.CachePolicy cachePolicy, boolean usePostParameters,
      boolean compressedConnection) {
    return new OkHttpRequest.Builder(this.client, this.baseUrl, "GET", url, params, headers,
        timeout, cachePolicy).setFollowRedirects(compressedConnection).build();
  }

  @Override
  public HttpCall createPatch(
      String url, Map<String, Object> params, Map<String, String> headers, HttpRequestBody body,
      int timeout, AbstractHttpOperation.CachePolicy cachePolicy, boolean compressedConnection) {
    return new OkHttpRequest.Builder(this.client, this.baseUrl, "PATCH", url, params, headers,
        timeout, cachePolicy).setBody(body).build();
  }

  @Override
  public HttpCall createDelete(
      String url, Map<String, Object> params, Map<String, String> headers, HttpRequestBody body,
      int timeout, AbstractHttpOperation.CachePolicy cachePolicy, boolean compressedConnection) {
    // Unlike the other body verbs, DELETE with a null body gets no form: enqueue sends its params
    // in the query string.
    return new OkHttpRequest.Builder(this.client, this.baseUrl, "DELETE", url, params, headers,
        timeout, cachePolicy).setBody(body).build();
  }

  private OkHttpRequestFactory(Builder builder) {
    // Builder.build has already replaced a missing client, so client is non-null when
    // InsecureSslConfig reads its socket factory.
    client = Builder.getClient(builder);
    baseUrl = Builder.getBaseUrl(builder);
    trustConfig = new InsecureSslConfig(client);
  }

  public static final class Builder {
    private OkHttpClient client;
    private String baseUrl;

    public Builder() {
    }

    static String getBaseUrl(Builder builder) {
      return builder.baseUrl;
    }

    static OkHttpClient getClient(Builder builder) {
      return builder.client;
    }

    public OkHttpRequestFactory build() {
      // A plain OkHttpClient with default settings is used when setClient was never called or was
      // given null.
      if(this.client == null) this.client = new OkHttpClient();

      return new OkHttpRequestFactory(this);
    }

    public OkHttpRequestFactory.Builder setClient(OkHttpClient client) {
      this.client = client;
      return this;
    }
  }
}
