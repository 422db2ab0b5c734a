/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: Arrays (concatenate, fill).
 * The work is handed to BouncyCastle (org.bouncycastle.util.Arrays). Only the members the code calls.
 */
package b.a.a.a;

import org.bouncycastle.util.Arrays;

public class a_2 {

    public static byte[] a(byte[] x, byte[] y, byte[] z) {
        return Arrays.concatenate(x, y, z);
    }

    public static void a(byte[] data, byte value) {
        Arrays.fill(data, value);
    }
}
