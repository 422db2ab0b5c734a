/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ECKeyParameters (the key's domain parameters).
 * The work is handed to BouncyCastle (plain holder). Only the members the code calls.
 */
package b.c.a.b.e;

public class b_2 {

    public final a_2 a;

    public b_2(a_2 params) {
        this.a = params;
    }
}
