/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ECPrivateKeyParameters (d).
 * The work is handed to BouncyCastle (plain holder). Only the members the code calls.
 */
package b.c.a.b.e;

import java.math.BigInteger;

public class c_2 extends b_2 {

    public final BigInteger b;

    public c_2(BigInteger d, a_2 params) {
        super(params);
        this.b = d;
    }
}
