/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: X9ECPoint.
 * The work is handed to BouncyCastle (org.bouncycastle.asn1.x9.X9ECPoint). Only the members the code calls.
 */
package b.c.a.a.d;

import org.bouncycastle.asn1.x9.X9ECPoint;

public class e {

    private final X9ECPoint point;

    public e(X9ECPoint point) {
        this.point = point;
    }

    public b.c.a.c.a.f a() {
        return new b.c.a.c.a.f(point.getPoint());
    }
}
