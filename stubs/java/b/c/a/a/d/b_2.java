/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: X9ECParameters (curve, base point, order).
 * The work is handed to BouncyCastle (org.bouncycastle.asn1.x9.X9ECParameters). Only the members the code calls.
 */
package b.c.a.a.d;

import org.bouncycastle.asn1.x9.X9ECParameters;

import java.math.BigInteger;

public class b_2 {

    /** the curve */
    public final b.c.a.c.a.d b_4;
    /** the base point */
    public final e c;
    /** the order n */
    public final BigInteger d;

    public b_2(X9ECParameters params) {
        b_4 = new b.c.a.c.a.d(params.getCurve());
        c = new e(params.getBaseEntry());
        d = params.getN();
    }
}
