/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: ECPublicKeyParameters (Q).
 * The work is handed to BouncyCastle (plain holder). Only the members the code calls.
 */
package b.c.a.b.e;

public class d extends b_2 {

    public final b.c.a.c.a.f b_4;

    public d(b.c.a.c.a.f q, a_2 params) {
        super(params);
        this.b_4 = q;
    }
}
