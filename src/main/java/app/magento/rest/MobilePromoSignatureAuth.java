/*
 * Signs GET requests for the promotions resource with a shared-key HMAC-SHA256 signature,
 * following the same steps as CloudShareSignatureAuth. Only the resource path differs: it ends in
 * promosAppMobile.json. intercept stamps the current GMT time, feeds it into the signed string,
 * and sends the date, version and Authorization headers to the callback.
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
public class MobilePromoSignatureAuth implements RequestInterceptorFactory {

  /**
   * Read once, when the class is initialized, from the template resolver; a changed resource entry
   * has no effect until the class is loaded again.
   */
  private static final String mobilePromoConfigPath = "/examplestore" + AppScope.get2().getTemplateResolver().lookup("mobilePromoResource") + "/promosAppMobile.json";
  private static final String sharedKey = (String)AppScope.get2().getTemplateResolver().lookup("cloudShareSharedKey");
  private final DateFormatterFactory dateFormatterFactory;
  private final HmacSigner hmacSigner;
  private final Base64Codec codec = new Base64CodecImpl();
  /**
   * Created on the first intercept and then reused.
   */
  private DateFormatter dateFormatter;

  public MobilePromoSignatureAuth(DateFormatterFactory dateFormatterFactory, HmacSigner hmacSigner) {
    this.dateFormatterFactory = dateFormatterFactory;
    this.hmacSigner = hmacSigner;
  }

  private DateFormatter getDateFormatter() {
    if(dateFormatter == null) {
      // The English locale and the GMT zone fix the day and month names and the hour; " GMT" is
      // appended by intercept because the pattern has no zone.
      dateFormatter = dateFormatterFactory.create("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
      dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    return dateFormatter;
  }

  private String computeSignature(String date) {
    // Decodes the Base64 key on each call and Base64-encodes the raw HMAC output for the header.
    byte[] key = codec.decode(sharedKey);
    byte[] signature = hmacSigner.sign(key, buildStringToSign(date), HashAlgorithm.SHA256);

    return codec.encode(signature);
  }

    /**
     * Builds the method line, eleven empty header slots, the x-ms-date and x-ms-version lines and
     * the resource path, joined with "\n". Any change to the order or number of lines changes the
     * signature.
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
      // Has to match the x-ms-version header sent by intercept.
      smlist.add( "x-ms-version:2019-02-02" );   // x-ms-version
      smlist.add( mobilePromoConfigPath );       // Resource path
      return StringUtils.join( smlist, "\n" );
  }

  @Override
  public boolean shouldIntercept(String method, int scheme, String url, Map<String, String> headers) {
    return false;
  }

  @Override
  public void intercept(String method, Map<String, Object> parameters, final Callback callback) {
    // The same string is signed and sent as x-ms-date, so the signed time and the header time
    // always match.
    String dateStr = getDateFormatter().format(new Date()) + " GMT";
    String signature = computeSignature(dateStr);

    Map<String, String> headers = new HashMap<String, String>();
    headers.put("x-ms-date", dateStr);
    headers.put("x-ms-version", "2019-02-02");
    // The account name stays fixed; only the signature varies per request.
    headers.put("Authorization", "SharedKey examplestore:" + signature);
    callback.onHeaders(headers);
  }
}
