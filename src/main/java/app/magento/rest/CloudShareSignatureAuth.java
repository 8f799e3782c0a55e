/*
 * Signs GET requests for one configured resource path with a shared-key HMAC-SHA256 signature.
 * intercept formats the current GMT time. computeSignature then decodes the Base64 shared key and
 * signs a newline-joined string built from the method, empty header slots, the date and version
 * lines and the resource path. The result goes to the callback as three headers. The same date
 * string must appear in both the signed string and the x-ms-date header, because the signature
 * covers it.
 */
package app.magento.rest;

import app.di4.AppScope;
import app.util2.Base64Codec;
import app.util2.Base64CodecImpl;
import app.util2.StringUtils;
import crypto.HashAlgorithm;
import crypto.HmacSigner;
import inject.Injectable;
import interceptor.RequestInterceptorFactory;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import scratch.DateFormatter;
import scratch.DateFormatterFactory;

@Injectable
public class CloudShareSignatureAuth implements RequestInterceptorFactory {

  /**
   * Both static values are resolved once, when the class is initialized, from the app's template
   * resolver; later changes to those entries are not picked up.
   */
  private static final String cloudShareConfigPath = "/examplestore" + AppScope.get2().getTemplateResolver().lookup("cloudShareResource") + "/configAppMobile.json";
  private static final String sharedKey = (String)AppScope.get2().getTemplateResolver().lookup("cloudShareSharedKey");
  private final DateFormatterFactory dateFormatterFactory;
  private final HmacSigner hmacSigner;
  private final Base64Codec codec = new Base64CodecImpl();
  /**
   * Created on the first intercept and reused by every later call.
   */
  private DateFormatter dateFormatter;

  public CloudShareSignatureAuth(DateFormatterFactory dateFormatterFactory, HmacSigner hmacSigner) {
    this.dateFormatterFactory = dateFormatterFactory;
    this.hmacSigner = hmacSigner;
  }

  private DateFormatter getDateFormatter() {
    if(dateFormatter == null) {
      // The pattern has no zone field, so intercept appends " GMT" itself; the English locale
      // keeps the day and month names stable on any device language.
      dateFormatter = dateFormatterFactory.create("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
      dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    return dateFormatter;
  }

  private String computeSignature(String date) {
    // The key is decoded from Base64 on every call, and the raw signature bytes are Base64-encoded
    // again for the header.
    byte[] key = codec.decode(sharedKey);
    byte[] signature = hmacSigner.sign(key, buildStringToSign(date), HashAlgorithm.SHA256);

    return codec.encode(signature);
  }

    /**
     * Fifteen entries joined with "\n": the method, eleven empty standard-header slots, the two
     * x-ms lines, then the resource path. Their count and order are part of the signed format, so
     * adding, removing or moving any entry changes every signature.
     */
    private String buildStringToSign( String date ) {
      final List<String> smlist = new ArrayList<String>();

      smlist.add( "GET" );                       // Method
      smlist.add( "" );                          // Content-Encoding
      smlist.add( "" );                          // Content-Language
      smlist.add( "" );                          // Content-Length
      smlist.add( "" );                          // Content-MD5
      smlist.add( "" );                          // Content-Type
      smlist.add( "" );                          // Date
      smlist.add( "" );                          // If-Modified-Since
      smlist.add( "" );                          // If-Match
      smlist.add( "" );                          // If-None-Match
      smlist.add( "" );                          // If-Unmodified-Since
      smlist.add( "" );                          // Range
      smlist.add( "x-ms-date:" + date );         // x-ms-date
      // Must stay equal to the x-ms-version header value set in intercept.
      smlist.add( "x-ms-version:2019-02-02" );   // x-ms-version
      smlist.add( cloudShareConfigPath );        // Resource path
      return StringUtils.join( smlist, "\n" );
  }

  @Override
  public boolean shouldIntercept(String method, int scheme, String url, Map<String, String> headers) {
    return false;
  }

  @Override
  public void intercept(String method, Map<String, Object> parameters, final Callback callback) {
    // One date string feeds both the signature and the header, so the two can never differ.
    String dateStr = getDateFormatter().format(new Date()) + " GMT";
    String signature = computeSignature(dateStr);

    Map<String, String> headers = new HashMap<String, String>();
    headers.put("x-ms-date", dateStr);
    headers.put("x-ms-version", "2019-02-02");
    // The account name is fixed; only the signature changes from request to request.
    headers.put("Authorization", "SharedKey examplestore:" + signature);
    callback.onHeaders(headers);
  }
}
