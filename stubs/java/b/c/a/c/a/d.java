/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ECCurve (field size, point decoding, multiplier).
 * The work is handed to BouncyCastle (org.bouncycastle.math.ec.ECCurve). Only the members the code calls.
 */
package b.c.a.c.a;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECMultiplier;

import java.math.BigInteger;

public class d {

    private final ECCurve curve;

    public d(ECCurve curve) {
        this.curve = curve;
    }

    /** field size in bits */
    public int a() {
        return curve.getFieldSize();
    }

    public f a(byte[] encoded) {
        return new f(curve.decodePoint(encoded));
    }

    public a_2 b() {
        final ECMultiplier multiplier = curve.getMultiplier();
        return new a_2() {
            @Override
            public f a(f p, BigInteger k) {
                return new f(multiplier.multiply(p.point, k));
            }
        };
    }
}
