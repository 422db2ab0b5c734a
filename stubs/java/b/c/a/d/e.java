/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: Strings (toLowerCase).
 * The work is handed to BouncyCastle (org.bouncycastle.util.Strings). Only the members the code calls.
 */
package b.c.a.d;

import org.bouncycastle.util.Strings;

public class e {

    public static String a(String s) {
        return Strings.toLowerCase(s);
    }
}
