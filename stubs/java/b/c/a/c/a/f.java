/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ECPoint (coordinates, multiply, normalize, infinity).
 * The work is handed to BouncyCastle (org.bouncycastle.math.ec.ECPoint). Only the members the code calls.
 */
package b.c.a.c.a;

import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class f {

    public final ECPoint point;
    /** the curve */
    public final d a;
    /** the raw x coordinate (affine after f()); null at infinity */
    public final e b_4;
    /** the raw y coordinate (affine after f()); null at infinity */
    public final e c;

    public f(ECPoint point) {
        this.point = point;
        this.a = new d(point.getCurve());
        this.b_4 = point.getRawXCoord() == null ? null : new e(point.getRawXCoord());
        this.c = point.getRawYCoord() == null ? null : new e(point.getRawYCoord());
    }

    public f a(BigInteger k) {
        return new f(point.multiply(k));
    }

    public boolean g() {
        return point.isInfinity();
    }

    public f f() {
        return new f(point.normalize());
    }

    public e c() {
        return new e(point.getAffineXCoord());
    }

    public e d() {
        return new e(point.getAffineYCoord());
    }
}
