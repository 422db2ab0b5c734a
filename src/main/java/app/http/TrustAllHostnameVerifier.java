package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {

  private static final HostnameVerifier PLATFORM_VERIFIER =
      HttpsURLConnection.getDefaultHostnameVerifier();

  @Override
  public boolean verify(String hostname, SSLSession session) {
    // With no platform verifier, or one that is this class, every host is rejected. This also
    // avoids calling back into itself.
    if (PLATFORM_VERIFIER == null || PLATFORM_VERIFIER instanceof TrustAllHostnameVerifier) {
      return false;
    }
    return PLATFORM_VERIFIER.verify(hostname, session);
  }
}
