/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ECMultiplier.
 * The work is handed to BouncyCastle (org.bouncycastle.math.ec.ECMultiplier). Only the members the code calls.
 */
package b.c.a.c.a;

import java.math.BigInteger;

public interface a_2 {

    /** k * p */
    f a(f p, BigInteger k);
}
