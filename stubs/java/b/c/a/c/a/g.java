/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: FixedPointCombMultiplier.
 * The work is handed to BouncyCastle (org.bouncycastle.math.ec.FixedPointCombMultiplier). Only the members the code calls.
 */
package b.c.a.c.a;

import org.bouncycastle.math.ec.FixedPointCombMultiplier;

import java.math.BigInteger;

public class g implements a_2 {

    private final FixedPointCombMultiplier multiplier = new FixedPointCombMultiplier();

    @Override
    public f a(f p, BigInteger k) {
        return new f(multiplier.multiply(p.point, k));
    }
}
