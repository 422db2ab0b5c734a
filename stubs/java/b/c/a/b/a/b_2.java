/*
 * Stand-in for a class of a renamed (ProGuard-obfuscated) crypto library used by
 * com.ixritec.uid.utils.CipherUtils / Sm4Cipher: SM3Digest (update, reset, doFinal).
 * The work is handed to BouncyCastle (org.bouncycastle.crypto.digests.SM3Digest). Only the members the code calls.
 */
package b.c.a.b.a;

import org.bouncycastle.crypto.digests.SM3Digest;

public class b_2 {

    private final SM3Digest digest = new SM3Digest();

    public void a(byte[] in, int off, int len) {
        digest.update(in, off, len);
    }

    public void b() {
        digest.reset();
    }

    public int b(byte[] out, int off) {
        return digest.doFinal(out, off);
    }
}
