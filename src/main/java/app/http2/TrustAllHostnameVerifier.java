/*
 * Checks that a host name matches an SSL session by passing each call to the default
 * HttpsURLConnection verifier.
 */
package app.http2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when the class loads, so a default set later through setDefaultHostnameVerifier is
     * not used.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Delegates to the platform's standard hostname verification.
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
