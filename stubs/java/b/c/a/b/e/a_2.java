/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ECDomainParameters (curve, G, n, h).
 * The work is handed to BouncyCastle (the wrapped org.bouncycastle.math.ec types). Only the members the code calls.
 */
package b.c.a.b.e;

import java.math.BigInteger;

public class a_2 {

    /** the curve */
    public final b.c.a.c.a.d c;
    /** the base point G */
    public final b.c.a.c.a.f d;
    /** the order n */
    public final BigInteger e;
    /** the cofactor h (1 when built from curve, G and n) */
    public final BigInteger f;

    public a_2(b.c.a.c.a.d curve, b.c.a.c.a.f g, BigInteger n) {
        this.c = curve;
        this.d = g;
        this.e = n;
        this.f = BigInteger.ONE;
    }
}
