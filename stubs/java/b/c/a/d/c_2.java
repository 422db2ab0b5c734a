/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: BigIntegers (ZERO, random of a bit length).
 * The work is handed to BouncyCastle (org.bouncycastle.util.BigIntegers). Only the members the code calls.
 */
package b.c.a.d;

import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;

public class c_2 {

    public static final BigInteger a = BigIntegers.ZERO;

    public static BigInteger a(int bitLength, SecureRandom random) {
        return BigIntegers.createRandomBigInteger(bitLength, random);
    }
}
