/*
 * On each intercept call, the class builds a new header map and lets the subclass add its auth
 * headers. It then signs the subclass's message for the url and parameters with the UTF-8 bytes of
 * the secret key, and hands the map to the callback once.
 */
package app.magento.rest;

import app.util2.Base64Codec;
import app.util2.Base64CodecImpl;
import crypto.HashAlgorithm;
import crypto.HmacSigner;
import interceptor.RequestInterceptorFactory;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds a subclass's auth headers plus an HMAC-SHA256 "Signature" header (Base64) over the message
 * the subclass builds for the request, keyed with its secret.
 */
public abstract class SignedRequestClient implements RequestInterceptorFactory {

  private final HmacSigner hmacSigner;
  private final Base64Codec codec = new Base64CodecImpl();

  protected SignedRequestClient(HmacSigner hmacSigner) {
    this.hmacSigner = hmacSigner;
  }

  protected abstract void addAuthHeaders(Map<String, String> headers);

  protected abstract String getSecretKey();

  protected abstract String buildMessage(String url, Map<String, Object> parameters);

  @Override
  public void intercept(String url, Map<String, Object> parameters, Callback callback) {
    // A new map per call keeps one request's headers from leaking into another's.
    Map<String, String> headers = new HashMap<String, String>();
    // Subclass headers go in first, so a "Signature" header added by a subclass is overwritten by
    // the computed one.
    addAuthHeaders(headers);
    byte[] signature = hmacSigner.sign(getSecretKey().getBytes(StandardCharsets.UTF_8),
        buildMessage(url, parameters), HashAlgorithm.SHA256);
    headers.put("Signature", codec.encode(signature));
    callback.onHeaders(headers);
  }
}
