/*
 * Holds TLS helpers for an OkHttpClient. One is an SSL socket factory whose trust manager hands
 * server-certificate checks to the platform's default X509 trust manager. Another is a hostname
 * verifier that delegates to HttpsURLConnection's default. The constructor also keeps the given
 * client's own socket factory and hostname verifier.
 */
package app.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class InsecureSslConfig {
  // Server certificates are checked by the platform's default trust manager
  private final X509TrustManager trustAllManager = new X509TrustManager() {
    @Override public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
    }

    @Override public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
        throws CertificateException {
      defaultTrustManager().checkServerTrusted(x509Certificates, s);
    }

    @Override public X509Certificate[] getAcceptedIssuers() {
      return null;
    }
  };

  private final HostnameVerifier trustAllHostnameVerifier = new HostnameVerifier() {
    @Override public boolean verify(String s, SSLSession sslSession) {
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
  };

  /**
   * This is initialized after trustAllManager because instance fields initialize in textual order.
   * Moving it above would pass a null trust manager entry to the SSL context.
   */
  private final SSLSocketFactory sslSocketFactory = createSslSocketFactory();

  private final OkHttpClient client;

  private final SSLSocketFactory socketFactory;

  /**
   * Builds a TrustManagerFactory for the default algorithm on every call, and initializing it with
   * a null KeyStore selects the platform's default trust store. Any setup failure, or the absence
   * of an X509 manager, surfaces as a CertificateException, so the certificate check fails.
   */
  private static X509TrustManager defaultTrustManager() throws CertificateException {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      for(TrustManager manager : factory.getTrustManagers()) {
        if(manager instanceof X509TrustManager) return (X509TrustManager) manager;
      }
    }
    catch(GeneralSecurityException e) {
      throw new CertificateException(e);
    }
    throw new CertificateException("No default X509TrustManager");
  }

  private SSLSocketFactory createSslSocketFactory() {
    try {
      SSLContext sslContext = SSLContext.getInstance("SSL");
      sslContext.init(null, new TrustManager[] { trustAllManager }, new SecureRandom());

      return sslContext.getSocketFactory();
    }
    catch(Exception e) {
      // Wrapping the exception in a RuntimeException makes constructing this class fail outright
      // if the SSL context cannot be created.
      throw new RuntimeException(e);
    }
  }

  private final HostnameVerifier hostnameVerifier;

  public InsecureSslConfig(OkHttpClient client) {
    this.client = client;
    this.socketFactory = client.sslSocketFactory();
    this.hostnameVerifier = client.hostnameVerifier();
  }
}
